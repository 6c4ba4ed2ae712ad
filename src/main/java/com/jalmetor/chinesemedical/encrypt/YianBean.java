/*
 * Holds a list of treatment records, each describing one patient visit with demographic and
 * diagnosis text plus four separate prescription lists. The four prescription entry classes have
 * the same two fields and accessors but are distinct types. A list built for one slot therefore
 * cannot be assigned to another without converting each entry. All values are Strings and every
 * list starts null. The setters keep the caller's list reference rather than a copy, so shared
 * lists stay linked.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class YianBean {
    /**
     * Null until set; an empty list and a null list are different states that callers must tell
     * apart.
     */
    private List<PatientTreatmenListBean> patient_treatmenList;

    public List<PatientTreatmenListBean> getPatient_treatmenList() {
        return patient_treatmenList;
    }

    public void setPatient_treatmenList(List<PatientTreatmenListBean> patient_treatmenList) {
        this.patient_treatmenList = patient_treatmenList;
    }

    /**
     * One treatment record; its fields are only stored and returned, with no parsing, defaults or
     * cross-checks between them.
     */
    public static class PatientTreatmenListBean {

        private String patient_name;
        private String patient_sex;
        /**
         * Age is text and any string is accepted, so numeric use needs parsing that handles null
         * and malformed input.
         */
        private String patient_age;
        /**
         * Time is held as an unparsed String, so its format is whatever the setter received.
         */
        private String patient_treatment_time;
        /**
         * Also text; the value is stored as given and never incremented or checked here.
         */
        private String patient_treatment_num;
        /**
         * The diagnosis text has no link to any prescription list, so matching them is up to the
         * caller.
         */
        private String patient_treatment_disease_name;
        private String patient_treatment_mai;
        /**
         * No uniqueness is checked, so two records in the same list may share an id.
         */
        private String patient_treatment_id;
        /**
         * Four parallel prescription lists, told apart only by their numeric suffix. Each is set
         * and read on its own, so filling one leaves the others null.
         */
        private List<PatientTreatmentPrescriptionList100Bean> patient_treatment_prescriptionList100;
        private List<PatientTreatmentPrescriptionList200Bean> patient_treatment_prescriptionList200;
        private List<PatientTreatmentPrescriptionList300Bean> patient_treatment_prescriptionList300;
        private List<PatientTreatmentPrescriptionList400Bean> patient_treatment_prescriptionList400;

        public String getPatient_treatment_id() {
            return patient_treatment_id;
        }

        public void setPatient_treatment_id(String patient_treatment_id) {
            this.patient_treatment_id = patient_treatment_id;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this record.
         */
        public List<PatientTreatmentPrescriptionList400Bean> getPatient_treatment_prescriptionList400() {
            return patient_treatment_prescriptionList400;
        }

        public void setPatient_treatment_prescriptionList400(List<PatientTreatmentPrescriptionList400Bean> patient_treatment_prescriptionList400) {
            this.patient_treatment_prescriptionList400 = patient_treatment_prescriptionList400;
        }

        public String getPatient_treatment_time() {
            return patient_treatment_time;
        }

        public void setPatient_treatment_time(String patient_treatment_time) {
            this.patient_treatment_time = patient_treatment_time;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getPatient_sex() {
            return patient_sex;
        }

        public void setPatient_sex(String patient_sex) {
            this.patient_sex = patient_sex;
        }

        public String getPatient_age() {
            return patient_age;
        }

        public void setPatient_age(String patient_age) {
            this.patient_age = patient_age;
        }

        public String getPatient_treatment_num() {
            return patient_treatment_num;
        }

        public void setPatient_treatment_num(String patient_treatment_num) {
            this.patient_treatment_num = patient_treatment_num;
        }

        public String getPatient_treatment_disease_name() {
            return patient_treatment_disease_name;
        }

        public void setPatient_treatment_disease_name(String patient_treatment_disease_name) {
            this.patient_treatment_disease_name = patient_treatment_disease_name;
        }

        public String getPatient_treatment_mai() {
            return patient_treatment_mai;
        }

        public void setPatient_treatment_mai(String patient_treatment_mai) {
            this.patient_treatment_mai = patient_treatment_mai;
        }

        /**
         * Like the 400 getter, this getter and the 200 and 300 getters return the live lists, not
         * copies.
         */
        public List<PatientTreatmentPrescriptionList100Bean> getPatient_treatment_prescriptionList100() {
            return patient_treatment_prescriptionList100;
        }

        public void setPatient_treatment_prescriptionList100(List<PatientTreatmentPrescriptionList100Bean> patient_treatment_prescriptionList100) {
            this.patient_treatment_prescriptionList100 = patient_treatment_prescriptionList100;
        }

        public List<PatientTreatmentPrescriptionList200Bean> getPatient_treatment_prescriptionList200() {
            return patient_treatment_prescriptionList200;
        }

        public void setPatient_treatment_prescriptionList200(List<PatientTreatmentPrescriptionList200Bean> patient_treatment_prescriptionList200) {
            this.patient_treatment_prescriptionList200 = patient_treatment_prescriptionList200;
        }

        public List<PatientTreatmentPrescriptionList300Bean> getPatient_treatment_prescriptionList300() {
            return patient_treatment_prescriptionList300;
        }

        public void setPatient_treatment_prescriptionList300(List<PatientTreatmentPrescriptionList300Bean> patient_treatment_prescriptionList300) {
            this.patient_treatment_prescriptionList300 = patient_treatment_prescriptionList300;
        }

        /**
         * Same shape as the other three prescription classes: a method string and a type string,
         * each settable on its own.
         */
        public static class PatientTreatmentPrescriptionList100Bean {

            private String prescription_method;
            private String prescription_type;

            public String getPrescription_type() {
                return prescription_type;
            }

            public void setPrescription_type(String prescription_type) {
                this.prescription_type = prescription_type;
            }

            public String getPrescription_method() {
                return prescription_method;
            }

            public void setPrescription_method(String prescription_method) {
                this.prescription_method = prescription_method;
            }
        }

        /**
         * Identical fields to the 100 variant, yet a separate type, so entries cannot be assigned
         * across lists.
         */
        public static class PatientTreatmentPrescriptionList200Bean {

            private String prescription_method;
            private String prescription_type;

            public String getPrescription_type() {
                return prescription_type;
            }

            public void setPrescription_type(String prescription_type) {
                this.prescription_type = prescription_type;
            }

            public String getPrescription_method() {
                return prescription_method;
            }

            public void setPrescription_method(String prescription_method) {
                this.prescription_method = prescription_method;
            }
        }

        /**
         * Third copy of the same two-field shape; a change to one variant must be repeated in the
         * others to keep them aligned.
         */
        public static class PatientTreatmentPrescriptionList300Bean {

            private String prescription_method;
            private String prescription_type;

            public String getPrescription_type() {
                return prescription_type;
            }

            public void setPrescription_type(String prescription_type) {
                this.prescription_type = prescription_type;
            }

            public String getPrescription_method() {
                return prescription_method;
            }

            public void setPrescription_method(String prescription_method) {
                this.prescription_method = prescription_method;
            }
        }

        /**
         * Last of the four identical shapes; as in the others, both fields start null and are not
         * validated.
         */
        public static class PatientTreatmentPrescriptionList400Bean {

            private String prescription_method;
            private String prescription_type;

            public String getPrescription_type() {
                return prescription_type;
            }

            public void setPrescription_type(String prescription_type) {
                this.prescription_type = prescription_type;
            }

            public String getPrescription_method() {
                return prescription_method;
            }

            public void setPrescription_method(String prescription_method) {
                this.prescription_method = prescription_method;
            }
        }
    }
}
