/*
 * Describes an application: a status value kept as a String and, nested, the applicant's details
 * with a list of chosen courses. All values are set and read through plain accessors with no
 * validation. An object may therefore have is_apply set while apply_info is still null, or the
 * reverse, so readers should check each one separately.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class Userapplyinfo {


    /**
     * A String, not a boolean; which values mean "applied" is not defined here, so callers decide
     * how to compare it.
     */
    private String is_apply;

    /**
     * Null until setApply_info runs; nothing ties its presence to is_apply.
     */
    private ApplyInfoBean apply_info;

    public String getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(String is_apply) {
        this.is_apply = is_apply;
    }

    public ApplyInfoBean getApply_info() {
        return apply_info;
    }

    public void setApply_info(ApplyInfoBean apply_info) {
        this.apply_info = apply_info;
    }

    /**
     * Every applicant field, numbers and phone included, is stored as text. Leading zeros and
     * formatting therefore survive unchanged, and no length or format rule is enforced.
     */
    public static class ApplyInfoBean {
        private String apply_userNum;
        private String apply_qq;
        private String apply_course_image;
        private String apply_name;
        private String apply_card_image;
        private String apply_contact_tel;
        private String apply_card_num;

        /**
         * Each entry pairs a course id with its name. The list is stored by reference, so edits
         * made through the getter change this object.
         */
        private List<ApplyCourseIdBean> apply_course_id;

        public String getApply_name() {
            return apply_name;
        }

        public void setApply_name(String apply_name) {
            this.apply_name = apply_name;
        }

        public String getApply_contact_tel() {
            return apply_contact_tel;
        }

        public void setApply_contact_tel(String apply_contact_tel) {
            this.apply_contact_tel = apply_contact_tel;
        }

        public String getApply_userNum() {
            return apply_userNum;
        }

        public void setApply_userNum(String apply_userNum) {
            this.apply_userNum = apply_userNum;
        }

        public String getApply_qq() {
            return apply_qq;
        }

        public void setApply_qq(String apply_qq) {
            this.apply_qq = apply_qq;
        }

        public String getApply_card_num() {
            return apply_card_num;
        }

        public void setApply_card_num(String apply_card_num) {
            this.apply_card_num = apply_card_num;
        }

        public String getApply_card_image() {
            return apply_card_image;
        }

        public void setApply_card_image(String apply_card_image) {
            this.apply_card_image = apply_card_image;
        }

        public String getApply_course_image() {
            return apply_course_image;
        }

        public void setApply_course_image(String apply_course_image) {
            this.apply_course_image = apply_course_image;
        }

        public List<ApplyCourseIdBean> getApply_course_id() {
            return apply_course_id;
        }

        public void setApply_course_id(List<ApplyCourseIdBean> apply_course_id) {
            this.apply_course_id = apply_course_id;
        }

        /**
         * Id and name are set independently, so an entry can carry one without the other.
         */
        public static class ApplyCourseIdBean {
            private String course_id;
            private String course_name;

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }
        }
    }
}
