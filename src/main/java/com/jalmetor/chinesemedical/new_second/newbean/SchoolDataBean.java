/*
 * Holds a list of attachments, each a name and a content string with getters and setters.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of a course's attachments.
 */
public class SchoolDataBean {
    /**
     * Null until set; check before iterating.
     */
    private List<AttachmentsBean> attachments;

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    public static class AttachmentsBean {
        private String attachment_name;
        /**
         * Content is kept exactly as set; nothing here says how it is to be shown, so the reader
         * of the bean decides.
         */
        private String attachment_content;

        public String getAttachment_name() {
            return attachment_name;
        }

        public void setAttachment_name(String attachment_name) {
            this.attachment_name = attachment_name;
        }

        public String getAttachment_content() {
            return attachment_content;
        }

        public void setAttachment_content(String attachment_content) {
            this.attachment_content = attachment_content;
        }
    }
}
