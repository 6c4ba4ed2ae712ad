/*
 * Models a nested tree of plain string data: the outer object holds a list of groups, each group
 * holds a type name and a list of entries, and each entry holds an id, a name and a list of leaf
 * items. Every class only stores what its setters receive and returns it unchanged. Nothing is
 * validated, copied or derived. Any field whose setter was never called stays null, at every level
 * of the tree.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * 我的经络bean
 */

public class MeridianList_Bean {

    /**
     * Root of the tree. The getter hands back the same list object that was set, so adding to or
     * removing from it changes what this bean holds.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String type_name;

        private List<MeridianListBean> meridian_list;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public List<MeridianListBean> getMeridian_list() {
            return meridian_list;
        }

        public void setMeridian_list(List<MeridianListBean> meridian_list) {
            this.meridian_list = meridian_list;
        }

        /**
         * Nested two levels deep, so code outside must name it
         * MeridianList_Bean.ListBean.MeridianListBean.
         */
        public static class MeridianListBean {

            private String meridian_id;
            private String meridian_name;
            private List<AcupointListBean> acupoint_list;

            public String getMeridian_id() {
                return meridian_id;
            }

            public void setMeridian_id(String meridian_id) {
                this.meridian_id = meridian_id;
            }

            public String getMeridian_name() {
                return meridian_name;
            }

            public void setMeridian_name(String meridian_name) {
                this.meridian_name = meridian_name;
            }

            public List<AcupointListBean> getAcupoint_list() {
                return acupoint_list;
            }

            public void setAcupoint_list(List<AcupointListBean> acupoint_list) {
                this.acupoint_list = acupoint_list;
            }

            /**
             * Leaf of the tree: it holds only three strings and no further list.
             */
            public static class AcupointListBean {

                private String acupoint_id;
                private String acupoint_name;
                private String acupoint_consistent;

                public String getAcupoint_id() {
                    return acupoint_id;
                }

                public void setAcupoint_id(String acupoint_id) {
                    this.acupoint_id = acupoint_id;
                }

                public String getAcupoint_name() {
                    return acupoint_name;
                }

                public void setAcupoint_name(String acupoint_name) {
                    this.acupoint_name = acupoint_name;
                }

                public String getAcupoint_consistent() {
                    return acupoint_consistent;
                }

                public void setAcupoint_consistent(String acupoint_consistent) {
                    this.acupoint_consistent = acupoint_consistent;
                }
            }
        }
    }
}
