/*
 * Models the upload reply as result and msg text plus a data object whose list holds one entry per
 * file. Callers reach the files through getData().getList(). They must expect null at either step
 * when a field was never set.
 */
package com.jalmetor.chinesemedical.bean;

import java.util.List;

/**
 * The reply of a picture upload: one entry for each file, with its stored, full and thumbnail address.
 */
public class UploadPicBean {

    /**
     * Kept as text; this class does not interpret it.
     */
    private String result;
    private String msg;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; the getter returns the same list, not a copy.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One uploaded file, described by three addresses.
         */
        public static class ListBean {

            /**
             * url, full_url and thumbnail_url are separate strings, and nothing here derives one
             * from another.
             */
            private String url;
            private String full_url;
            private String thumbnail_url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getFull_url() {
                return full_url;
            }

            public void setFull_url(String full_url) {
                this.full_url = full_url;
            }

            public String getThumbnail_url() {
                return thumbnail_url;
            }

            public void setThumbnail_url(String thumbnail_url) {
                this.thumbnail_url = thumbnail_url;
            }
        }
    }
}
