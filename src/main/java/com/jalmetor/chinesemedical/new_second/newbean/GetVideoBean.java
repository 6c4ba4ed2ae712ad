/*
 * Wraps one section record with its name, a video string and a video time string.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

/**
 * Reply of a course section's video.
 */
public class GetVideoBean {
    /**
     * Null until setInfo is called.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String section_name;
        /**
         * Neither the video nor its time is parsed here; both stay as given. This class does not
         * fix the time's unit or format.
         */
        private String section_video;
        private String section_video_time;

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getSection_video() {
            return section_video;
        }

        public void setSection_video(String section_video) {
            this.section_video = section_video;
        }

        public String getSection_video_time() {
            return section_video_time;
        }

        public void setSection_video_time(String section_video_time) {
            this.section_video_time = section_video_time;
        }
    }
}
