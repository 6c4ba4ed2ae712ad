/*
 * Models a list of orders in which each order carries its own list of goods, giving a two-level
 * structure of String fields with getters and setters. Every amount, count, status and date is
 * held as text, and nothing here computes totals or checks that the parts agree, so any
 * arithmetic, status branching or formatting happens in the code that reads it.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the goods orders list.
 */
public class OrderBean {
    /**
     * Orders in the order they were set; null when never set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order; all fields are Strings, and goods is a nested list that may be null even when the
     * order fields are set.
     */
    public static class ListBean {
        private String order_id;
        private String order_num;
        /**
         * Status is text with no set of values defined here; compare it with equals and handle an
         * unmatched value explicitly rather than assuming a default.
         */
        private String order_status;
        /**
         * Price is text and nothing here ties it to the goods, e.g. goods priced "12.50" with num
         * "2" make 25.00 only after the caller parses both, while order_price holds whatever was
         * set.
         */
        private String order_price;
        private String jinzhu;
        private String order_pay_type;
        private String order_dateline;
        private String order_deliver;
        private String order_receipt_name;
        private String order_receipt_tel;
        private String order_receipt_address;
        /**
         * Goods lines of this order; null when never set, so guard before iterating.
         */
        private List<GoodsBean> goods;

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

        public String getJinzhu() {
            return jinzhu;
        }

        public void setJinzhu(String jinzhu) {
            this.jinzhu = jinzhu;
        }

        public String getOrder_pay_type() {
            return order_pay_type;
        }

        public void setOrder_pay_type(String order_pay_type) {
            this.order_pay_type = order_pay_type;
        }

        public String getOrder_dateline() {
            return order_dateline;
        }

        public void setOrder_dateline(String order_dateline) {
            this.order_dateline = order_dateline;
        }

        public String getOrder_deliver() {
            return order_deliver;
        }

        public void setOrder_deliver(String order_deliver) {
            this.order_deliver = order_deliver;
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

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One goods line; price and num are Strings, so a line total needs both parsed, and a
         * non-numeric value makes the parse throw.
         */
        public static class GoodsBean {
            private String goods_name;
            private String goods_image;
            private String goods_price;
            private String goods_num;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }
        }
    }
}
