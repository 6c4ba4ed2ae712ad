/*
 * Holds a list of AbroadListBean entries, each with an id, a name and a tag, all as strings. The
 * outer setter stores the caller's list reference, so later edits to that list show through
 * getAbroad_list.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Countrybean {
    private List<AbroadListBean> abroad_list;

    public List<AbroadListBean> getAbroad_list() {
        return abroad_list;
    }

    public void setAbroad_list(List<AbroadListBean> abroad_list) {
        this.abroad_list = abroad_list;
    }

    /**
     * tag is a free string, and no set of allowed values is enforced here.
     */
    public static class AbroadListBean {
        private String abroad_id;
        private String abroad_name;
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getAbroad_id() {
            return abroad_id;
        }

        public void setAbroad_id(String abroad_id) {
            this.abroad_id = abroad_id;
        }

        public String getAbroad_name() {
            return abroad_name;
        }

        public void setAbroad_name(String abroad_name) {
            this.abroad_name = abroad_name;
        }
    }
}
