/*
 * Groups three lists for one page: ad entries, news entries and recommend entries. Ad entries
 * carry an image, a type, a data string and a content string. Both goods entry types carry an id,
 * name, image and VIP price. The three lists are independent, each null until set, and the getters
 * return the stored lists.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the market page: ads, new goods and recommended goods.
 */
public class MarketBean {
    /**
     * Each list is stored by reference exactly as passed to its setter. A caller that keeps and
     * changes that list therefore changes this bean.
     */
    private List<AdListBean> adList;
    private List<NewsListBean> newsList;
    private List<RecommendListBean> recommendList;

    public List<AdListBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendListBean> recommendList) {
        this.recommendList = recommendList;
    }

    public static class AdListBean {
        private String ad_image;
        /**
         * Ad type is an unchecked string, and any link between ad_type and ad_data is not enforced
         * here.
         */
        private String ad_type;
        private String ad_data;
        private String ad_content;

        public String getAd_image() {
            return ad_image;
        }

        public void setAd_image(String ad_image) {
            this.ad_image = ad_image;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getAd_data() {
            return ad_data;
        }

        public void setAd_data(String ad_data) {
            this.ad_data = ad_data;
        }

        public String getAd_content() {
            return ad_content;
        }

        public void setAd_content(String ad_content) {
            this.ad_content = ad_content;
        }
    }

    /**
     * Has the same four fields as RecommendListBean, declared in another order. The two are
     * separate types, so a list of one cannot be used where the other is expected without
     * converting.
     */
    public static class NewsListBean {
        private String goods_id;
        private String goods_name;
        private String goods_image;
        /**
         * The VIP price is kept as text; a null or non-numeric value is not rejected here.
         */
        private String goods_VIP_price;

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

        public String getGoods_VIP_price() {
            return goods_VIP_price;
        }

        public void setGoods_VIP_price(String goods_VIP_price) {
            this.goods_VIP_price = goods_VIP_price;
        }
    }

    /**
     * A separate nested type for the recommend list, with the same fields as NewsListBean.
     */
    public static class RecommendListBean {
        private String goods_image;
        private String goods_name;
        private String goods_VIP_price;
        private String goods_id;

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

        public String getGoods_VIP_price() {
            return goods_VIP_price;
        }

        public void setGoods_VIP_price(String goods_VIP_price) {
            this.goods_VIP_price = goods_VIP_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }
}
