/*
 * Holds the detail of one patient as plain mutable data: one treatment record, one result record
 * and four separate prescription lists marked by the suffixes 100, 200, 300 and 400. Every nested
 * type is a public static class with only the implicit no-argument constructor and a getter and
 * setter for each private field. An instance is therefore built empty and filled field by field,
 * and nothing is computed, parsed or checked on the way in or out. Getters hand back the stored
 * references, so callers share lists with this object. The prescription and image types repeat the
 * same members but have no common supertype.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

/**
 * Root of the detail tree; since it declares no constructor, a fresh instance has all six fields
 * null until the matching setters run, so any reader must allow for each part being absent.
 */
public class PatientDetailbean {


    /**
     * Despite the list-like name, this holds a single UserPatientTreatmentListBean rather than a
     * List, so a detail carries one treatment record; user_patient_result_list below works the
     * same way for one result record.
     */
    private UserPatientTreatmentListBean user_patient_treatment_list;
    /**
     * The four prescription lists are independent fields; the 100, 200 and 400 element types each
     * carry a nested method_v2 item list, while the 300 element type has none, so code walking all
     * four groups must handle each type separately.
     */
    private List<UserPatientPrescriptionList400Bean> user_patient_prescription_list400;
    private UserPatientResultListBean user_patient_result_list;
    private List<UserPatientPrescriptionList100Bean> user_patient_prescription_list100;
    private List<UserPatientPrescriptionList200Bean> user_patient_prescription_list200;
    private List<UserPatientPrescriptionList300Bean> user_patient_prescription_list300;

