/*
 * Pairs a list of goods id strings with a list of goods no longer on sale; each of those carries
 * only an image string and a name.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of buy again: goods put back into the cart and goods no longer sold.
 */
public class BuyAgainBean {
    /**
     * Ids arrive as strings. Both lists stay null until set, and the getters hand back the same
     * list objects rather than copies.
     */
    private List<String> goodsId;
    private List<DownGoodsBean> downGoods;

    public List<String> getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(List<String> goodsId) {
        this.goodsId = goodsId;
    }

    public List<DownGoodsBean> getDownGoods() {
        return downGoods;
    }

    public void setDownGoods(List<DownGoodsBean> downGoods) {
        this.downGoods = downGoods;
    }

    /**
     * Holds only an image and a name, so nothing here identifies these goods by id.
     */
    public static class DownGoodsBean {
        private String goods_image;
        private String goods_name;

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }
    }
}
