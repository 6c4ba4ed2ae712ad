package com.jalmetor.chinesemedical.new_second.newbean;

import java.util.List;

/**
 * Reply of a course's attachments.
 */
public class SchoolDataBean {
    private List<AttachmentsBean> attachments;

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    public static class AttachmentsBean {
    }
}
