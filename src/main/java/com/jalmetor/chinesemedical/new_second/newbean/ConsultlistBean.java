/*
 * Holds one page of list data: a single CategoryInfoBean describing the category and a list of
 * ConsultListBean rows. The two parts are set and read independently, so either may be null while
 * the other is filled. Every scalar, including ids, order values and counters, is stored as a
 * String, and no accessor checks, copies or converts what it carries.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Differs from its nested ConsultListBean only by the case of one letter, so references must use
 * the exact casing; the nested one is written ConsultlistBean.ConsultListBean.
 */
public class ConsultlistBean {
    private CategoryInfoBean categoryInfo;
    /**
     * Stays null, not empty, until setConsultList runs; the getter returns this same reference, so
     * sorting or filtering it in place changes the bean's list.
     */
    private List<ConsultListBean> consultList;

    public CategoryInfoBean getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryInfoBean categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public List<ConsultListBean> getConsultList() {
        return consultList;
    }

    public void setConsultList(List<ConsultListBean> consultList) {
        this.consultList = consultList;
    }

    /**
     * A flat record of ten Strings; topic_image and topic_image1 are two separate fields, and
     * setting one does not fill the other.
     */
    public static class CategoryInfoBean {
        private String topic_id;
        private String topic_title;
        private String topic_introduction;
        private String topic_image1;
        private String topic_image;
        private String topic_dateline;
        private String topic_top;
        /**
         * topic_order and topic_top are text, so sorting rows by them as strings puts "10" before
         * "9"; parse them first to get numeric order.
         */
        private String topic_order;
        /**
         * readNum and countNum are separate counters, and neither is derived from the other; both
         * are Strings that need a null check and parsing before arithmetic.
         */
        private String topic_readNum;
        private String topic_countNum;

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

        public String getTopic_introduction() {
            return topic_introduction;
        }

        public void setTopic_introduction(String topic_introduction) {
            this.topic_introduction = topic_introduction;
        }

        public String getTopic_image1() {
            return topic_image1;
        }

        public void setTopic_image1(String topic_image1) {
            this.topic_image1 = topic_image1;
        }

        public String getTopic_image() {
            return topic_image;
        }

        public void setTopic_image(String topic_image) {
            this.topic_image = topic_image;
        }

        public String getTopic_dateline() {
            return topic_dateline;
        }

        public void setTopic_dateline(String topic_dateline) {
            this.topic_dateline = topic_dateline;
        }

        public String getTopic_top() {
            return topic_top;
        }

        public void setTopic_top(String topic_top) {
            this.topic_top = topic_top;
        }

        public String getTopic_order() {
            return topic_order;
        }

        public void setTopic_order(String topic_order) {
            this.topic_order = topic_order;
        }

        public String getTopic_readNum() {
            return topic_readNum;
        }

        public void setTopic_readNum(String topic_readNum) {
            this.topic_readNum = topic_readNum;
        }

        public String getTopic_countNum() {
            return topic_countNum;
        }

        public void setTopic_countNum(String topic_countNum) {
            this.topic_countNum = topic_countNum;
        }
    }

    /**
     * One row of the list; it declares no equals or hashCode, so List.contains or indexOf on these
     * rows matches by object identity, not by consult_id.
     */
    public static class ConsultListBean {

        private String consult_id;
        private String consult_type;
        private String consult_title;
        private String consult_author;
        private String consult_image;
        private String consult_browse;
        private String consult_like;
        private String consult_collect;
        /**
         * The like and collect counts are text, and Integer.parseInt on them throws
         * NumberFormatException for null or empty values, so guard before converting.
         */
        private String consult_likeCount;
        private String consult_collectCount;
        /**
         * Spelled commnet here, and the accessors getConsult_commnetCount and
         * setConsult_commnetCount carry the same spelling, so this property's name differs from
         * consult_commentCount in BudaodetailsBean.ConsultInfoBean; code copying between the two
         * beans must pair them explicitly.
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
