/*
 * Holds one order detail record: the outer object wraps a single InfoBean, which carries order,
 * receipt, course and payment values as strings. InfoBean also holds a list of plain strings and a
 * list of CourseDetailBean line items. The classes only store and return what is set on them. No
 * field is parsed, checked or combined, so any total or count must be worked out by the caller
 * from the string values. Unset fields stay null, and both list getters return the stored list
 * itself rather than a copy.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * 我的学堂订单详情bean
 */

public class MySchoolOrderBean {

    /**
     * Only field of the outer object, and nothing here creates it. A caller must check it for null
     * before calling any InfoBean getter, or the chained call throws NullPointerException.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Every field of MyschoolBean.ListBean appears here with the same name and String type. This
     * class adds course_teacher_name, course_address, course_address_detail, course_status,
     * course_content, course_time, course_size and course_detail. Renaming a shared field in one
     * class without the other breaks a field-for-field copy between them.
     */
    public static class InfoBean {

        private String order_id;
        private String course_id;
        private String order_status;
        /**
         * Held as text, so arithmetic needs parsing: Integer.parseInt("3") gives 3, while a null
         * or non-numeric value throws NumberFormatException.
         */
        private String course_buy_num;
        private String course_attachments;
        private String order_receipt_name;
        private String order_receipt_tel;
        private String order_receipt_address;
        private String course_teacher_name;
        private String course_title;
        private String course_title2;
        private String course_name;
        private String course_image;
        private String course_address;
        private String course_address_detail;
        private String course_status;
        private String course_content;
        private String course_time;
        /**
         * Prices are strings as well, so comparing them as text gives wrong order. For example,
         * "9.00".compareTo("10.00") is positive, which puts 9.00 after 10.00. Parse them before
         * comparing or summing.
         */
        private String course_price;
        private String order_jinzhu;
        /**
         * order_price is a separate string from course_price and course_buy_num, and nothing here
         * checks one against the others.
         */
        private String order_price;
        private String order_pay_type;
        private String order_pay_dateline;
        /**
         * Null until set, and the getter returns the stored list itself, so a caller's changes to
         * it show up here.
         */
        private List<String> course_size;
        /**
         * Line items of the order. Nothing in this class sums their basics_price values or
         * compares that sum with order_price.
         */
        private List<CourseDetailBean> course_detail;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getCourse_buy_num() {
            return course_buy_num;
        }

        public void setCourse_buy_num(String course_buy_num) {
            this.course_buy_num = course_buy_num;
        }

        public String getCourse_attachments() {
            return course_attachments;
        }

        public void setCourse_attachments(String course_attachments) {
            this.course_attachments = course_attachments;
        }

        public String getOrder_receipt_name() {
            return order_receipt_name;
        }

        public void setOrder_receipt_name(String order_receipt_name) {
            this.order_receipt_name = order_receipt_name;
        }

        public String getOrder_receipt_tel() {
            return order_receipt_tel;
        }

        public void setOrder_receipt_tel(String order_receipt_tel) {
            this.order_receipt_tel = order_receipt_tel;
        }

        public String getOrder_receipt_address() {
            return order_receipt_address;
        }

        public void setOrder_receipt_address(String order_receipt_address) {
            this.order_receipt_address = order_receipt_address;
        }

        public String getCourse_teacher_name() {
            return course_teacher_name;
        }

        public void setCourse_teacher_name(String course_teacher_name) {
            this.course_teacher_name = course_teacher_name;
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

        public String getCourse_status() {
            return course_status;
        }

        public void setCourse_status(String course_status) {
            this.course_status = course_status;
        }

        public String getCourse_content() {
            return course_content;
        }

        public void setCourse_content(String course_content) {
            this.course_content = course_content;
        }

        public String getCourse_time() {
            return course_time;
        }

        public void setCourse_time(String course_time) {
            this.course_time = course_time;
        }

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
        }

        public String getOrder_jinzhu() {
            return order_jinzhu;
        }

        public void setOrder_jinzhu(String order_jinzhu) {
            this.order_jinzhu = order_jinzhu;
        }

        public String getOrder_price() {
            return order_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public String getOrder_pay_type() {
            return order_pay_type;
        }

        public void setOrder_pay_type(String order_pay_type) {
            this.order_pay_type = order_pay_type;
        }

        public String getOrder_pay_dateline() {
            return order_pay_dateline;
        }

        public void setOrder_pay_dateline(String order_pay_dateline) {
            this.order_pay_dateline = order_pay_dateline;
        }

        public List<String> getCourse_size() {
            return course_size;
        }

        public void setCourse_size(List<String> course_size) {
            this.course_size = course_size;
        }

        public List<CourseDetailBean> getCourse_detail() {
            return course_detail;
        }

        public void setCourse_detail(List<CourseDetailBean> course_detail) {
            this.course_detail = course_detail;
        }

        /**
         * One element of course_detail, made of four independent strings. basics_type has no
         * allowed values defined here, so checks on it must use equals rather than ==.
         */
        public static class CourseDetailBean {

            private String basics_id;
            private String basics_name;
            private String basics_price;
            private String basics_type;

            public String getBasics_id() {
                return basics_id;
            }

            public void setBasics_id(String basics_id) {
                this.basics_id = basics_id;
            }

            public String getBasics_price() {
                return basics_price;
            }

            public void setBasics_price(String basics_price) {
                this.basics_price = basics_price;
            }

            public String getBasics_name() {
                return basics_name;
            }

            public void setBasics_name(String basics_name) {
                this.basics_name = basics_name;
            }

            public String getBasics_type() {
                return basics_type;
            }

            public void setBasics_type(String basics_type) {
                this.basics_type = basics_type;
            }
        }
    }
}
