/*
 * Holds a list of ListBean rows. Each row combines course fields, such as title, address, price,
 * status and time, with order fields, such as order_id, pay type, price and pay dateline, in one
 * flat object. Nothing here requires the order fields to be filled, so a row can carry course data
 * while every order_ field is still null. All values are Strings, and every accessor reads or
 * writes its field directly. The list returned by getList is therefore the stored instance, and
 * changes to it affect this object.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

public class TrainingBean {

    /**
     * Null until setList runs; callers should check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String course_id;
        private String course_teacher_name;
        private String course_title;
        private String course_title2;
        private String course_name;
        private String course_image;
        private String course_address;
        private String course_address_detail;
        /**
         * course_price and order_price are separate Strings, and neither is derived from the other
         * here, so reading one says nothing about the other.
         */
        private String course_price;
        private String course_status;
        private String course_content;
        private String course_buy_num;
        private String course_time;
        /**
         * The order_ fields share the object with the course fields but are set independently. A
         * null or empty order_id says nothing here about whether the other order_ fields are set.
         */
        private String order_id;
        private String order_pay_type;
        private String order_price;
        private String order_jinzhu;
        /**
         * order_pay_dateline and course_time are plain Strings with no date parsing, so ordering
         * or comparing them as times is left to callers.
         */
        private String order_pay_dateline;

        /**
         * The order accessors come before the course accessors; the order of members has no effect
         * on behavior.
         */
        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_pay_type() {
            return order_pay_type;
        }

        public void setOrder_pay_type(String order_pay_type) {
            this.order_pay_type = order_pay_type;
        }

        public String getOrder_price() {
            return order_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public String getOrder_jinzhu() {
            return order_jinzhu;
        }

        public void setOrder_jinzhu(String order_jinzhu) {
            this.order_jinzhu = order_jinzhu;
        }

        public String getOrder_pay_dateline() {
            return order_pay_dateline;
        }

        public void setOrder_pay_dateline(String order_pay_dateline) {
            this.order_pay_dateline = order_pay_dateline;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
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

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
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

        public String getCourse_buy_num() {
            return course_buy_num;
        }

        public void setCourse_buy_num(String course_buy_num) {
            this.course_buy_num = course_buy_num;
        }

        public String getCourse_time() {
            return course_time;
        }

        public void setCourse_time(String course_time) {
            this.course_time = course_time;
        }
    }
}
