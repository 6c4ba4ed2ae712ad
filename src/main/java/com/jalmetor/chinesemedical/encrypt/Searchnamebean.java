/*
 * Holds the search reply as a list whose rows each carry one disease name string. The accessors
 * only pass values through, and a list missing from the reply stays null.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Reply of the disease name search.
 */
public class Searchnamebean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String patient_treatment_disease_name;

        public String getPatient_treatment_disease_name() {
            return patient_treatment_disease_name;
        }

        public void setPatient_treatment_disease_name(String patient_treatment_disease_name) {
            this.patient_treatment_disease_name = patient_treatment_disease_name;
        }
    }
}
