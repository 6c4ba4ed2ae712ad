/*
 * Stores one user's summary as strings: an experience name, level and value, three counts, and a
 * list of UserSuccessListBean records that each hold a name, a time and a type. Every accessor
 * just reads or writes its field, and no conversion happens, so numeric-looking values stay text.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Medicalpathbean {


    private String user_exp_name;
    private String user_exp_level;
    /**
     * Kept as a String, like the level and the counts below, so callers that need arithmetic must
     * parse it themselves and handle null or non-numeric text.
     */
    private String user_exp;
    private String user_med_num;
    private String user_subTopic_num;
    private String user_isLike_num;
    /**
     * Null until set. The setter stores the caller's list reference rather than a copy, so later
     * edits to that list are visible through getUser_successList.
     */
    private List<UserSuccessListBean> user_successList;

    public String getUser_exp_name() {
        return user_exp_name;
    }

    public void setUser_exp_name(String user_exp_name) {
        this.user_exp_name = user_exp_name;
    }

    public String getUser_exp_level() {
        return user_exp_level;
    }

    public void setUser_exp_level(String user_exp_level) {
        this.user_exp_level = user_exp_level;
    }

    public String getUser_exp() {
        return user_exp;
    }

    public void setUser_exp(String user_exp) {
        this.user_exp = user_exp;
    }

    public String getUser_med_num() {
        return user_med_num;
    }

    public void setUser_med_num(String user_med_num) {
        this.user_med_num = user_med_num;
    }

    public String getUser_subTopic_num() {
        return user_subTopic_num;
    }

    public void setUser_subTopic_num(String user_subTopic_num) {
        this.user_subTopic_num = user_subTopic_num;
    }

    public String getUser_isLike_num() {
        return user_isLike_num;
    }

    public void setUser_isLike_num(String user_isLike_num) {
        this.user_isLike_num = user_isLike_num;
    }

    public List<UserSuccessListBean> getUser_successList() {
        return user_successList;
    }

    public void setUser_successList(List<UserSuccessListBean> user_successList) {
        this.user_successList = user_successList;
    }

    public static class UserSuccessListBean {

        private String success_name;
        /**
         * No date format is enforced here, so any ordering by this field would be by the text
         * itself.
         */
        private String success_time;
        private String success_type;

        public String getSuccess_name() {
            return success_name;
        }

        public void setSuccess_name(String success_name) {
            this.success_name = success_name;
        }

        public String getSuccess_time() {
            return success_time;
        }

        public void setSuccess_time(String success_time) {
            this.success_time = success_time;
        }

        public String getSuccess_type() {
            return success_type;
        }

        public void setSuccess_type(String success_type) {
            this.success_type = success_type;
        }
    }
}
