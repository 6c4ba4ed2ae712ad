/*
 * Holds two groups of string lists under Chinese field names. 汤液脉法 is a list of
 * SixSectionGroupBean, each with six string lists, and 终始脉法 is a list of TwoSectionGroupBean, each
 * with two. Every getter and setter passes its list through by reference, so nothing is copied or
 * checked.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Databean {
    /**
     * Both top-level lists start null, and an element's inner lists can be null as well, so
     * readers should check each level.
     */
    private List<SixSectionGroupBean> 汤液脉法;
    private List<TwoSectionGroupBean> 终始脉法;

    public List<SixSectionGroupBean> get汤液脉法() {
        return 汤液脉法;
    }

    public void set汤液脉法(List<SixSectionGroupBean> 汤液脉法) {
        this.汤液脉法 = 汤液脉法;
    }

    public List<TwoSectionGroupBean> get终始脉法() {
        return 终始脉法;
    }

    public void set终始脉法(List<TwoSectionGroupBean> 终始脉法) {
        this.终始脉法 = 终始脉法;
    }

    /**
     * The six lists 木, 君火, 相火, 土, 金 and 水 are independent of each other and need not share a
     * length.
     */
    public static class SixSectionGroupBean {
        private List<String> 木;
        private List<String> 君火;
        private List<String> 相火;
        private List<String> 土;
        private List<String> 金;
        private List<String> 水;

        public List<String> get木() {
            return 木;
        }

        public void set木(List<String> 木) {
            this.木 = 木;
        }

        public List<String> get君火() {
            return 君火;
        }

        public void set君火(List<String> 君火) {
            this.君火 = 君火;
        }

        public List<String> get相火() {
            return 相火;
        }

        public void set相火(List<String> 相火) {
            this.相火 = 相火;
        }

        public List<String> get土() {
            return 土;
        }

        public void set土(List<String> 土) {
            this.土 = 土;
        }

        public List<String> get金() {
            return 金;
        }

        public void set金(List<String> 金) {
            this.金 = 金;
        }

        public List<String> get水() {
            return 水;
        }

        public void set水(List<String> 水) {
            this.水 = 水;
        }
    }

    /**
     * 人迎 and 脉口 likewise have no length tie between them.
     */
    public static class TwoSectionGroupBean {
        private List<String> 人迎;
        private List<String> 脉口;

        public List<String> get人迎() {
            return 人迎;
        }

        public void set人迎(List<String> 人迎) {
            this.人迎 = 人迎;
        }

        public List<String> get脉口() {
            return 脉口;
        }

        public void set脉口(List<String> 脉口) {
            this.脉口 = 脉口;
        }
    }
}
