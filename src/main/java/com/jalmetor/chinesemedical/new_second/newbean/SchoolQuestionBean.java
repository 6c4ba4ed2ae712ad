/*
 * Holds a list of answer entries, each pairing the answering user's name and image with the
 * answer's title, content and date as plain Strings.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of a course's questions.
 */
public class SchoolQuestionBean {
    /**
     * Field and type keep the spelling ansewrs; renaming either changes the accessor names
     * getAnsewrs and setAnsewrs that callers use.
     */
    private List<AnsewrsBean> ansewrs;

    public List<AnsewrsBean> getAnsewrs() {
        return ansewrs;
    }

    public void setAnsewrs(List<AnsewrsBean> ansewrs) {
        this.ansewrs = ansewrs;
    }

    /**
     * One answer; nothing here sorts entries, so they stay in the order they were set, and
     * answer_dateline is text that must be parsed before comparing dates.
     */
    public static class AnsewrsBean {
        private String answer_id;
        private String user_image;
        private String user_name;
        private String answer_title;
        private String answer_content;
        private String answer_dateline;

        public String getAnswer_id() {
            return answer_id;
        }

        public void setAnswer_id(String answer_id) {
            this.answer_id = answer_id;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAnswer_title() {
            return answer_title;
        }

        public void setAnswer_title(String answer_title) {
            this.answer_title = answer_title;
        }

        public String getAnswer_content() {
            return answer_content;
        }

        public void setAnswer_content(String answer_content) {
            this.answer_content = answer_content;
        }

        public String getAnswer_dateline() {
            return answer_dateline;
        }

        public void setAnswer_dateline(String answer_dateline) {
            this.answer_dateline = answer_dateline;
        }
    }
}
