/*
 * Holds the three strings a share needs, the link, title and image. The accessors only read or
 * write each field; nothing is validated or built here.
 */
package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply of share: the link, title and image to share.
 */
public class Sharebean {
    private String url;
    private String title;
    private String image;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
