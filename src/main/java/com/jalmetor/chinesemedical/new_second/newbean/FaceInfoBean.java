/*
 * Wraps a list of entries that each hold a name and a price, both as strings.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the picked sessions of a face-to-face course.
 */
public class FaceInfoBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Price is text, not a number, so any total needs parsing by the caller. A null or
         * malformed value is not caught here.
         */
        private String price;
        private String name;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
