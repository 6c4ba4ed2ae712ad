/*
 * Holds one home screen's data as get/set properties: a flag string, one goods entry, one face
 * course entry, and lists of ads, topics, cards, consult items and web courses. Each nested static
 * class describes one kind of entry, and CardListBean nests a further list of CardLevelBean.
 * Nothing is computed or validated. Every field starts null and keeps whatever reference is stored
 * into it, so callers must check for null and must parse the numeric-looking strings themselves.
 */
package com.jalmetor.chinesemedical.bean;

import java.util.List;

/**
 * Fields carry no annotations or aliases, so code that binds data by field name depends on each
 * name exactly as spelled, including goods_list and face_courseList.
 */
public class NewHomeTwoBean {

    /**
     * is_new is text, not a boolean, so callers compare its string value; an unset field reads as
     * null rather than false.
     */
    private String is_new;
    /**
     * Despite the _list suffix, this is a single GoodsListBean object and not a List, so one
     * instance holds at most one goods entry.
     */
    private GoodsListBean goods_list;
    private FaceCourseListBean face_courseList;
    /**
     * The five list fields are null until set, which is not the same as empty: iterating
     * getAd_list() with no null check throws NullPointerException when nothing was stored.
     */
    private List<AdListBean> ad_list;
    private List<TopicListBean> topic_list;
    private List<CardListBean> card_list;
    private List<ConsultListBean> consultList;
    private List<WebCourseListBean> web_courseList;

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    /**
     * Returns null, not an empty entry, when no goods entry was stored.
     */
    public GoodsListBean getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(GoodsListBean goods_list) {
        this.goods_list = goods_list;
    }

    public FaceCourseListBean getFace_courseList() {
        return face_courseList;
    }

