/*
 * Holds a list of ListBean entries, each with an id, a name, a type string and a list of
 * LianxiangfangInfoBean items. Each item carries yao_name, yao_num and yao_unit as strings. The
 * classes only store and return references, so no list is copied and no amount is parsed.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Lenovobean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String lianxiangfang_id;
        private String lianxiangfang_name;
        /**
         * The nested list may be null or empty, so readers iterating it need to check for null
         * first.
         */
        private List<LianxiangfangInfoBean> lianxiangfang_info;
        /**
         * type is free text, and no set of allowed values is enforced here.
         */
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLianxiangfang_id() {
            return lianxiangfang_id;
        }

        public void setLianxiangfang_id(String lianxiangfang_id) {
            this.lianxiangfang_id = lianxiangfang_id;
        }

        public String getLianxiangfang_name() {
            return lianxiangfang_name;
        }

        public void setLianxiangfang_name(String lianxiangfang_name) {
            this.lianxiangfang_name = lianxiangfang_name;
        }

        public List<LianxiangfangInfoBean> getLianxiangfang_info() {
            return lianxiangfang_info;
        }

        public void setLianxiangfang_info(List<LianxiangfangInfoBean> lianxiangfang_info) {
            this.lianxiangfang_info = lianxiangfang_info;
        }

        public static class LianxiangfangInfoBean {
            private String yao_name;
            /**
             * yao_num is text and yao_unit is held apart from it, so showing or scaling an amount
             * means parsing yao_num and pairing it with yao_unit.
             */
            private String yao_num;
            private String yao_unit;

            public String getYao_unit() {
                return yao_unit;
            }

            public void setYao_unit(String yao_unit) {
                this.yao_unit = yao_unit;
            }

            public String getYao_name() {
                return yao_name;
            }

            public void setYao_name(String yao_name) {
                this.yao_name = yao_name;
            }

            public String getYao_num() {
                return yao_num;
            }

            public void setYao_num(String yao_num) {
                this.yao_num = yao_num;
            }
        }
    }
}
