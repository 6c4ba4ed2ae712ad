/*
 * Holds the user's own card fields for the mine page as strings, plus a list of level entries,
 * with plain getters and setters. It shares most field names with Carddetailbean but adds
 * is_recommended and leaves out the card id, contact, company and introduction fields. Its nested
 * UserLevelBean is a separate type.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of the own profile card on the mine page.
 */
public class Minebean {
    private String user_image;
    private String user_nickname;
    private String user_sex;
    private String user_age;
    private String user_type200_date;
    /**
     * is_recommended is a string rather than a boolean, so testing it is a string comparison that
     * must allow for null.
     */
    private String is_recommended;
    private String user_medical_record_num;
    /**
     * Counts are strings, so parse them before arithmetic, since text order puts "10" before "9".
     */
    private String user_collect_num;
    private String user_like_num;
    /**
     * Null until set; an empty list means no levels.
     */
    private List<UserLevelBean> user_level;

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

    public String getIs_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(String is_recommended) {
        this.is_recommended = is_recommended;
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

    public List<UserLevelBean> getUser_level() {
        return user_level;
    }

    public void setUser_level(List<UserLevelBean> user_level) {
        this.user_level = user_level;
    }

    /**
     * Same shape as Carddetailbean.UserLevelBean but a distinct class, so a list of one type
     * cannot hold the other.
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
