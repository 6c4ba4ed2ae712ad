/*
 * Holds the consult page reply as two separate lists, categories and ads, whose elements are
 * nested static classes made only of String fields with getters and setters. Nothing is computed,
 * checked or defaulted: each getter returns exactly what its setter last stored, and any list or
 * field never set stays null, so callers must null-check before iterating or reading.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the consult page: categories and ads.
 */
public class NewnewsBean {
    /**
     * Category entries in the order they were set; null rather than empty when the reply never set
     * them.
     */
    private List<CategoryListBean> categoryList;
    /**
     * Ad entries, independent of categoryList; either list can be null while the other is filled.
     */
    private List<AdListBean> adList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    /**
     * One category; even the id is a String, so match ids with equals, not ==.
     */
    public static class CategoryListBean {
        private String category_id;
        private String category_title;
        private String category_introdution;
        private String category_image;
        /**
         * Kept as text; parse it before arithmetic or numeric sorting, and note that
         * Integer.parseInt throws NumberFormatException on an empty or non-numeric value.
         */
        private String consultCount;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_title() {
            return category_title;
        }

        public void setCategory_title(String category_title) {
            this.category_title = category_title;
        }

        public String getCategory_introdution() {
            return category_introdution;
        }

        public void setCategory_introdution(String category_introdution) {
            this.category_introdution = category_introdution;
        }

        public String getCategory_image() {
            return category_image;
        }

        public void setCategory_image(String category_image) {
            this.category_image = category_image;
        }

        public String getConsultCount() {
            return consultCount;
        }

        public void setConsultCount(String consultCount) {
            this.consultCount = consultCount;
        }
    }

    /**
     * One ad; type, data, url and content sit side by side and nothing here ties a type to the
     * field that applies, so that choice is left to whoever reads the bean.
     */
    public static class AdListBean {
        private String ad_title;
        private String ad_image;
        private String ad_type;
        private String ad_data;
        private String ad_url;
        private String ad_content;

        public String getAd_title() {
            return ad_title;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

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

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public String getAd_content() {
            return ad_content;
        }

        public void setAd_content(String ad_content) {
            this.ad_content = ad_content;
        }
    }
}
