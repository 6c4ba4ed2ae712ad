/*
 * Wraps one goods record. It holds a name, a list of image strings, a price, a VIP price, a jinzhu
 * value, a volume, a goods_new string and a detail text.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of a goods item's detail.
 */
public class MarketDetailsBean {
    /**
     * A single record, null until setInfo is called.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String goods_name;
        /**
         * The only list field in the record. getGoods_images returns it unchanged and uncopied,
         * and it is null rather than empty until set.
         */
        private List<String> goods_images;
        /**
         * Price, VIP price and jinzhu are three separate strings. Nothing here picks among them or
         * parses them, so the caller must convert them before any comparison or arithmetic.
         */
        private String goods_price;
        private String goods_VIP_price;
        private String goods_jinzhu;
        private String goods_volume;
        /**
         * Stored as a string rather than a boolean, so any truth test has to compare text.
         */
        private String goods_new;
        private String goods_detail;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public List<String> getGoods_images() {
            return goods_images;
        }

        public void setGoods_images(List<String> goods_images) {
            this.goods_images = goods_images;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_VIP_price() {
            return goods_VIP_price;
        }

        public void setGoods_VIP_price(String goods_VIP_price) {
            this.goods_VIP_price = goods_VIP_price;
        }

        public String getGoods_jinzhu() {
            return goods_jinzhu;
        }

        public void setGoods_jinzhu(String goods_jinzhu) {
            this.goods_jinzhu = goods_jinzhu;
        }

        public String getGoods_volume() {
            return goods_volume;
        }

        public void setGoods_volume(String goods_volume) {
            this.goods_volume = goods_volume;
        }

        public String getGoods_new() {
            return goods_new;
        }

        public void setGoods_new(String goods_new) {
            this.goods_new = goods_new;
        }

        public String getGoods_detail() {
            return goods_detail;
        }

        public void setGoods_detail(String goods_detail) {
            this.goods_detail = goods_detail;
        }
    }
}