    public void setFace_courseList(FaceCourseListBean face_courseList) {
        this.face_courseList = face_courseList;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result also
     * changes this bean's ad list.
     */
    public List<AdListBean> getAd_list() {
        return ad_list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null clears the field.
     */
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
     * Returns the live list, so sorting it, for example by parsed course_price, also reorders this
     * bean's data.
     */
    public List<WebCourseListBean> getWeb_courseList() {
        return web_courseList;
    }

    public void setWeb_courseList(List<WebCourseListBean> web_courseList) {
        this.web_courseList = web_courseList;
    }

    /**
     * One ad entry made of six strings; because the class is static, it can be created as new
     * NewHomeTwoBean.AdListBean() with no enclosing instance.
     */
    public static class AdListBean {

        private String ad_index_title;
        private String ad_index_content;
        private String ad_index_data;
        private String ad_index_image;
        private String ad_index_url;
        /**
         * Free text with no restriction on its values, so what a given type value means is decided
         * only by the code that reads it.
         */
        private String ad_index_type;

        public String getAd_index_content() {
            return ad_index_content;
        }

        public void setAd_index_content(String ad_index_content) {
            this.ad_index_content = ad_index_content;
        }

        public String getAd_index_url() {
            return ad_index_url;
        }

        /**
         * Nothing is checked on set, so a blank or malformed value passes unchanged to whatever
         * later uses it.
         */
        public void setAd_index_url(String ad_index_url) {
            this.ad_index_url = ad_index_url;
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
     * One topic entry with an id, a title and two image strings; topic_image and topic_thumb_image
     * are independent, so setting one never fills the other.
     */
    public static class TopicListBean {

        private String topic_id;
        private String topic_title;
        private String topic_image;
        private String topic_thumb_image;

        /**
         * The id is a String, so "07" and "7" stay distinct values, and comparisons must use
         * equals rather than ==.
         */
        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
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
    }

    /**
     * One card entry whose only nested structure is card_level, a list of CardLevelBean; the other
     * eight fields are plain strings.
     */
    public static class CardListBean {

        private String card_id;
        private String card_image;
        private String card_thumb_image;
        private String card_name;
        /**
         * card_city and card_lacation are separate free strings, and nothing checks that they
         * agree.
         */
        private String card_city;
        private String card_lacation;
        private String card_personal_signature;
        /**
         * A count held as text, so callers must parse it: Integer.parseInt("12") gives 12, while
         * null or "" throws NumberFormatException.
         */
        private String card_medical_record_num;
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

        /**
         * Returns the nested list reference, so a caller can read or edit each CardLevelBean in
         * place; the result is null when no levels were stored.
         */
        public List<CardLevelBean> getCard_level() {
            return card_level;
        }

        public void setCard_level(List<CardLevelBean> card_level) {
            this.card_level = card_level;
        }

        /**
         * One level tag of a card, with an id, a name and an image; a card may carry any number of
         * these, including none or duplicates, because the list enforces no uniqueness.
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
     * One consult entry of eleven strings: identity and display fields, then browse, like and
     * collect values, then three count values, all stored as text.
     */
    public static class ConsultListBean {

        private String consult_id;
        private String consult_title;
        private String consult_type;
        private String consult_author;
        private String consult_image;
        private String consult_browse;
        /**
         * consult_like and consult_likeCount are separate fields, and updating one does not change
         * the other, so the caller must set both.
         */
        private String consult_like;
        private String consult_collect;
        private String consult_likeCount;
        private String consult_collectCount;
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

        /**
         * The count is text, so incrementing means parse, add and store back:
         * String.valueOf(Integer.parseInt("4") + 1) turns "4" into "5".
         */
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

        /**
         * Returned as stored; the result is null when the count was never set, so display code
         * needs a fallback such as "0".
         */
        public String getConsult_commnetCount() {
            return consult_commnetCount;
        }

        public void setConsult_commnetCount(String consult_commnetCount) {
            this.consult_commnetCount = consult_commnetCount;
        }
    }

    /**
     * One web course entry; it shares the names course_id, course_title, course_image and
     * course_price with FaceCourseListBean but is an unrelated class, so an entry of one cannot be
     * passed where the other is expected.
     */
    public static class WebCourseListBean {

        private String course_id;
        private String course_title;
        private String course_title2;
        private String course_name;
        private String course_image;
        /**
         * Both prices are strings, so comparing them as text puts "100" before "20"; parse them
         * first, for example Double.parseDouble("19.9").
         */
        private String course_price;
        private String course_rusume_price;
        private String course_buy_num;
        private String course_jinzhu;
        /**
         * userVIP and userVIP2 are two independent strings, and nothing here links either one to
         * the price fields.
         */
        private String userVIP;
        private String userVIP2;

        public String getUserVIP() {
            return userVIP;
        }

        public void setUserVIP(String userVIP) {
            this.userVIP = userVIP;
        }

        public String getUserVIP2() {
            return userVIP2;
        }

        public void setUserVIP2(String userVIP2) {
            this.userVIP2 = userVIP2;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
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

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
        }

        public String getCourse_rusume_price() {
            return course_rusume_price;
        }

        public void setCourse_rusume_price(String course_rusume_price) {
            this.course_rusume_price = course_rusume_price;
        }

        public String getCourse_buy_num() {
            return course_buy_num;
        }

        public void setCourse_buy_num(String course_buy_num) {
            this.course_buy_num = course_buy_num;
        }

        public String getCourse_jinzhu() {
            return course_jinzhu;
        }

        public void setCourse_jinzhu(String course_jinzhu) {
            this.course_jinzhu = course_jinzhu;
        }
    }

    /**
     * The single goods entry held by goods_list; its price and buy count are strings that callers
     * must parse before doing arithmetic.
     */
    public static class GoodsListBean {

        private String goods_id;
        private String goods_name;
        private String goods_price;
        private String goods_image;
        private String goods_buy_num;

        public String getGoods_buy_num() {
            return goods_buy_num;
        }

        public void setGoods_buy_num(String goods_buy_num) {
            this.goods_buy_num = goods_buy_num;
        }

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
     * The face course entry held by face_courseList; besides plain strings it carries course_size,
     * which with card_level is one of only two list fields among the nested entry classes.
     */
    public static class FaceCourseListBean {

        private String course_id;
        private String course_title;
        private String course_category;
        private String course_teacher_name;
        private String course_address;
        /**
         * course_time is plain text, and no date parsing happens here, so its format is whatever
         * was stored.
         */
        private String course_time;
        private String course_status;
        private String course_price;
        /**
         * course_stock is text like course_price, so a caller that decides availability must parse
         * it and handle both "0" and null.
         */
        private String course_stock;
        private String course_image;
        private List<String> course_size;

        public String getCourse_time() {
            return course_time;
        }

        public void setCourse_time(String course_time) {
            this.course_time = course_time;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_stock() {
            return course_stock;
        }

        public void setCourse_stock(String course_stock) {
            this.course_stock = course_stock;
        }

        public String getCourse_image() {
            return course_image;
        }

        public void setCourse_image(String course_image) {
            this.course_image = course_image;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getCourse_category() {
            return course_category;
        }

        public void setCourse_category(String course_category) {
            this.course_category = course_category;
        }

        public String getCourse_teacher_name() {
            return course_teacher_name;
        }

        public void setCourse_teacher_name(String course_teacher_name) {
            this.course_teacher_name = course_teacher_name;
        }

        public String getCourse_address() {
            return course_address;
        }

        public void setCourse_address(String course_address) {
            this.course_address = course_address;
        }

        public String getCourse_status() {
            return course_status;
        }

        public void setCourse_status(String course_status) {
            this.course_status = course_status;
        }

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
        }



        /**
         * Returns the stored list itself; it is null when unset, and a caller that edits it
         * changes this entry's sizes directly.
         */
        public List<String> getCourse_size() {
            return course_size;
        }

        /**
         * Stores the reference as given, so an empty list and null stay distinguishable: size()
         * gives 0 for the first and throws for the second.
         */
        public void setCourse_size(List<String> course_size) {
            this.course_size = course_size;
        }
    }
}
