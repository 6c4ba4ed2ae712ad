/*
 * Holds the cart as a list of item entries, each with its own id, the goods id, display values,
 * quantity and a tag, all Strings.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the shopping cart.
 */
public class ShoppingCarBean {
    /**
     * Null until set; the outer class is not Serializable, so it cannot be passed as a
     * Serializable extra the way a single ListBean can.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Only the item type implements Serializable; it declares no serialVersionUID, so changing its
     * fields changes the derived one and breaks reading older serialized copies.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String goods_id;
        private String goods_name;
        private String goods_image;
        private String goods_price;
        /**
         * Quantity is text; parse it before adding or multiplying by goods_price.
         */
        private String goods_num;
        /**
         * Tag is a free String with no values defined here.
         */
        private String tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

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

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
