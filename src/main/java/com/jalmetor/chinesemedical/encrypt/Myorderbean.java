/*
 * Holds the parsed reply that lists the user's own orders as one list of OrderListBean rows. Each
 * accessor only reads or writes its field, with no checks or conversion, so any field the reply
 * omits stays null.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of the own activity orders list.
 */
public class Myorderbean {
    /**
     * Null until set; a screen reading it must handle the missing case itself.
     */
    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderListBean> order_list) {
        this.order_list = order_list;
    }

    /**
     * One order row. Every value is a String, including the price, status and time, so callers
     * must parse or compare them as text; none is validated here.
     */
    public static class OrderListBean {
        private String order_id;
        private String order_num;
        private String order_status;
        /**
         * Kept as text exactly as received, so its formatting is whatever the reply sent.
         */
        private String order_price;
        private String order_image;
        private String order_title;
        private String order_time;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_price() {
            return order_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public String getOrder_image() {
            return order_image;
        }

        public void setOrder_image(String order_image) {
            this.order_image = order_image;
        }

        public String getOrder_title() {
            return order_title;
        }

        public void setOrder_title(String order_title) {
            this.order_title = order_title;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }
    }
}
