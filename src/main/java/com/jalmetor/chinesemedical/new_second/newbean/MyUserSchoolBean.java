package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the own school card.
 */
public class MyUserSchoolBean {
    private String user_image;
    private String name;
    private String num;
    private List<InfoBean> info;
    private List<ListBean> list;

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class InfoBean {
    }

    public static class ListBean {
    }
}
