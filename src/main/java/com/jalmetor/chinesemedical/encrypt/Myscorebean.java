/*
 * Stores a user_score string and a list of ScoreListBean records, each with a name, a score_fen
 * value and a time, all as plain strings behind simple accessors.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Myscorebean {

    private String user_score;
    /**
     * Null until set, and returned as the same list reference the setter received.
     */
    private List<ScoreListBean> score_list;

    public String getUser_score() {
        return user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public List<ScoreListBean> getScore_list() {
        return score_list;
    }

    public void setScore_list(List<ScoreListBean> score_list) {
        this.score_list = score_list;
    }

    public static class ScoreListBean {

        private String score_name;
        /**
         * This is text, not a number, so totals drawn from these records need parsing by the
         * caller.
         */
        private String score_fen;
        private String score_time;

        public String getScore_name() {
            return score_name;
        }

        public void setScore_name(String score_name) {
            this.score_name = score_name;
        }

        public String getScore_fen() {
            return score_fen;
        }

        public void setScore_fen(String score_fen) {
            this.score_fen = score_fen;
        }

        public String getScore_time() {
            return score_time;
        }

        public void setScore_time(String score_time) {
            this.score_time = score_time;
        }
    }
}
