/*
 * Holds a two-level tree of plain string data. The outer object keeps a list of ListBean entries,
 * and each entry carries a type, an id, a name and its own list of LianxiangzhenInfoBean items,
 * each pairing an acupoint name with a method name. No method does more than store or return a
 * field, so nothing is checked, parsed or copied.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Lenovozhenbean {

    /**
     * Null until setList is called, so readers must handle a null list as well as an empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String type;
        private String lianxiangzhen_id;
        private String lianxiangzhen_name;
        /**
         * getLianxiangzhen_info returns the very list stored here, so changes made through it show
         * up in this entry.
         */
        private List<LianxiangzhenInfoBean> lianxiangzhen_info;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLianxiangzhen_id() {
            return lianxiangzhen_id;
        }

        public void setLianxiangzhen_id(String lianxiangzhen_id) {
            this.lianxiangzhen_id = lianxiangzhen_id;
        }

        public String getLianxiangzhen_name() {
            return lianxiangzhen_name;
        }

        public void setLianxiangzhen_name(String lianxiangzhen_name) {
            this.lianxiangzhen_name = lianxiangzhen_name;
        }

        public List<LianxiangzhenInfoBean> getLianxiangzhen_info() {
            return lianxiangzhen_info;
        }

        public void setLianxiangzhen_info(List<LianxiangzhenInfoBean> lianxiangzhen_info) {
            this.lianxiangzhen_info = lianxiangzhen_info;
        }

        public static class LianxiangzhenInfoBean {

            private String acupoint_name;
            private String acupoint_method_name;

            public String getAcupoint_name() {
                return acupoint_name;
            }

            public void setAcupoint_name(String acupoint_name) {
                this.acupoint_name = acupoint_name;
            }

            public String getAcupoint_method_name() {
                return acupoint_method_name;
            }

            public void setAcupoint_method_name(String acupoint_method_name) {
                this.acupoint_method_name = acupoint_method_name;
            }
        }
    }
}
