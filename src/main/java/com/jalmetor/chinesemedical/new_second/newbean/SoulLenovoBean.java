/*
 * Holds a list of ListBean entries. Each entry has a type string, an aifang_name and a list of
 * AifangInfoBean items made of yao_name, yao_num and yao_unit strings. Reading it means iterating
 * list and then each entry's aifang_info, with a null check at both levels, since neither list is
 * initialized here. Accessors read and write fields directly with no checks.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

public class SoulLenovoBean {


    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String type;
        private String aifang_name;
        private List<AifangInfoBean> aifang_info;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAifang_name() {
            return aifang_name;
        }

        public void setAifang_name(String aifang_name) {
            this.aifang_name = aifang_name;
        }

        public List<AifangInfoBean> getAifang_info() {
            return aifang_info;
        }

        public void setAifang_info(List<AifangInfoBean> aifang_info) {
            this.aifang_info = aifang_info;
        }

        public static class AifangInfoBean {

            private String yao_name;
            /**
             * yao_num is a String, so any arithmetic on amounts needs parsing by the caller, and
             * yao_unit stays a separate text value.
             */
            private String yao_num;
            private String yao_unit;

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

            public String getYao_unit() {
                return yao_unit;
            }

            public void setYao_unit(String yao_unit) {
                this.yao_unit = yao_unit;
            }
        }
    }
}
