/*
 * Holds a jinzhu value as a string, together with a list of records that each give a name, a time
 * and a num string.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the jinzhu balance and its records.
 */
public class JinzhuBean {
    /**
     * The top-level value is stored separately from the records. Nothing here sums the records'
     * num values to check it against them.
     */
    private String jinzhu;
    private List<ListBean> list;

    public String getJinzhu() {
        return jinzhu;
    }

    public void setJinzhu(String jinzhu) {
        this.jinzhu = jinzhu;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String jinzhu_name;
        private String jinzhu_time;
        /**
         * Num is text, so any arithmetic needs parsing by the caller.
         */
        private String jinzhu_num;

        public String getJinzhu_name() {
            return jinzhu_name;
        }

        public void setJinzhu_name(String jinzhu_name) {
            this.jinzhu_name = jinzhu_name;
        }

        public String getJinzhu_time() {
            return jinzhu_time;
        }

        public void setJinzhu_time(String jinzhu_time) {
            this.jinzhu_time = jinzhu_time;
        }

        public String getJinzhu_num() {
            return jinzhu_num;
        }

        public void setJinzhu_num(String jinzhu_num) {
            this.jinzhu_num = jinzhu_num;
        }
    }
}
