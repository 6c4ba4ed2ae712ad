/*
 * Carries a course's catalog view: course-level flag strings, a Read_infoBean describing one
 * section position, and a list of CatalogueBean chapters, each with its own list of
 * SectionListBean sections. The nesting is three levels deep. Walking the catalog means iterating
 * catalogue, then each entry's section_list, with a null check at each level, because nothing here
 * initializes the lists. All values, including ids, times and status flags, are Strings with no
 * parsing or validation. Every accessor reads or writes its field directly, so a returned list is
 * the stored instance and changes to it are seen through this object.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

public class SchoolCatalogBean {

    /**
     * A separate object from the chapters. Its chapter_id and section_id are not checked against
     * any entry in catalogue.
     */
    private Read_infoBean read_info;
    private String web_xieyi;
    private String course_id;
    /**
     * surplus_time, user_VIP and user_buy are plain Strings. Any comparison or number conversion
     * is done by callers, and a null or empty value must be handled there.
     */
    private String surplus_time;
    private String user_VIP;
    private String user_buy;
    /**
     * Null until setCatalogue runs; an empty list and a null list are distinct states.
     */
    private List<CatalogueBean> catalogue;

    public Read_infoBean getRead_info() {
        return read_info;
    }

    public void setRead_info(Read_infoBean read_info) {
        this.read_info = read_info;
    }

    public String getWeb_xieyi() {
        return web_xieyi;
    }

    public void setWeb_xieyi(String web_xieyi) {
        this.web_xieyi = web_xieyi;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(String surplus_time) {
        this.surplus_time = surplus_time;
    }

    public String getUser_VIP() {
        return user_VIP;
    }

    public void setUser_VIP(String user_VIP) {
        this.user_VIP = user_VIP;
    }

    public String getUser_buy() {
        return user_buy;
    }

    public void setUser_buy(String user_buy) {
        this.user_buy = user_buy;
    }

    public List<CatalogueBean> getCatalogue() {
        return catalogue;
    }

    public void setCatalogue(List<CatalogueBean> catalogue) {
        this.catalogue = catalogue;
    }

    /**
     * One section reference, with its video string and log_location. section_video_time is a
     * String, so a duration held here cannot be summed or compared without parsing first.
     */
    public static class Read_infoBean {

        private String chapter_id;
        private String section_video;
        private String section_id;
        private String section_video_time;
        private String section_name;
        private String log_location;


        public String getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(String chapter_id) {
            this.chapter_id = chapter_id;
        }

        public String getSection_video_time() {
            return section_video_time;
        }

        public void setSection_video_time(String section_video_time) {
            this.section_video_time = section_video_time;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public String getLog_location() {
            return log_location;
        }

        public void setLog_location(String log_location) {
            this.log_location = log_location;
        }

        public String getSection_video() {
            return section_video;
        }

        public void setSection_video(String section_video) {
            this.section_video = section_video;
        }
    }

    /**
     * One chapter entry. The exercise_status accessors appear before the field declarations, which
     * Java allows because declaration order inside a class does not affect access.
     */
    public static class CatalogueBean {
        public String getExercise_status() {
            return exercise_status;
        }

        public void setExercise_status(String exercise_status) {
            this.exercise_status = exercise_status;
        }

        private String chapter_status;
        private String chapter_id;
        private String chapter_name;

        /**
         * Independent of the same-named field in each SectionListBean; this class does not derive
         * a chapter-level value from its sections.
         */
        private String exercise_status;
        private List<SectionListBean> section_list;

        public String getChapter_status() {
            return chapter_status;
        }

        public void setChapter_status(String chapter_status) {
            this.chapter_status = chapter_status;
        }

        public String getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(String chapter_id) {
            this.chapter_id = chapter_id;
        }

        public String getChapter_name() {
            return chapter_name;
        }

        public void setChapter_name(String chapter_name) {
            this.chapter_name = chapter_name;
        }


        public List<SectionListBean> getSection_list() {
            return section_list;
        }

        public void setSection_list(List<SectionListBean> section_list) {
            this.section_list = section_list;
        }

        /**
         * The innermost level of the catalog. As a static nested class it is referenced as
         * CatalogueBean.SectionListBean and can be created without a CatalogueBean instance.
         */
        public static class SectionListBean {

            /**
             * is_play, exercise_status and section_status are text flags, and this class attaches
             * no meaning to their values.
             */
            private String is_play;
            private String exercise_status;
            private String section_id;
            private String section_status;
            private String section_name;
            private String section_video_time;

            public String getIs_play() {
                return is_play;
            }

            public void setIs_play(String is_play) {
                this.is_play = is_play;
            }

            public String getExercise_status() {
                return exercise_status;
            }

            public void setExercise_status(String exercise_status) {
                this.exercise_status = exercise_status;
            }

            public String getSection_id() {
                return section_id;
            }

            public void setSection_id(String section_id) {
                this.section_id = section_id;
            }

            public String getSection_status() {
                return section_status;
            }

            public void setSection_status(String section_status) {
                this.section_status = section_status;
            }

            public String getSection_name() {
                return section_name;
            }

            public void setSection_name(String section_name) {
                this.section_name = section_name;
            }

            public String getSection_video_time() {
                return section_video_time;
            }

            public void setSection_video_time(String section_video_time) {
                this.section_video_time = section_video_time;
            }
        }
    }
}
