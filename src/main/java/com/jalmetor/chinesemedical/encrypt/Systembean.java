/*
 * Wraps a list of message entries, each holding only a title, content and dateline as Strings,
 * stored and returned unchanged.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Systembean {
    private List<UserNewsListBean> user_news_list;

    public List<UserNewsListBean> getUser_news_list() {
        return user_news_list;
    }

    public void setUser_news_list(List<UserNewsListBean> user_news_list) {
        this.user_news_list = user_news_list;
    }

    /**
     * Has the same simple name as Replybean.UserNewsListBean but is a separate nested type with
     * fewer fields. Code that imports both must qualify them by their outer class.
     */
    public static class UserNewsListBean {
        private String user_news_title;
        private String user_news_content;
        private String user_news_dateline;

        public String getUser_news_title() {
            return user_news_title;
        }

        public void setUser_news_title(String user_news_title) {
            this.user_news_title = user_news_title;
        }

        public String getUser_news_content() {
            return user_news_content;
        }

        public void setUser_news_content(String user_news_content) {
            this.user_news_content = user_news_content;
        }

        public String getUser_news_dateline() {
            return user_news_dateline;
        }

        public void setUser_news_dateline(String user_news_dateline) {
            this.user_news_dateline = user_news_dateline;
        }
    }
}
