/*
 * Holds a list of order summaries, one ListBean per entry, each made of seventeen string fields
 * covering the order, its course, the receipt and payment. The list and every field start null and
 * change only through setters. Getters return the stored references without copying. Each field
 * here also appears, with the same name and type, in MySchoolOrderBean.InfoBean, which adds course
 * details and two lists, so values can be carried field for field between the two.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * 我的学堂Bean
 */

public class MyschoolBean {
    /**
     * Null and empty are different states here. A for-each over getList() throws
     * NullPointerException when setList was never called, so check for null first.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * No equals or hashCode is defined, so two rows with the same order_id are still different
     * objects for List.contains or for membership in a HashSet.
     */
    public static class ListBean {

        private String order_id;
        private String course_id;
        private String course_name;
        private String course_image;
        private String course_title2;
        private String course_title;
        /**
         * A count kept as a string. Doing arithmetic with it needs Integer.parseInt, which throws
         * on null or on text such as "".
         */
        private String course_buy_num;
        private String course_attachments;
        private String order_pay_dateline;
        private String order_pay_type;
        private String order_receipt_name;
        private String order_receipt_tel;
        private String order_receipt_address;
        /**
         * A free string with no allowed values defined here. Compare it with equals, since ==
         * tests object identity and can fail for equal text.
         */
        private String order_status;
        private String order_jinzhu;
        /**
         * order_price and course_price are stored independently. Neither is derived from the other
         * or from course_buy_num, so a caller that needs them to agree must check it itself.
         */
        private String order_price;
        private String course_price;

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

        public String getCourse_title2() {
            return course_title2;
        }

        public void setCourse_title2(String course_title2) {
            this.course_title2 = course_title2;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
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

        public String getOrder_pay_dateline() {
            return order_pay_dateline;
        }

        public void setOrder_pay_dateline(String order_pay_dateline) {
            this.order_pay_dateline = order_pay_dateline;
        }

        public String getOrder_pay_type() {
            return order_pay_type;
        }

        public void setOrder_pay_type(String order_pay_type) {
            this.order_pay_type = order_pay_type;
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

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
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

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
        }
    }
}
