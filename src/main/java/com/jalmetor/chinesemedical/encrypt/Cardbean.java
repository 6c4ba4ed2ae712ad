/*
 * Holds a list of card entries, each a flat set of string fields with one getter and setter per
 * field. Doctorbean reuses CardListBean by subclassing it, so changing these fields changes both
 * replies.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of the collected doctor cards list.
 */
public class Cardbean {
    /**
     * Stays null until set, so callers that iterate it need a null check.
     */
    private List<CardListBean> card_list;

    public List<CardListBean> getCard_list() {
        return card_list;
    }

    public void setCard_list(List<CardListBean> card_list) {
        this.card_list = card_list;
    }

    /**
     * Static nested, so it can be built without a Cardbean instance. Doctorbean.CardListBean
     * extends it without adding fields.
     */
    public static class CardListBean {
        private String card_id;
        private String card_name;
        private String card_image;
        private String card_lacation;
        private String card_city;
        /**
         * Kept as a string like every other field here, so any numeric use needs parsing first.
         */
        private String card_medical_record_num;
        private String card_personal_signature;

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getCard_image() {
            return card_image;
        }

        public void setCard_image(String card_image) {
            this.card_image = card_image;
        }

        public String getCard_lacation() {
            return card_lacation;
        }

        public void setCard_lacation(String card_lacation) {
            this.card_lacation = card_lacation;
        }

        public String getCard_city() {
            return card_city;
        }

        public void setCard_city(String card_city) {
            this.card_city = card_city;
        }

        public String getCard_medical_record_num() {
            return card_medical_record_num;
        }

        public void setCard_medical_record_num(String card_medical_record_num) {
            this.card_medical_record_num = card_medical_record_num;
        }

        public String getCard_personal_signature() {
            return card_personal_signature;
        }

        public void setCard_personal_signature(String card_personal_signature) {
            this.card_personal_signature = card_personal_signature;
        }
    }
}
