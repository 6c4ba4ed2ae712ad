/*
 * Holds four share values as plain Strings with getters and setters; none is checked, so each may
 * be null or empty when read.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

/**
 * Reply of share: the title, text, image and link to share.
 */
public class ShareBean {
    private String title;
    private String content;
    private String image;
    /**
     * Stored as text, not parsed into a URI, so a malformed value passes through unchanged.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
