/*
 * Wraps a list of effect entries, each an id and a display name held as strings.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the herb effect list.
 */
public class ChineseMedicineBean {
    /**
     * Null until set. getList returns this very list, so edits by a caller change the bean's
     * contents.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String effect_id;
        private String effect_name;

        public String getEffect_id() {
            return effect_id;
        }

        public void setEffect_id(String effect_id) {
            this.effect_id = effect_id;
        }

        public String getEffect_name() {
            return effect_name;
        }

        public void setEffect_name(String effect_name) {
            this.effect_name = effect_name;
        }
    }
}
