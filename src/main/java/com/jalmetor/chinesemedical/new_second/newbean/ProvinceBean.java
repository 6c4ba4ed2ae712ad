/*
 * Represents a tree built from one recursive node type, each node holding an id, a display value
 * and child nodes of the same type.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of v2_province: provinces, their cities and districts, each with id, value and childs.
 */
public class ProvinceBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String value;
        /**
         * The type puts no limit on depth; a leaf may hold null or an empty list here, so walkers
         * should check both before recursing.
         */
        private List<ListBean> childs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<ListBean> getChilds() {
            return childs;
        }

        public void setChilds(List<ListBean> childs) {
            this.childs = childs;
        }
    }
}
