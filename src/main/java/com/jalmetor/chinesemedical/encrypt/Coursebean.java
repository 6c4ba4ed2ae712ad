/*
 * Only the nested ListBean carries data, one course name and one type string per picker item; the
 * outer class has no fields.
 */
package com.jalmetor.chinesemedical.encrypt;

/**
 * Item type of the course picker list.
 */
public class Coursebean {

    public static class ListBean {
        private String course_name;
        private String type;

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