    /**
     * Returns the stored list itself, not a copy; adding or removing entries through the returned
     * list changes this object, and the result is null whenever the setter has not been called.
     */
    public List<UserPatientPrescriptionList400Bean> getUser_patient_prescription_list400() {
        return user_patient_prescription_list400;
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to that list are
     * visible here too; passing null clears the group.
     */
    public void setUser_patient_prescription_list400(List<UserPatientPrescriptionList400Bean> user_patient_prescription_list400) {
        this.user_patient_prescription_list400 = user_patient_prescription_list400;
    }

    /**
     * No lazy creation happens here: until setUser_patient_treatment_list runs, this returns null
     * and chained calls on it will throw NullPointerException.
     */
    public UserPatientTreatmentListBean getUser_patient_treatment_list() {
        return user_patient_treatment_list;
    }

    public void setUser_patient_treatment_list(UserPatientTreatmentListBean user_patient_treatment_list) {
        this.user_patient_treatment_list = user_patient_treatment_list;
    }

    /**
     * Like the treatment getter, returns null until a result record has been set.
     */
    public UserPatientResultListBean getUser_patient_result_list() {
        return user_patient_result_list;
    }

    public void setUser_patient_result_list(UserPatientResultListBean user_patient_result_list) {
        this.user_patient_result_list = user_patient_result_list;
    }

    /**
     * Hands out the live list; its elements are the 100 variant, whose method_v2 items are
     * UserPatientPrescriptionMethodV2Bean rather than the BeanX classes used by the 200 and 400
     * variants.
     */
    public List<UserPatientPrescriptionList100Bean> getUser_patient_prescription_list100() {
        return user_patient_prescription_list100;
    }

    public void setUser_patient_prescription_list100(List<UserPatientPrescriptionList100Bean> user_patient_prescription_list100) {
        this.user_patient_prescription_list100 = user_patient_prescription_list100;
    }

    /**
     * Returns the live 200 list; its elements hold method_v2 items of the 200 variant's own nested
     * BeanX class.
     */
    public List<UserPatientPrescriptionList200Bean> getUser_patient_prescription_list200() {
        return user_patient_prescription_list200;
    }

    public void setUser_patient_prescription_list200(List<UserPatientPrescriptionList200Bean> user_patient_prescription_list200) {
        this.user_patient_prescription_list200 = user_patient_prescription_list200;
    }

    /**
     * Elements of this group have no method_v2 list, so only their string fields
     * prescriptionMethod and prescriptionMethod_v2 remain for that part of the record.
     */
    public List<UserPatientPrescriptionList300Bean> getUser_patient_prescription_list300() {
        return user_patient_prescription_list300;
    }

    public void setUser_patient_prescription_list300(List<UserPatientPrescriptionList300Bean> user_patient_prescription_list300) {
        this.user_patient_prescription_list300 = user_patient_prescription_list300;
    }

    /**
     * One treatment record made entirely of strings plus two lists; nothing here parses or
     * validates, so fields whose names suggest counts, times or flags (num, time, time2, dateline,
     * islock) are still strings that the caller must convert, and a malformed value only fails at
     * that point.
     */
    public static class UserPatientTreatmentListBean {

        private String user_patient_treatment_id;
        private String user_patient_treatment_patientID;
        /**
         * mai1, mai2, mai3 and mai are four separate fields with independent accessors; setting
         * one never updates the others, so any relation among them must be kept by whatever code
         * sets them.
         */
        private String user_patient_treatment_mai1;
        private String user_patient_treatment_mai2;
        private String user_patient_treatment_mai3;
        private String user_patient_treatment_mai;
        /**
         * This single string and the List<String> disease_name1 below are stored independently;
         * neither is derived from the other, so updating one leaves the other as it was.
         */
        private String user_patient_treatment_disease_name;
        /**
         * time, time2 and dateline are three unrelated strings; nothing orders or compares them,
         * so a value set as "2" comes back as "2" with no date handling.
         */
        private String user_patient_treatment_time;
        private String user_patient_treatment_time2;
        private String user_patient_treatment_num;
        /**
         * Held as a String, so testing it is a string comparison and a null value must be ruled
         * out before calling methods such as equals on it.
         */
        private String user_patient_treatment_islock;
        private String user_patient_treatment_remarks;
        private String user_patient_treatment_complain;
        private String user_patient_treatment_dateline;
        private List<String> user_patient_treatment_disease_name1;
        /**
         * Images attached to this treatment; the list may be null or empty and is returned by
         * reference like every other list here.
         */
        private List<UserPatientTreatmentImageBean> user_patient_treatment_image;

        public String getUser_patient_treatment_id() {
            return user_patient_treatment_id;
        }

        public void setUser_patient_treatment_id(String user_patient_treatment_id) {
            this.user_patient_treatment_id = user_patient_treatment_id;
        }

        public String getUser_patient_treatment_patientID() {
            return user_patient_treatment_patientID;
        }

        public void setUser_patient_treatment_patientID(String user_patient_treatment_patientID) {
            this.user_patient_treatment_patientID = user_patient_treatment_patientID;
        }

        public String getUser_patient_treatment_mai1() {
            return user_patient_treatment_mai1;
        }

        public void setUser_patient_treatment_mai1(String user_patient_treatment_mai1) {
            this.user_patient_treatment_mai1 = user_patient_treatment_mai1;
        }

        public String getUser_patient_treatment_mai2() {
            return user_patient_treatment_mai2;
        }

        public void setUser_patient_treatment_mai2(String user_patient_treatment_mai2) {
            this.user_patient_treatment_mai2 = user_patient_treatment_mai2;
        }

        public String getUser_patient_treatment_mai3() {
            return user_patient_treatment_mai3;
        }

        public void setUser_patient_treatment_mai3(String user_patient_treatment_mai3) {
            this.user_patient_treatment_mai3 = user_patient_treatment_mai3;
        }

        public String getUser_patient_treatment_mai() {
            return user_patient_treatment_mai;
        }

        public void setUser_patient_treatment_mai(String user_patient_treatment_mai) {
            this.user_patient_treatment_mai = user_patient_treatment_mai;
        }

        public String getUser_patient_treatment_disease_name() {
            return user_patient_treatment_disease_name;
        }

        public void setUser_patient_treatment_disease_name(String user_patient_treatment_disease_name) {
            this.user_patient_treatment_disease_name = user_patient_treatment_disease_name;
        }

        public String getUser_patient_treatment_time() {
            return user_patient_treatment_time;
        }

        public void setUser_patient_treatment_time(String user_patient_treatment_time) {
            this.user_patient_treatment_time = user_patient_treatment_time;
        }

        public String getUser_patient_treatment_time2() {
            return user_patient_treatment_time2;
        }

        public void setUser_patient_treatment_time2(String user_patient_treatment_time2) {
            this.user_patient_treatment_time2 = user_patient_treatment_time2;
        }

        public String getUser_patient_treatment_num() {
            return user_patient_treatment_num;
        }

        public void setUser_patient_treatment_num(String user_patient_treatment_num) {
            this.user_patient_treatment_num = user_patient_treatment_num;
        }

        public String getUser_patient_treatment_islock() {
            return user_patient_treatment_islock;
        }

        public void setUser_patient_treatment_islock(String user_patient_treatment_islock) {
            this.user_patient_treatment_islock = user_patient_treatment_islock;
        }

        public String getUser_patient_treatment_remarks() {
            return user_patient_treatment_remarks;
        }

        public void setUser_patient_treatment_remarks(String user_patient_treatment_remarks) {
            this.user_patient_treatment_remarks = user_patient_treatment_remarks;
        }

        public String getUser_patient_treatment_complain() {
            return user_patient_treatment_complain;
        }

        public void setUser_patient_treatment_complain(String user_patient_treatment_complain) {
            this.user_patient_treatment_complain = user_patient_treatment_complain;
        }

        public String getUser_patient_treatment_dateline() {
            return user_patient_treatment_dateline;
        }

        public void setUser_patient_treatment_dateline(String user_patient_treatment_dateline) {
            this.user_patient_treatment_dateline = user_patient_treatment_dateline;
        }

        /**
         * Returns the live list; a null result means it was never set, which is different from an
         * empty list that was set on purpose.
         */
        public List<String> getUser_patient_treatment_disease_name1() {
            return user_patient_treatment_disease_name1;
        }

        public void setUser_patient_treatment_disease_name1(List<String> user_patient_treatment_disease_name1) {
            this.user_patient_treatment_disease_name1 = user_patient_treatment_disease_name1;
        }

        /**
         * Callers iterating this result should guard against null, since no empty list is created
         * by default.
         */
        public List<UserPatientTreatmentImageBean> getUser_patient_treatment_image() {
            return user_patient_treatment_image;
        }

        public void setUser_patient_treatment_image(List<UserPatientTreatmentImageBean> user_patient_treatment_image) {
            this.user_patient_treatment_image = user_patient_treatment_image;
        }

        /**
         * Carries four independent URL strings for one image; the class never builds a full URL
         * from a relative one or a thumbnail URL from the main one, so each of the four must be
         * set on its own or it stays null.
         */
        public static class UserPatientTreatmentImageBean {

            private String image_url;
            private String thumb_image_url;
            private String image_full_url;
            private String thumb_full_image_url;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getThumb_image_url() {
                return thumb_image_url;
            }

            public void setThumb_image_url(String thumb_image_url) {
                this.thumb_image_url = thumb_image_url;
            }

            public String getImage_full_url() {
                return image_full_url;
            }

            public void setImage_full_url(String image_full_url) {
                this.image_full_url = image_full_url;
            }

            public String getThumb_full_image_url() {
                return thumb_full_image_url;
            }

            public void setThumb_full_image_url(String thumb_full_image_url) {
                this.thumb_full_image_url = thumb_full_image_url;
            }
        }
    }

    /**
     * One result record: id, level and content as strings plus an image list; level is not
     * range-checked, so any string, null included, is accepted and returned unchanged.
     */
    public static class UserPatientResultListBean {

        private String user_patient_result_id;
        private String user_patient_result_level;
        private String user_patient_result_content;
        /**
         * Uses the result-specific image type declared below, not the treatment image type, even
         * though both have the same fields.
         */
        private List<UserPatientResultImageBean> user_patient_result_image;

        public String getUser_patient_result_id() {
            return user_patient_result_id;
        }

        public void setUser_patient_result_id(String user_patient_result_id) {
            this.user_patient_result_id = user_patient_result_id;
        }

        public String getUser_patient_result_level() {
            return user_patient_result_level;
        }

        public void setUser_patient_result_level(String user_patient_result_level) {
            this.user_patient_result_level = user_patient_result_level;
        }

        public String getUser_patient_result_content() {
            return user_patient_result_content;
        }

        public void setUser_patient_result_content(String user_patient_result_content) {
            this.user_patient_result_content = user_patient_result_content;
        }

        /**
         * Returns the stored image list reference, so appending to it adds images to this result
         * directly.
         */
        public List<UserPatientResultImageBean> getUser_patient_result_image() {
            return user_patient_result_image;
        }

        public void setUser_patient_result_image(List<UserPatientResultImageBean> user_patient_result_image) {
            this.user_patient_result_image = user_patient_result_image;
        }

        /**
         * Has the same four fields as UserPatientTreatmentImageBean but is a separate type, so an
         * instance of one cannot go into the other's list without copying each field across.
         */
        public static class UserPatientResultImageBean {

            private String image_url;
            private String thumb_image_url;
            private String image_full_url;
            private String thumb_full_image_url;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getThumb_image_url() {
                return thumb_image_url;
            }

            public void setThumb_image_url(String thumb_image_url) {
                this.thumb_image_url = thumb_image_url;
            }

            public String getImage_full_url() {
                return image_full_url;
            }

            public void setImage_full_url(String image_full_url) {
                this.image_full_url = image_full_url;
            }

            public String getThumb_full_image_url() {
                return thumb_full_image_url;
            }

            public void setThumb_full_image_url(String thumb_full_image_url) {
                this.thumb_full_image_url = thumb_full_image_url;
            }
        }
    }

    /**
     * Prescription entry of the 100 group: ten string fields and one list of method_v2 items; as
     * elsewhere, values are stored exactly as set and default to null.
     */
    public static class UserPatientPrescriptionList100Bean {

        private String user_patient_prescription_id;
        private String user_patient_prescription_method;
        private String user_patient_prescription_time;
        private String user_patient_prescription_remarks;
        private String user_patient_prescription_num;
        private String user_patient_prescription_islock;
        /**
         * prescriptionMethod and prescriptionMethod_v2 are plain strings beside
         * user_patient_prescription_method and the method_v2 list; no code here keeps any of them
         * in step, so a setter call on one leaves the others untouched.
         */
        private String prescriptionMethod;
        /**
         * user_patient_prescription_type and the later type field are two distinct strings with
         * separate accessors; setting one does not fill the other.
         */
        private String user_patient_prescription_type;
        private String prescriptionMethod_v2;
        private List<UserPatientPrescriptionMethodV2Bean> user_patient_prescription_method_v2;

        /**
         * Reads the type field declared just below; Java allows a field to follow the methods that
         * use it, so this placement has no effect at run time.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String type;

        public String getPrescriptionMethod_v2() {
            return prescriptionMethod_v2;
        }

        public void setPrescriptionMethod_v2(String prescriptionMethod_v2) {
            this.prescriptionMethod_v2 = prescriptionMethod_v2;
        }

        public String getUser_patient_prescription_type() {
            return user_patient_prescription_type;
        }

        public void setUser_patient_prescription_type(String user_patient_prescription_type) {
            this.user_patient_prescription_type = user_patient_prescription_type;
        }

        public String getPrescriptionMethod() {
            return prescriptionMethod;
        }

        public void setPrescriptionMethod(String prescriptionMethod) {
            this.prescriptionMethod = prescriptionMethod;
        }

        public String getUser_patient_prescription_method() {
            return user_patient_prescription_method;
        }

        public void setUser_patient_prescription_method(String user_patient_prescription_method) {
            this.user_patient_prescription_method = user_patient_prescription_method;
        }

        public String getUser_patient_prescription_time() {
            return user_patient_prescription_time;
        }

        public void setUser_patient_prescription_time(String user_patient_prescription_time) {
            this.user_patient_prescription_time = user_patient_prescription_time;
        }

        public String getUser_patient_prescription_remarks() {
            return user_patient_prescription_remarks;
        }

        public void setUser_patient_prescription_remarks(String user_patient_prescription_remarks) {
            this.user_patient_prescription_remarks = user_patient_prescription_remarks;
        }

        public String getUser_patient_prescription_num() {
            return user_patient_prescription_num;
        }

        public void setUser_patient_prescription_num(String user_patient_prescription_num) {
            this.user_patient_prescription_num = user_patient_prescription_num;
        }

        public String getUser_patient_prescription_id() {
            return user_patient_prescription_id;
        }

        public void setUser_patient_prescription_id(String user_patient_prescription_id) {
            this.user_patient_prescription_id = user_patient_prescription_id;
        }

        public String getUser_patient_prescription_islock() {
            return user_patient_prescription_islock;
        }

        public void setUser_patient_prescription_islock(String user_patient_prescription_islock) {
            this.user_patient_prescription_islock = user_patient_prescription_islock;
        }

        /**
         * Returns the live list of method_v2 items; an empty list and null are both possible and
         * mean different things to a caller.
         */
        public List<UserPatientPrescriptionMethodV2Bean> getUser_patient_prescription_method_v2() {
            return user_patient_prescription_method_v2;
        }

        public void setUser_patient_prescription_method_v2(List<UserPatientPrescriptionMethodV2Bean> user_patient_prescription_method_v2) {
            this.user_patient_prescription_method_v2 = user_patient_prescription_method_v2;
        }

        /**
         * One item of a 100-group method_v2 list: unit, name and num, all strings; num set to
         * "1.5" comes back as the same string, and nothing here joins unit with num or parses
         * either.
         */
        public static class UserPatientPrescriptionMethodV2Bean {

            private String unit;
            private String name;
            private String num;

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }


    /**
     * Same members as the 100 variant, but its method_v2 list holds this class's own
     * UserPatientPrescriptionMethodV2BeanX, so item objects cannot be moved between a 100 entry
     * and a 200 entry without copying.
     */
    public static class UserPatientPrescriptionList200Bean {

        private String user_patient_prescription_id;
        private String user_patient_prescription_method;
        private String user_patient_prescription_time;
        private String user_patient_prescription_remarks;
        private String user_patient_prescription_num;
        private String user_patient_prescription_islock;
        private String prescriptionMethod;
        private String user_patient_prescription_type;
        private String prescriptionMethod_v2;
        /**
         * Inside this class the simple name UserPatientPrescriptionMethodV2BeanX resolves to the
         * member class declared below, not to the one nested in the 400 variant.
         */
        private List<UserPatientPrescriptionMethodV2BeanX> user_patient_prescription_method_v2;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String type;

        public String getPrescriptionMethod_v2() {
            return prescriptionMethod_v2;
        }

        public void setPrescriptionMethod_v2(String prescriptionMethod_v2) {
            this.prescriptionMethod_v2 = prescriptionMethod_v2;
        }

        public String getUser_patient_prescription_type() {
            return user_patient_prescription_type;
        }

        public void setUser_patient_prescription_type(String user_patient_prescription_type) {
            this.user_patient_prescription_type = user_patient_prescription_type;
        }

        public String getPrescriptionMethod() {
            return prescriptionMethod;
        }

        public void setPrescriptionMethod(String prescriptionMethod) {
            this.prescriptionMethod = prescriptionMethod;
        }

        public String getUser_patient_prescription_method() {
            return user_patient_prescription_method;
        }

        public void setUser_patient_prescription_method(String user_patient_prescription_method) {
            this.user_patient_prescription_method = user_patient_prescription_method;
        }

        public String getUser_patient_prescription_time() {
            return user_patient_prescription_time;
        }

        public void setUser_patient_prescription_time(String user_patient_prescription_time) {
            this.user_patient_prescription_time = user_patient_prescription_time;
        }

        public String getUser_patient_prescription_remarks() {
            return user_patient_prescription_remarks;
        }

        public void setUser_patient_prescription_remarks(String user_patient_prescription_remarks) {
            this.user_patient_prescription_remarks = user_patient_prescription_remarks;
        }

        public String getUser_patient_prescription_num() {
            return user_patient_prescription_num;
        }

        public void setUser_patient_prescription_num(String user_patient_prescription_num) {
            this.user_patient_prescription_num = user_patient_prescription_num;
        }

        public String getUser_patient_prescription_id() {
            return user_patient_prescription_id;
        }

        public void setUser_patient_prescription_id(String user_patient_prescription_id) {
            this.user_patient_prescription_id = user_patient_prescription_id;
        }

        public String getUser_patient_prescription_islock() {
            return user_patient_prescription_islock;
        }

        public void setUser_patient_prescription_islock(String user_patient_prescription_islock) {
            this.user_patient_prescription_islock = user_patient_prescription_islock;
        }

        public List<UserPatientPrescriptionMethodV2BeanX> getUser_patient_prescription_method_v2() {
            return user_patient_prescription_method_v2;
        }

        public void setUser_patient_prescription_method_v2(List<UserPatientPrescriptionMethodV2BeanX> user_patient_prescription_method_v2) {
            this.user_patient_prescription_method_v2 = user_patient_prescription_method_v2;
        }

        /**
         * Its full name is
         * PatientDetailbean.UserPatientPrescriptionList200Bean.UserPatientPrescriptionMethodV2BeanX;
         * the 400 variant declares another class with the same simple name, so references from
         * outside must qualify by the enclosing class to pick the right one.
         */
        public static class UserPatientPrescriptionMethodV2BeanX {

            private String unit;
            private String name;
            private String num;

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }


    /**
     * Same string fields as the other prescription variants, including both type strings, but with
     * no method_v2 list, so per-item unit, name and num values have no place in this type.
     */
    public static class UserPatientPrescriptionList300Bean {

        private String user_patient_prescription_id;
        private String user_patient_prescription_method;
        private String user_patient_prescription_time;
        private String user_patient_prescription_remarks;
        private String user_patient_prescription_num;
        private String user_patient_prescription_islock;
        private String prescriptionMethod;
        private String user_patient_prescription_type;
        /**
         * The last field here is a string; unlike the 100, 200 and 400 variants, no list field
         * follows it.
         */
        private String prescriptionMethod_v2;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String type;

        public String getPrescriptionMethod_v2() {
            return prescriptionMethod_v2;
        }

        public void setPrescriptionMethod_v2(String prescriptionMethod_v2) {
            this.prescriptionMethod_v2 = prescriptionMethod_v2;
        }

        public String getUser_patient_prescription_type() {
            return user_patient_prescription_type;
        }

        public void setUser_patient_prescription_type(String user_patient_prescription_type) {
            this.user_patient_prescription_type = user_patient_prescription_type;
        }

        public String getPrescriptionMethod() {
            return prescriptionMethod;
        }

        public void setPrescriptionMethod(String prescriptionMethod) {
            this.prescriptionMethod = prescriptionMethod;
        }

        public String getUser_patient_prescription_method() {
            return user_patient_prescription_method;
        }

        public void setUser_patient_prescription_method(String user_patient_prescription_method) {
            this.user_patient_prescription_method = user_patient_prescription_method;
        }

        public String getUser_patient_prescription_time() {
            return user_patient_prescription_time;
        }

        public void setUser_patient_prescription_time(String user_patient_prescription_time) {
            this.user_patient_prescription_time = user_patient_prescription_time;
        }

        public String getUser_patient_prescription_remarks() {
            return user_patient_prescription_remarks;
        }

        public void setUser_patient_prescription_remarks(String user_patient_prescription_remarks) {
            this.user_patient_prescription_remarks = user_patient_prescription_remarks;
        }

        public String getUser_patient_prescription_num() {
            return user_patient_prescription_num;
        }

        public void setUser_patient_prescription_num(String user_patient_prescription_num) {
            this.user_patient_prescription_num = user_patient_prescription_num;
        }

        public String getUser_patient_prescription_id() {
            return user_patient_prescription_id;
        }

        public void setUser_patient_prescription_id(String user_patient_prescription_id) {
            this.user_patient_prescription_id = user_patient_prescription_id;
        }

        public String getUser_patient_prescription_islock() {
            return user_patient_prescription_islock;
        }

        public void setUser_patient_prescription_islock(String user_patient_prescription_islock) {
            this.user_patient_prescription_islock = user_patient_prescription_islock;
        }
    }

    /**
     * Mirrors the 200 variant member for member, including a method_v2 list of its own nested
     * BeanX type.
     */
    public static class UserPatientPrescriptionList400Bean {

        private String user_patient_prescription_id;
        private String user_patient_prescription_method;
        private String user_patient_prescription_time;
        private String user_patient_prescription_remarks;
        private String user_patient_prescription_num;
        private String user_patient_prescription_islock;
        private String prescriptionMethod;
        private String user_patient_prescription_type;
        private String prescriptionMethod_v2;
        /**
         * This simple name resolves to the BeanX class nested in this 400 variant, which is a
         * different type from the 200 variant's class of the same name.
         */
        private List<UserPatientPrescriptionMethodV2BeanX> user_patient_prescription_method_v2;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String type;

        public String getPrescriptionMethod_v2() {
            return prescriptionMethod_v2;
        }

        public void setPrescriptionMethod_v2(String prescriptionMethod_v2) {
            this.prescriptionMethod_v2 = prescriptionMethod_v2;
        }

        /**
         * Returns the live list, so items added through it become part of this prescription entry.
         */
        public List<UserPatientPrescriptionMethodV2BeanX> getUser_patient_prescription_method_v2() {
            return user_patient_prescription_method_v2;
        }

        public void setUser_patient_prescription_method_v2(List<UserPatientPrescriptionMethodV2BeanX> user_patient_prescription_method_v2) {
            this.user_patient_prescription_method_v2 = user_patient_prescription_method_v2;
        }

        public String getUser_patient_prescription_type() {
            return user_patient_prescription_type;
        }

        public void setUser_patient_prescription_type(String user_patient_prescription_type) {
            this.user_patient_prescription_type = user_patient_prescription_type;
        }

        public String getPrescriptionMethod() {
            return prescriptionMethod;
        }

        public void setPrescriptionMethod(String prescriptionMethod) {
            this.prescriptionMethod = prescriptionMethod;
        }

        public String getUser_patient_prescription_method() {
            return user_patient_prescription_method;
        }

        public void setUser_patient_prescription_method(String user_patient_prescription_method) {
            this.user_patient_prescription_method = user_patient_prescription_method;
        }

        public String getUser_patient_prescription_time() {
            return user_patient_prescription_time;
        }

        public void setUser_patient_prescription_time(String user_patient_prescription_time) {
            this.user_patient_prescription_time = user_patient_prescription_time;
        }

        public String getUser_patient_prescription_remarks() {
            return user_patient_prescription_remarks;
        }

        public void setUser_patient_prescription_remarks(String user_patient_prescription_remarks) {
            this.user_patient_prescription_remarks = user_patient_prescription_remarks;
        }

        public String getUser_patient_prescription_num() {
            return user_patient_prescription_num;
        }

        public void setUser_patient_prescription_num(String user_patient_prescription_num) {
            this.user_patient_prescription_num = user_patient_prescription_num;
        }

        public String getUser_patient_prescription_id() {
            return user_patient_prescription_id;
        }

        public void setUser_patient_prescription_id(String user_patient_prescription_id) {
            this.user_patient_prescription_id = user_patient_prescription_id;
        }

        public String getUser_patient_prescription_islock() {
            return user_patient_prescription_islock;
        }

        public void setUser_patient_prescription_islock(String user_patient_prescription_islock) {
            this.user_patient_prescription_islock = user_patient_prescription_islock;
        }

        /**
         * Declares the same unit, name and num strings as the 200 variant's BeanX; the two are
         * unrelated types, so a list typed for one will not accept instances of the other.
         */
        public static class UserPatientPrescriptionMethodV2BeanX {

            private String unit;
            private String name;
            private String num;

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            /**
             * As with every setter here, the value is stored as given, so null or an empty string
             * is kept without complaint.
             */
            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
