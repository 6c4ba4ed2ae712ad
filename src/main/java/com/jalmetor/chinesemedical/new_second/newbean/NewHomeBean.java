/*
 * Groups several content blocks into one object: four lists (ad_list, topic_list, card_list,
 * consultList) and one GoodsListBean. Each nested class is a flat set of string fields with a
 * getter and setter per field. Only CardListBean nests a further list, of CardLevelBean. Nothing
 * is computed, checked or given a default, so any block may be null as well as empty, and callers
 * must handle both. goods_list holds a single object, not a list, whatever its name suggests.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

public class NewHomeBean {

    /**
     * Each AdListBean carries six independent strings. The list order is kept as given, with no
     * sorting here.
     */
    private List<AdListBean> ad_list;
    private List<TopicListBean> topic_list;
    private List<CardListBean> card_list;
    /**
     * The only camelCase field name among the snake_case ones. Its accessors are getConsultList
     * and setConsultList, so any code that binds by name must use this exact spelling.
     */
    private List<ConsultListBean> consultList;
    /**
     * Holds one GoodsListBean directly. Unlike its neighbours it is not a list, so it cannot be
     * iterated.
     */
    private GoodsListBean goods_list;

    public GoodsListBean getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(GoodsListBean goods_list) {
        this.goods_list = goods_list;
    }

    public List<AdListBean> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<AdListBean> ad_list) {
        this.ad_list = ad_list;
    }

    public List<TopicListBean> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(List<TopicListBean> topic_list) {
        this.topic_list = topic_list;
    }

    public List<CardListBean> getCard_list() {
        return card_list;
    }

    public void setCard_list(List<CardListBean> card_list) {
        this.card_list = card_list;
    }

    public List<ConsultListBean> getConsultList() {
        return consultList;
    }

    public void setConsultList(List<ConsultListBean> consultList) {
        this.consultList = consultList;
    }

    /**
     * ad_index_type has no allowed values defined here, and this class does not tie the type to
     * which of ad_index_url, ad_index_data or ad_index_content is filled. Each of these may be
     * null independently.
     */
    public static class AdListBean {

        private String ad_index_image;
        private String ad_index_type;
        private String ad_index_url;
        private String ad_index_title;
        private String ad_index_content;
        private String ad_index_data;


        public String getAd_index_url() {
            return ad_index_url;
        }

        public void setAd_index_url(String ad_index_url) {
            this.ad_index_url = ad_index_url;
        }

        public String getAd_index_content() {
            return ad_index_content;
        }

        public void setAd_index_content(String ad_index_content) {
            this.ad_index_content = ad_index_content;
        }

        public String getAd_index_title() {
            return ad_index_title;
        }

        public void setAd_index_title(String ad_index_title) {
            this.ad_index_title = ad_index_title;
        }

        public String getAd_index_type() {
            return ad_index_type;
        }

        public void setAd_index_type(String ad_index_type) {
            this.ad_index_type = ad_index_type;
        }

        public String getAd_index_data() {
            return ad_index_data;
        }

        public void setAd_index_data(String ad_index_data) {
            this.ad_index_data = ad_index_data;
        }

        public String getAd_index_image() {
            return ad_index_image;
        }

        public void setAd_index_image(String ad_index_image) {
            this.ad_index_image = ad_index_image;
        }
    }

    /**
     * topic_image and topic_thumb_image are separate fields. Nothing here falls back from one to
     * the other when one is null.
     */
    public static class TopicListBean {

        private String topic_id;
        private String topic_image;
        private String topic_thumb_image;
        private String topic_title;

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_image() {
            return topic_image;
        }

        public void setTopic_image(String topic_image) {
            this.topic_image = topic_image;
        }

        public String getTopic_thumb_image() {
            return topic_thumb_image;
        }

        public void setTopic_thumb_image(String topic_thumb_image) {
            this.topic_thumb_image = topic_thumb_image;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }
    }

    /**
     * goods_price is a string, so equals treats "10" and "10.0" as different values. Parse it
     * before comparing amounts.
     */
    public static class GoodsListBean {

        private String goods_id;
        private String goods_image;
        private String goods_name;
        private String goods_price;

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

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }

    /**
     * Nine fields, one of them a nested list. card_lacation is spelled as it stands and its
     * accessors follow that spelling (getCard_lacation), so a rename must change the field and
     * both accessors together.
     */
    public static class CardListBean {

        private String card_id;
        private String card_image;
        private String card_thumb_image;
        private String card_name;
        private String card_city;
        private String card_lacation;
        private String card_personal_signature;
        /**
         * Kept as text like every other value, so a numeric use needs parsing, with null or
         * non-numeric input throwing NumberFormatException.
         */
        private String card_medical_record_num;
        /**
         * May hold any number of CardLevelBean entries, in the order the list keeps them. The
         * field is null until set, and the getter returns the stored list itself.
         */
        private List<CardLevelBean> card_level;

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_image() {
            return card_image;
        }

        public void setCard_image(String card_image) {
            this.card_image = card_image;
        }

        public String getCard_thumb_image() {
            return card_thumb_image;
        }

        public void setCard_thumb_image(String card_thumb_image) {
            this.card_thumb_image = card_thumb_image;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getCard_city() {
            return card_city;
        }

        public void setCard_city(String card_city) {
            this.card_city = card_city;
        }

        public String getCard_lacation() {
            return card_lacation;
        }

        public void setCard_lacation(String card_lacation) {
            this.card_lacation = card_lacation;
        }

        public String getCard_personal_signature() {
            return card_personal_signature;
        }

        public void setCard_personal_signature(String card_personal_signature) {
            this.card_personal_signature = card_personal_signature;
        }

        public String getCard_medical_record_num() {
            return card_medical_record_num;
        }

        public void setCard_medical_record_num(String card_medical_record_num) {
            this.card_medical_record_num = card_medical_record_num;
        }

        public List<CardLevelBean> getCard_level() {
            return card_level;
        }

        public void setCard_level(List<CardLevelBean> card_level) {
            this.card_level = card_level;
        }

        /**
         * One element of card_level, with three independent strings and no link back to its card.
         */
        public static class CardLevelBean {

            private String level_id;
            private String level_name;
            private String level_image;

            public String getLevel_id() {
                return level_id;
            }

            public void setLevel_id(String level_id) {
                this.level_id = level_id;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getLevel_image() {
                return level_image;
            }

            public void setLevel_image(String level_image) {
                this.level_image = level_image;
            }
        }
    }

    /**
     * consult_like and consult_likeCount are independent fields: setConsult_like does not touch
     * consult_likeCount, and the same holds for consult_collect and consult_collectCount. A caller
     * that changes one must update the other itself.
     */
    public static class ConsultListBean {

        private String consult_id;
        private String consult_title;
        private String consult_author;
        private String consult_image;
        private String consult_browse;
        private String consult_like;
        private String consult_collect;
        /**
         * Counts are strings, so a change takes a parse, an add and a conversion back. For
         * example, "5" is parsed to 5, becomes 6, and is stored again as "6".
         */
        private String consult_likeCount;
        private String consult_collectCount;
        private String consult_type;
        /**
         * Spelled as it stands, with matching accessor names getConsult_commnetCount and
         * setConsult_commnetCount, so renaming one side alone breaks callers.
         */
        private String consult_commnetCount;

        public String getConsult_id() {
            return consult_id;
        }

        public void setConsult_id(String consult_id) {
            this.consult_id = consult_id;
        }

        public String getConsult_type() {
            return consult_type;
        }

        public void setConsult_type(String consult_type) {
            this.consult_type = consult_type;
        }

        public String getConsult_title() {
            return consult_title;
        }

        public void setConsult_title(String consult_title) {
            this.consult_title = consult_title;
        }

        public String getConsult_author() {
            return consult_author;
        }

        public void setConsult_author(String consult_author) {
            this.consult_author = consult_author;
        }

        public String getConsult_image() {
            return consult_image;
        }

        public void setConsult_image(String consult_image) {
            this.consult_image = consult_image;
        }

        public String getConsult_browse() {
            return consult_browse;
        }

        public void setConsult_browse(String consult_browse) {
            this.consult_browse = consult_browse;
        }

        public String getConsult_like() {
            return consult_like;
        }

        public void setConsult_like(String consult_like) {
            this.consult_like = consult_like;
        }

        public String getConsult_collect() {
            return consult_collect;
        }

        public void setConsult_collect(String consult_collect) {
            this.consult_collect = consult_collect;
        }

        public String getConsult_likeCount() {
            return consult_likeCount;
        }

        public void setConsult_likeCount(String consult_likeCount) {
            this.consult_likeCount = consult_likeCount;
        }

        public String getConsult_collectCount() {
            return consult_collectCount;
        }

        public void setConsult_collectCount(String consult_collectCount) {
            this.consult_collectCount = consult_collectCount;
        }

        public String getConsult_commnetCount() {
            return consult_commnetCount;
        }

        public void setConsult_commnetCount(String consult_commnetCount) {
            this.consult_commnetCount = consult_commnetCount;
        }
    }
}
