/*
 * Holds the parsed news list reply: one list field whose elements are NewsListBean items. Each
 * item carries an id, an image, a title, three counts and two flags, and every accessor only
 * passes its value through.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of the news list.
 */
public class News_list_bean {
    /**
     * Null until set or filled by the parser.
     */
    private List<NewsListBean> news_list;

    public List<NewsListBean> getNews_list() {
        return news_list;
    }

    public void setNews_list(List<NewsListBean> news_list) {
        this.news_list = news_list;
    }

    /**
     * One news item. The three count fields and the two flag fields are Strings, so any arithmetic
     * or flag test must convert or compare the text itself.
     */
    public static class NewsListBean {
        private String news_id;
        private String news_image;
        private String news_title;
        /**
         * Counts are not parsed here; a count missing from the reply stays null rather than
         * becoming zero.
         */
        private String news_CollectNum;
        private String news_LikeNum;
        private String news_CommentNum;
        /**
         * The like and collect flags are stored as text; this class gives no meaning to their
         * values.
         */
        private String news_isLike;
        private String news_isCollect;

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getNews_image() {
            return news_image;
        }

        public void setNews_image(String news_image) {
            this.news_image = news_image;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getNews_CollectNum() {
            return news_CollectNum;
        }

        public void setNews_CollectNum(String news_CollectNum) {
            this.news_CollectNum = news_CollectNum;
        }

        public String getNews_LikeNum() {
            return news_LikeNum;
        }

        public void setNews_LikeNum(String news_LikeNum) {
            this.news_LikeNum = news_LikeNum;
        }

        public String getNews_CommentNum() {
            return news_CommentNum;
        }

        public void setNews_CommentNum(String news_CommentNum) {
            this.news_CommentNum = news_CommentNum;
        }

        public String getNews_isLike() {
            return news_isLike;
        }

        public void setNews_isLike(String news_isLike) {
            this.news_isLike = news_isLike;
        }

        public String getNews_isCollect() {
            return news_isCollect;
        }

        public void setNews_isCollect(String news_isCollect) {
            this.news_isCollect = news_isCollect;
        }
    }
}
