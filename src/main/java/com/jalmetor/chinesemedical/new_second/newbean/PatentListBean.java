package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of the patent medicine list.
 */
public class PatentListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String prescription_py;

        public String getPrescription_py() {
            return prescription_py;
        }

        public void setPrescription_py(String prescription_py) {
            this.prescription_py = prescription_py;
        }
    }
}
