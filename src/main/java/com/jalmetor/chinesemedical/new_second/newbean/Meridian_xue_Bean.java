/*
 * The outer class has no fields. Only its nested ListBean carries data: an id, a name and a type,
 * all strings.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

/**
 * Item type of the acupoint and effect filter grids.
 */
public class Meridian_xue_Bean {

    public static class ListBean {
        private String id;
        private String name;
        /**
         * Type is an unchecked string, so callers can tell kinds of items apart only by comparing
         * its text.
         */
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
