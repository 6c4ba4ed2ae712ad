/*
 * Holds one card's detail as flat string fields plus a list of level entries, each with a getter
 * and setter pair and no other logic. Every value, including age, counts and the is_ flags, is
 * stored as text.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of a doctor card's detail.
 */
public class Carddetailbean {
    private String card_id;
    private String user_image;
    private String user_nickname;
    private String user_sex;
    /**
     * Age is text, so parse it before any numeric use and allow for null until it is set.
     */
    private String user_age;
    private String user_type200_date;
    /**
     * Each level carries only an image reference. The list is null until set, and an empty list
     * means no levels.
     */
    private List<UserLevelBean> user_level;
    private String user_medical_record_num;
    /**
     * Counts such as collect, like and medical record numbers are strings, so comparing them as
     * text orders "10" before "9".
     */
    private String user_collect_num;
    private String user_like_num;
    private String user_post;
    private String user_company;
    private String user_address;
    private String user_tel;
    private String user_personal_signature;
    private String user_introduction;
    /**
     * is_collect and is_like are strings rather than booleans, so any test of them is a string
     * comparison that must allow for null.
     */
    private String is_collect;
    private String is_like;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }

    public String getUser_type200_date() {
        return user_type200_date;
    }

    public void setUser_type200_date(String user_type200_date) {
        this.user_type200_date = user_type200_date;
    }

    public List<UserLevelBean> getUser_level() {
        return user_level;
    }

    public void setUser_level(List<UserLevelBean> user_level) {
        this.user_level = user_level;
    }

    public String getUser_medical_record_num() {
        return user_medical_record_num;
    }

    public void setUser_medical_record_num(String user_medical_record_num) {
        this.user_medical_record_num = user_medical_record_num;
    }

    public String getUser_collect_num() {
        return user_collect_num;
    }

    public void setUser_collect_num(String user_collect_num) {
        this.user_collect_num = user_collect_num;
    }

    public String getUser_like_num() {
        return user_like_num;
    }

    public void setUser_like_num(String user_like_num) {
        this.user_like_num = user_like_num;
    }

    public String getUser_post() {
        return user_post;
    }

    public void setUser_post(String user_post) {
        this.user_post = user_post;
    }

    public String getUser_company() {
        return user_company;
    }

    public void setUser_company(String user_company) {
        this.user_company = user_company;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public String getUser_personal_signature() {
        return user_personal_signature;
    }

    public void setUser_personal_signature(String user_personal_signature) {
        this.user_personal_signature = user_personal_signature;
    }

    public String getUser_introduction() {
        return user_introduction;
    }

    public void setUser_introduction(String user_introduction) {
        this.user_introduction = user_introduction;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    /**
     * Separate from Minebean.UserLevelBean even though both hold only level_image, so one cannot
     * be put in a list of the other.
     */
    public static class UserLevelBean {
        private String level_image;

        public String getLevel_image() {
            return level_image;
        }

        public void setLevel_image(String level_image) {
            this.level_image = level_image;
        }
    }
}
