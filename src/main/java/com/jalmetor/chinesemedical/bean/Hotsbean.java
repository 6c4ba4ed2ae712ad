package com.jalmetor.chinesemedical.bean;

import java.util.List;

/**
 * Reply of the collected news list.
 */
public class Hotsbean {
    private List<NewsListBean> news_list;

    public List<NewsListBean> getNews_list() {
        return news_list;
    }

    public void setNews_list(List<NewsListBean> news_list) {
        this.news_list = news_list;
    }

    public static class NewsListBean {
        private String news_id;
        private String news_image;
        private String news_title;
        private String news_type;
        private String news_collect_num;
        private String news_like_num;
        private String news_comment_num;
        private String news_islike;
        private String news_iscollect;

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

        public String getNews_type() {
            return news_type;
        }

        public void setNews_type(String news_type) {
            this.news_type = news_type;
        }

        public String getNews_collect_num() {
            return news_collect_num;
        }

        public void setNews_collect_num(String news_collect_num) {
            this.news_collect_num = news_collect_num;
        }

        public String getNews_like_num() {
            return news_like_num;
        }

        public void setNews_like_num(String news_like_num) {
            this.news_like_num = news_like_num;
        }

        public String getNews_comment_num() {
            return news_comment_num;
        }

        public void setNews_comment_num(String news_comment_num) {
            this.news_comment_num = news_comment_num;
        }

        public String getNews_islike() {
            return news_islike;
        }

        public void setNews_islike(String news_islike) {
            this.news_islike = news_islike;
        }

        public String getNews_iscollect() {
            return news_iscollect;
        }

        public void setNews_iscollect(String news_iscollect) {
            this.news_iscollect = news_iscollect;
        }
    }
}
