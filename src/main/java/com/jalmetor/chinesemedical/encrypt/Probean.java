/*
 * Holds the parsed province list as one list of ProvinceListBean rows. Each row has an id, a name
 * and a tag, all plain strings with pass-through accessors.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of the province list of a country.
 */
public class Probean {
    private List<ProvinceListBean> province_list;

    public List<ProvinceListBean> getProvince_list() {
        return province_list;
    }

    public void setProvince_list(List<ProvinceListBean> province_list) {
        this.province_list = province_list;
    }

    /**
     * One province row; the id and the display name are separate fields.
     */
    public static class ProvinceListBean {
        private String provinceid;
        private String province;
        /**
         * The tag is stored as given; this class attaches no meaning to it.
         */
        private String tag;

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
