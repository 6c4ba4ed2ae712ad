/*
 * Holds the details of one activity: an ActivityInfoBean with its descriptive fields, the comment,
 * collect and like counts, the current user's like and collect status, and four lists of users who
 * liked, collected, bought or commented. Each nested class is a plain holder of strings. The outer
 * getters and setters only pass references through, so no list is copied, merged or checked.
 * Nothing here keeps the counts in step with the list sizes: likeNum and like_list are set on
 * their own and may disagree. All fields start null until their setters run.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.util.List;

public class  Activitydetailsbean {
    /**
     * activity_info may be null, so readers must check it before calling its getters.
     */
    private ActivityInfoBean activity_info;
    /**
     * The counts are strings, not numbers. A caller that changes one must parse it and write the
     * new text back with setCommentNum, setCollectNum or setLikeNum.
     */
    private String commentNum;
    private String collectNum;
    private String likeNum;
    /**
     * user_islike and user_iscollect are text too, so any check on them is a string comparison,
     * and null means the value was never set.
     */
    private String user_islike;
    private String user_iscollect;
    /**
     * Each of the four lists below is held by reference, so appending to the list a getter
     * returned changes the one stored here.
     */
    private List<LikeListBean> like_list;
    private List<CollectListBean> collect_list;
    /**
     * buy_list is independent of activity_buy_num, so the buyer count and the number of buyer
     * entries can differ.
     */
    private List<BuyListBean> buy_list;
    /**
     * comment_list keeps whatever order the setter received; nothing here sorts it by dateline.
     */
    private List<CommentListBean> comment_list;

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    public String getUser_islike() {
        return user_islike;
    }

    public void setUser_islike(String user_islike) {
        this.user_islike = user_islike;
    }

    public String getUser_iscollect() {
        return user_iscollect;
    }

    public void setUser_iscollect(String user_iscollect) {
        this.user_iscollect = user_iscollect;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public List<LikeListBean> getLike_list() {
        return like_list;
    }

    public void setLike_list(List<LikeListBean> like_list) {
        this.like_list = like_list;
    }

    public List<CollectListBean> getCollect_list() {
        return collect_list;
    }

    public void setCollect_list(List<CollectListBean> collect_list) {
        this.collect_list = collect_list;
    }

    public List<BuyListBean> getBuy_list() {
        return buy_list;
    }

    public void setBuy_list(List<BuyListBean> buy_list) {
        this.buy_list = buy_list;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }

    /**
     * Describes the activity itself. Time, price, location and detail stay as unparsed strings, so
     * any format checks fall to the code that reads them.
     */
    public static class ActivityInfoBean {
        /**
         * activity_image holds a single image string; unlike Activitybean's entries, there is no
         * thumbnail field here.
         */
        private String activity_image;
        private String activity_time;
        private String activity_title;
        /**
         * activity_like_num and activity_buy_num are separate from the outer likeNum, and nothing
         * here ties them together.
         */
        private String activity_like_num;
        private String activity_buy_num;
        private String activity_price;
        private String activity_location;
        private String activity_detail;
        /**
         * Labels may be null or empty; the setter keeps the given list without copying it.
         */
        private List<String> activity_label;

        public String getActivity_image() {
            return activity_image;
        }

        public void setActivity_image(String activity_image) {
            this.activity_image = activity_image;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public String getActivity_like_num() {
            return activity_like_num;
        }

        public void setActivity_like_num(String activity_like_num) {
            this.activity_like_num = activity_like_num;
        }

        public String getActivity_buy_num() {
            return activity_buy_num;
        }

        public void setActivity_buy_num(String activity_buy_num) {
            this.activity_buy_num = activity_buy_num;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public String getActivity_location() {
            return activity_location;
        }

        public void setActivity_location(String activity_location) {
            this.activity_location = activity_location;
        }

        public String getActivity_detail() {
            return activity_detail;
        }

        public void setActivity_detail(String activity_detail) {
            this.activity_detail = activity_detail;
        }

        public List<String> getActivity_label() {
            return activity_label;
        }

        public void setActivity_label(List<String> activity_label) {
            this.activity_label = activity_label;
        }
    }

    /**
     * Each LikeListBean names one user by id and image; nothing here filters out duplicate users.
     */
    public static class LikeListBean {
        private String like_user_id;
        private String like_user_image;

        public String getLike_user_id() {
            return like_user_id;
        }

        public void setLike_user_id(String like_user_id) {
            this.like_user_id = like_user_id;
        }

        public String getLike_user_image() {
            return like_user_image;
        }

        public void setLike_user_image(String like_user_image) {
            this.like_user_image = like_user_image;
        }
    }

    /**
     * Same two-field shape as LikeListBean, holding the id and image from collect_user_id and
     * collect_user_image.
     */
    public static class CollectListBean {
        private String collect_user_id;
        private String collect_user_image;

        public String getCollect_user_id() {
            return collect_user_id;
        }

        public void setCollect_user_id(String collect_user_id) {
            this.collect_user_id = collect_user_id;
        }

        public String getCollect_user_image() {
            return collect_user_image;
        }

        public void setCollect_user_image(String collect_user_image) {
            this.collect_user_image = collect_user_image;
        }
    }

    /**
     * Same two-field shape again, holding buy_user_id and buy_user_image.
     */
    public static class BuyListBean {
        private String buy_user_id;
        private String buy_user_image;

        public String getBuy_user_id() {
            return buy_user_id;
        }

        public void setBuy_user_id(String buy_user_id) {
            this.buy_user_id = buy_user_id;
        }

        public String getBuy_user_image() {
            return buy_user_image;
        }

        public void setBuy_user_image(String buy_user_image) {
            this.buy_user_image = buy_user_image;
        }
    }

    /**
     * Holds one comment: the writer's id, image and nickname, the text, a second set of id, image
     * and nickname fields under the user_comment_is_user names, and a dateline string.
     */
    public static class CommentListBean {
        private String user_comment_id;
        private String user_comment_user_id;
        private String user_comment_user_image;
        private String user_comment_user_nickname;
        /**
         * The content is kept as given, with no length or emptiness check.
         */
        private String user_comment_content;
        private String user_comment_is_user_id;
        private String user_comment_is_user_image;
        private String user_comment_is_user_nickname;
        /**
         * The dateline is text in whatever form it arrives; it is not parsed into a date here.
         */
        private String user_comment_dateline;

        public String getUser_comment_id() {
            return user_comment_id;
        }

        public void setUser_comment_id(String user_comment_id) {
            this.user_comment_id = user_comment_id;
        }

        public String getUser_comment_user_id() {
            return user_comment_user_id;
        }

        public void setUser_comment_user_id(String user_comment_user_id) {
            this.user_comment_user_id = user_comment_user_id;
        }

        public String getUser_comment_user_image() {
            return user_comment_user_image;
        }

        public void setUser_comment_user_image(String user_comment_user_image) {
            this.user_comment_user_image = user_comment_user_image;
        }

        public String getUser_comment_user_nickname() {
            return user_comment_user_nickname;
        }

        public void setUser_comment_user_nickname(String user_comment_user_nickname) {
            this.user_comment_user_nickname = user_comment_user_nickname;
        }

        public String getUser_comment_content() {
            return user_comment_content;
        }

        public void setUser_comment_content(String user_comment_content) {
            this.user_comment_content = user_comment_content;
        }

        public String getUser_comment_is_user_id() {
            return user_comment_is_user_id;
        }

        public void setUser_comment_is_user_id(String user_comment_is_user_id) {
            this.user_comment_is_user_id = user_comment_is_user_id;
        }

        public String getUser_comment_is_user_image() {
            return user_comment_is_user_image;
        }

        public void setUser_comment_is_user_image(String user_comment_is_user_image) {
            this.user_comment_is_user_image = user_comment_is_user_image;
        }

        public String getUser_comment_is_user_nickname() {
            return user_comment_is_user_nickname;
        }

        public void setUser_comment_is_user_nickname(String user_comment_is_user_nickname) {
            this.user_comment_is_user_nickname = user_comment_is_user_nickname;
        }

        public String getUser_comment_dateline() {
            return user_comment_dateline;
        }

        public void setUser_comment_dateline(String user_comment_dateline) {
            this.user_comment_dateline = user_comment_dateline;
        }
    }
}
