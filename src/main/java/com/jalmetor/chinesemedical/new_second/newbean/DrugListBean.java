package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the herb list.
 */
public class DrugListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
    }
}
