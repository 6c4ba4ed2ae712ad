/*
 * Holds the news list of one reply; its item type adds nothing to Homebean.NewsListBean but gives
 * a type nested here.
 */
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

    public static class NewsListBean extends Homebean.NewsListBean {
    }
}
