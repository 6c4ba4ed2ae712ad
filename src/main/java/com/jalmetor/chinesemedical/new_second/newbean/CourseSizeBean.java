/*
 * Wraps a list of session entries, each with an id, a status, a type and a name, all kept as
 * strings.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the sessions of a face-to-face course.
 */
public class CourseSizeBean {
    /**
     * Null until setList is called, and returned without copying.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String size_id;
        /**
         * Status and type are raw strings. Nothing here limits them to known values, so callers
         * comparing them must handle nulls and unexpected text.
         */
        private String status;
        private String type;
        private String size_name;

        public String getSize_id() {
            return size_id;
        }

        public void setSize_id(String size_id) {
            this.size_id = size_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSize_name() {
            return size_name;
        }

        public void setSize_name(String size_name) {
            this.size_name = size_name;
        }
    }
}
