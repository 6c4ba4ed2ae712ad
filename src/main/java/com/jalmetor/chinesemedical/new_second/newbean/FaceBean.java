/*
 * Holds a list of ListBean records, each combining course fields, order fields and a nested list
 * of CourseDetailBean line items. The outer bean has nothing but that list. Each ListBean stores
 * seventeen Strings plus two lists, and each CourseDetailBean stores four Strings. Prices, times,
 * stock and status are all text, so any arithmetic or comparison needs a null check and parsing
 * first, because no accessor converts or validates anything.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

public class FaceBean {

    /**
     * Null until setList runs, so code reading getList().size() must check for null first.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Course and order fields share one flat record, so a record filled with only course fields
     * leaves order_id and the other order_ fields null.
     */
    public static class ListBean {

        private String course_id;
        private String course_title2;
        private String course_title;
        private String course_image;
        private String course_name;
        private String course_address_detail;
        private String course_status;
        private String course_time;
        /**
         * course_price and order_price are separate strings, and no code here derives either from
         * the other or from the basics_price values in course_detail.
         */
        private String course_price;
        private String course_teacher_name;
        private String course_address;
        private String order_id;
        private String course_stock;
        /**
         * Parsing prices with new BigDecimal keeps decimal text exact, while adding the doubles
         * parsed from "0.1" and "0.2" gives 0.30000000000000004.
         */
        private String order_price;
        private String order_pay_type;
        private String order_pay_dateline;
        private String order_jinzhu;
        /**
         * A list of plain Strings, unlike course_detail, whose items are CourseDetailBean objects;
         * both stay null until set.
         */
        private List<String> course_size;
        /**
         * Shares its name with FaceDetailsBean.InfoBean.course_detail, but it is a list here and a
         * single String there, so data cannot be moved between the two beans by name alone.
         */
        private List<CourseDetailBean> course_detail;

        public String getCourse_stock() {
            return course_stock;
        }

        public void setCourse_stock(String course_stock) {
            this.course_stock = course_stock;
        }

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

        public String getCourse_time() {
            return course_time;
        }

        public void setCourse_time(String course_time) {
            this.course_time = course_time;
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

        /**
         * Returns the stored list itself, so edits through the result change this record's line
         * items.
         */
        public List<CourseDetailBean> getCourse_detail() {
            return course_detail;
        }

        public void setCourse_detail(List<CourseDetailBean> course_detail) {
            this.course_detail = course_detail;
        }

        /**
         * One line item of four Strings; any total over the items is the caller's own work, for
         * example "30" and "20.5" parsed as BigDecimal sum to 50.5, with null prices to be skipped
         * or rejected first.
         */
        public static class CourseDetailBean {
            private String basics_type;
            private String basics_name;
            private String basics_id;
            private String basics_price;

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
