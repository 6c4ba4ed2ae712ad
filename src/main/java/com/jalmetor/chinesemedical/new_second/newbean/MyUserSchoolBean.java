/*
 * Holds a user image, a name and a num string at the top level, plus two lists. Info entries have
 * an image and a name; course entries have a title, a time and a status.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the own school card.
 */
public class MyUserSchoolBean {
    private String user_image;
    private String name;
    /**
     * Num is text, and nothing here ties it to the size of either list, so it may differ from the
     * counts they hold.
     */
    private String num;
    /**
     * Both lists are null until set and are returned without copying.
     */
    private List<InfoBean> info;
    private List<ListBean> list;

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class InfoBean {
        private String info_image;
        private String info_name;

        public String getInfo_image() {
            return info_image;
        }

        public void setInfo_image(String info_image) {
            this.info_image = info_image;
        }

        public String getInfo_name() {
            return info_name;
        }

        public void setInfo_name(String info_name) {
            this.info_name = info_name;
        }
    }

    /**
     * Course entries keep title, time and status as strings; the time is not parsed into a date
     * here.
     */
    public static class ListBean {
        private String course_title;
        private String course_time;
        /**
         * Status is not restricted to known values, so comparisons must allow for null and
         * unexpected text.
         */
        private String course_status;

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getCourse_time() {
            return course_time;
        }

        public void setCourse_time(String course_time) {
            this.course_time = course_time;
        }

        public String getCourse_status() {
            return course_status;
        }

        public void setCourse_status(String course_status) {
            this.course_status = course_status;
        }
    }
}
