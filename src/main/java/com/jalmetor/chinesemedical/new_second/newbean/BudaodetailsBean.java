/*
 * Holds one detail record as a tree of mutable objects: the outer bean wraps a single
 * ConsultInfoBean, which carries text and count fields plus a list of ConsultCommentListBean
 * entries. Data enters only through the setters and leaves through the getters, and no method
 * computes, checks or converts anything. Every scalar value, counts included, is a String, so a
 * caller that needs a number must parse it and handle null. Null is what every field holds until
 * its setter runs.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

public class BudaodetailsBean {
    /**
     * Null until setConsultInfo is called, so walking down with
     * getConsultInfo().getConsult_commentList() throws NullPointerException on a bean that was
     * never filled; check each level.
     */
    private ConsultInfoBean consultInfo;

    public ConsultInfoBean getConsultInfo() {
        return consultInfo;
    }

    public void setConsultInfo(ConsultInfoBean consultInfo) {
        this.consultInfo = consultInfo;
    }

    /**
     * Static nested, so it is created with new BudaodetailsBean.ConsultInfoBean() and needs no
     * enclosing instance; it declares no constructor, so only the default no-argument one exists.
     */
    public static class ConsultInfoBean {
        private String topic_title;
        private String consult_browse;
        private String consult_detail;
        private String consult_author;
        private String consult_title;
        private String consult_like;
        /**
         * The counts are text, so a value like "12" must go through Integer.parseInt before
         * arithmetic, and that call throws NumberFormatException for null, an empty string or
         * non-digits alike.
         */
        private String consult_likeCount;
        private String consult_collect;
        private String consult_collectCount;
        private String consult_commentCount;
        /**
         * Holds whatever list reference the setter received, without copying it, and stays null
         * rather than empty when never set, so loops over it need a null check first.
         */
        private List<ConsultCommentListBean> consult_commentList;

        public String getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        public String getConsult_browse() {
            return consult_browse;
        }

        public void setConsult_browse(String consult_browse) {
            this.consult_browse = consult_browse;
        }

        public String getConsult_detail() {
            return consult_detail;
        }

        public void setConsult_detail(String consult_detail) {
            this.consult_detail = consult_detail;
        }

        public String getConsult_author() {
            return consult_author;
        }

        public void setConsult_author(String consult_author) {
            this.consult_author = consult_author;
        }

        public String getConsult_title() {
            return consult_title;
        }

        public void setConsult_title(String consult_title) {
            this.consult_title = consult_title;
        }

        public String getConsult_like() {
            return consult_like;
        }

        public void setConsult_like(String consult_like) {
            this.consult_like = consult_like;
        }

        public String getConsult_likeCount() {
            return consult_likeCount;
        }

        public void setConsult_likeCount(String consult_likeCount) {
            this.consult_likeCount = consult_likeCount;
        }

        public String getConsult_collect() {
            return consult_collect;
        }

        public void setConsult_collect(String consult_collect) {
            this.consult_collect = consult_collect;
        }

        public String getConsult_collectCount() {
            return consult_collectCount;
        }

        public void setConsult_collectCount(String consult_collectCount) {
            this.consult_collectCount = consult_collectCount;
        }

        public String getConsult_commentCount() {
            return consult_commentCount;
        }

        public void setConsult_commentCount(String consult_commentCount) {
            this.consult_commentCount = consult_commentCount;
        }

        /**
         * Returns the stored list itself, so adding, removing or sorting through the result
         * changes this bean's comments too.
         */
        public List<ConsultCommentListBean> getConsult_commentList() {
            return consult_commentList;
        }

        public void setConsult_commentList(List<ConsultCommentListBean> consult_commentList) {
            this.consult_commentList = consult_commentList;
        }

        /**
         * One comment entry that only stores Strings; it declares no equals or hashCode, so two
         * entries with the same user_comment_id are still distinct objects to a Set or to
         * List.contains.
         */
        public static class ConsultCommentListBean {
            private String user_comment_dateline;
            private String user_nickname;
            private String user_comment_id;
            private String user_comment_user_id;
            private String user_num;
            private String user_image;
            private String is_user_nickname;
            private String user_comment_is_user_id;
            private String user_comment_content;
            /**
             * The element type is a wildcard, so items can be read only as Object and each must be
             * checked or cast before use; through this type nothing but null can be added.
             */
            private List<?> user_comment_images;

            public String getUser_num() {
                return user_num;
            }

            public void setUser_num(String user_num) {
                this.user_num = user_num;
            }

            public String getUser_comment_dateline() {
                return user_comment_dateline;
            }

            public void setUser_comment_dateline(String user_comment_dateline) {
                this.user_comment_dateline = user_comment_dateline;
            }

            public String getUser_comment_id() {
                return user_comment_id;
            }

            public void setUser_comment_id(String user_comment_id) {
                this.user_comment_id = user_comment_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_comment_user_id() {
                return user_comment_user_id;
            }

            public void setUser_comment_user_id(String user_comment_user_id) {
                this.user_comment_user_id = user_comment_user_id;
            }

            public String getUser_image() {
                return user_image;
            }

            public void setUser_image(String user_image) {
                this.user_image = user_image;
            }

            public String getIs_user_nickname() {
                return is_user_nickname;
            }

            public void setIs_user_nickname(String is_user_nickname) {
                this.is_user_nickname = is_user_nickname;
            }

            public String getUser_comment_is_user_id() {
                return user_comment_is_user_id;
            }

            public void setUser_comment_is_user_id(String user_comment_is_user_id) {
                this.user_comment_is_user_id = user_comment_is_user_id;
            }

            public String getUser_comment_content() {
                return user_comment_content;
            }

            public void setUser_comment_content(String user_comment_content) {
                this.user_comment_content = user_comment_content;
            }

            public List<?> getUser_comment_images() {
                return user_comment_images;
            }

            /**
             * Accepts any list, for example a List<String> or a List<Object>, because the
             * parameter type is List<?>; the reference is stored as given.
             */
            public void setUser_comment_images(List<?> user_comment_images) {
                this.user_comment_images = user_comment_images;
            }
        }
    }
}
