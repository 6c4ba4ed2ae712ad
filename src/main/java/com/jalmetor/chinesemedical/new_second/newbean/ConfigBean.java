/*
 * Carries one info record: a user's profile strings, twelve lettered fields in four groups of
 * three, a share flag and a list of KeywordBean entries. The outer bean only wraps one InfoBean,
 * InfoBean holds the flat values, and each KeywordBean bundles six strings for one keyword.
 * Nothing here validates or converts. Every setter stores its argument as given, null included,
 * and every getter returns the stored value unchanged.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

public class ConfigBean {
    /**
     * Null until setInfo runs, so getInfo().getKeyword() throws NullPointerException on an
     * unfilled bean.
     */
    private InfoBean info;


    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Shares its simple name with FaceDetailsBean.InfoBean in the same package, so code that uses
     * both must qualify each by its outer class.
     */
    public static class InfoBean {
        private String user_schooluser;
        private String user_image;
        /**
         * The _a, _b and _c fields are independent Strings with no link between them; setting one
         * leaves the other two unchanged, still null if they were never set.
         */
        private String user_mai_a;
        private String user_mai_b;
        private String user_mai_c;
        private String user_zhen_a;
        private String user_zhen_b;
        private String user_zhen_c;
        private String user_yao_a;
        private String user_yao_b;
        private String user_yao_c;
        private String user_ai_a;
        private String user_ai_b;
        private String user_ai_c;
        /**
         * A flag kept as text, so testing it is a string comparison; put the constant on the left,
         * as in CONSTANT.equals(getIs_share_vip()), which gives false for null instead of
         * throwing.
         */
        private String is_share_vip;
        /**
         * The field shares the word keyword with KeywordBean's own keyword field: getKeyword()
         * here returns the whole list, while KeywordBean.getKeyword() returns one String.
         */
        private List<KeywordBean> keyword;

        public String getIs_share_vip() {
            return is_share_vip;
        }

        public void setIs_share_vip(String is_share_vip) {
            this.is_share_vip = is_share_vip;
        }

        public String getUser_schooluser() {
            return user_schooluser;
        }

        public void setUser_schooluser(String user_schooluser) {
            this.user_schooluser = user_schooluser;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }

        public String getUser_mai_a() {
            return user_mai_a;
        }

        public void setUser_mai_a(String user_mai_a) {
            this.user_mai_a = user_mai_a;
        }

        public String getUser_mai_b() {
            return user_mai_b;
        }

        public void setUser_mai_b(String user_mai_b) {
            this.user_mai_b = user_mai_b;
        }

        public String getUser_mai_c() {
            return user_mai_c;
        }

        public void setUser_mai_c(String user_mai_c) {
            this.user_mai_c = user_mai_c;
        }

        public String getUser_zhen_a() {
            return user_zhen_a;
        }

        public void setUser_zhen_a(String user_zhen_a) {
            this.user_zhen_a = user_zhen_a;
        }

        public String getUser_zhen_b() {
            return user_zhen_b;
        }

        public void setUser_zhen_b(String user_zhen_b) {
            this.user_zhen_b = user_zhen_b;
        }

        public String getUser_zhen_c() {
            return user_zhen_c;
        }

        public void setUser_zhen_c(String user_zhen_c) {
            this.user_zhen_c = user_zhen_c;
        }

        public String getUser_yao_a() {
            return user_yao_a;
        }

        public void setUser_yao_a(String user_yao_a) {
            this.user_yao_a = user_yao_a;
        }

        public String getUser_yao_b() {
            return user_yao_b;
        }

        public void setUser_yao_b(String user_yao_b) {
            this.user_yao_b = user_yao_b;
        }

        public String getUser_yao_c() {
            return user_yao_c;
        }

        public void setUser_yao_c(String user_yao_c) {
            this.user_yao_c = user_yao_c;
        }

        public String getUser_ai_a() {
            return user_ai_a;
        }

        public void setUser_ai_a(String user_ai_a) {
            this.user_ai_a = user_ai_a;
        }

        public String getUser_ai_b() {
            return user_ai_b;
        }

        public void setUser_ai_b(String user_ai_b) {
            this.user_ai_b = user_ai_b;
        }

        public String getUser_ai_c() {
            return user_ai_c;
        }

        public void setUser_ai_c(String user_ai_c) {
            this.user_ai_c = user_ai_c;
        }

        /**
         * Returns the stored list reference, not a copy, so changes made through it show up in
         * this bean; it is null if setKeyword was never called.
         */
        public List<KeywordBean> getKeyword() {
            return keyword;
        }

        public void setKeyword(List<KeywordBean> keyword) {
            this.keyword = keyword;
        }

        /**
         * Each entry is six independent Strings with no checks; the accessor names match the field
         * names, so each bean property is named exactly as its field.
         */
        public static class KeywordBean {
            private String detail;
            private String content;
            private String keyword;
            private String pingyin;
            private String type;
            private String data_id;

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getPingyin() {
                return pingyin;
            }

            public void setPingyin(String pingyin) {
                this.pingyin = pingyin;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * data_id is text, so numeric use needs parsing and a null check; string comparison
             * would order "10" before "9".
             */
            public String getData_id() {
                return data_id;
            }

            public void setData_id(String data_id) {
                this.data_id = data_id;
            }
        }
    }
}
