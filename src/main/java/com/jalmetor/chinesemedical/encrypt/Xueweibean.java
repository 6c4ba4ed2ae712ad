/*
 * Holds the acupoint search reply as a list of rows with one name string each. The accessors only
 * pass values through, and an absent list stays null.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of the acupoint search.
 */
public class Xueweibean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String acupoint_name;

        public String getAcupoint_name() {
            return acupoint_name;
        }

        public void setAcupoint_name(String acupoint_name) {
            this.acupoint_name = acupoint_name;
        }
    }
}
