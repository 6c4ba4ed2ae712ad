/*
 * Holds a list of prescription entries. Each entry has a name, a type string and a nested list of
 * yao_name and yao_num pairs. Every value is text, and both lists are null until set.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of the classical prescription search.
 */
public class Jfbean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String jingfang_name;
        /**
         * Each info entry pairs a yao_name with its yao_num, and the list keeps the order in which
         * it was set.
         */
        private List<JingfangInfoBean> jingfang_info;
        private String type;

        public String getJingfang_name() {
            return jingfang_name;
        }

        public void setJingfang_name(String jingfang_name) {
            this.jingfang_name = jingfang_name;
        }

        public List<JingfangInfoBean> getJingfang_info() {
            return jingfang_info;
        }

        public void setJingfang_info(List<JingfangInfoBean> jingfang_info) {
            this.jingfang_info = jingfang_info;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class JingfangInfoBean {
            private String yao_name;
            /**
             * yao_num is a string, so any arithmetic on it needs parsing first, and text
             * comparison puts "10" before "9".
             */
            private String yao_num;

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
