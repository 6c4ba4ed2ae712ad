package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply of the update check: download link and release notes.
 */
public class Updatebean {
    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
