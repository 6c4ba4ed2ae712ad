/*
 * Wraps a single InfoBean that holds every field of one course detail as a String: titles, images,
 * times, price, stock, teacher fields, address fields, a VIP marker, a collect status and
 * course_detail text. The outer class only stores and returns that one object, and InfoBean only
 * stores and returns its fields, so all parsing, formatting and null handling fall to the caller.
 * Unlike FaceBean, nothing here is a list: course_detail and course_attachments are single
 * Strings.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

public class FaceDetailsBean {
    /**
     * Null until setInfo is called, so getInfo().getCourse_title() throws NullPointerException on
     * a bean that was never filled.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Shares its simple name with ConfigBean.InfoBean; use the outer class name when both are in
     * scope.
     */
    public static class InfoBean {
        private String course_status;
        private String course_id;
        /**
         * Kept as text like the other status fields, so tests are string comparisons; put the
         * constant on the left of equals so that a null value yields false rather than an
         * exception.
         */
        private String course_collect_status;
        private String course_content;
        private String course_title2;
        private String course_title;
        private String course_name;
        private String course_image;
        private String course_image2;
        private String course_time;
        /**
         * course_time and course_time2, like course_image and course_image2 and like course_title
         * and course_title2, are separate fields with no link; setting one never fills its pair.
         */
        private String course_time2;
        private String course_price;
        /**
         * course_buy_num and course_stock are independent strings that no code here updates
         * together; parse each one before use, since Integer.parseInt("50") gives 50 while an
         * empty string throws NumberFormatException.
         */
        private String course_buy_num;
        private String course_stock;
        private String course_jinzhu;
        private String course_attachments;

        /**
         * Placed ahead of the remaining field declarations; source order does not matter in Java,
         * because accessors refer to fields by name wherever those fields are declared.
         */
        public String getCourse_attachments() {
            return course_attachments;
        }

        public void setCourse_attachments(String course_attachments) {
            this.course_attachments = course_attachments;
        }

        /**
         * These fields sit below the course_attachments accessors but belong to the same InfoBean
         * and, like the rest, start null.
         */
        private String course_address;
        private String course_address_detail;
        /**
         * userVIP uses camel case, unlike the underscore fields, so its bean property name is
         * userVIP exactly; any name-based mapping must use that form.
         */
        private String userVIP;
        private String course_teacher_avatar;
        private String course_teacher_name;
        private String course_teacher_introduction;
        /**
         * Plain text rather than a list, so any structure inside it must be parsed by the caller.
         */
        private String course_detail;

        public String getCourse_status() {
            return course_status;
        }

        public void setCourse_status(String course_status) {
            this.course_status = course_status;
        }

        public String getCourse_collect_status() {
            return course_collect_status;
        }

        public void setCourse_collect_status(String course_collect_status) {
            this.course_collect_status = course_collect_status;
        }

        public String getCourse_content() {
            return course_content;
        }

        public void setCourse_content(String course_content) {
            this.course_content = course_content;
        }

        public String getUserVIP() {
            return userVIP;
        }

        public void setUserVIP(String userVIP) {
            this.userVIP = userVIP;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getCourse_title2() {
            return course_title2;
        }

        public void setCourse_title2(String course_title2) {
            this.course_title2 = course_title2;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCourse_image() {
            return course_image;
        }

        public void setCourse_image(String course_image) {
            this.course_image = course_image;
        }

        public String getCourse_image2() {
            return course_image2;
        }

        public void setCourse_image2(String course_image2) {
            this.course_image2 = course_image2;
        }

        public String getCourse_time() {
            return course_time;
        }

        public void setCourse_time(String course_time) {
            this.course_time = course_time;
        }

        public String getCourse_time2() {
            return course_time2;
        }

        public void setCourse_time2(String course_time2) {
            this.course_time2 = course_time2;
        }

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
        }

        public String getCourse_buy_num() {
            return course_buy_num;
        }

        public void setCourse_buy_num(String course_buy_num) {
            this.course_buy_num = course_buy_num;
        }

        public String getCourse_stock() {
            return course_stock;
        }

        public void setCourse_stock(String course_stock) {
            this.course_stock = course_stock;
        }

        public String getCourse_jinzhu() {
            return course_jinzhu;
        }

        public void setCourse_jinzhu(String course_jinzhu) {
            this.course_jinzhu = course_jinzhu;
        }

        public String getCourse_address() {
            return course_address;
        }

        public void setCourse_address(String course_address) {
            this.course_address = course_address;
        }

        public String getCourse_address_detail() {
            return course_address_detail;
        }

        public void setCourse_address_detail(String course_address_detail) {
            this.course_address_detail = course_address_detail;
        }

        public String getCourse_teacher_name() {
            return course_teacher_name;
        }

        public void setCourse_teacher_name(String course_teacher_name) {
            this.course_teacher_name = course_teacher_name;
        }

        public String getCourse_teacher_avatar() {
            return course_teacher_avatar;
        }

        public void setCourse_teacher_avatar(String course_teacher_avatar) {
            this.course_teacher_avatar = course_teacher_avatar;
        }

        public String getCourse_teacher_introduction() {
            return course_teacher_introduction;
        }

        public void setCourse_teacher_introduction(String course_teacher_introduction) {
            this.course_teacher_introduction = course_teacher_introduction;
        }

        public String getCourse_detail() {
            return course_detail;
        }

        public void setCourse_detail(String course_detail) {
            this.course_detail = course_detail;
        }
    }
}
