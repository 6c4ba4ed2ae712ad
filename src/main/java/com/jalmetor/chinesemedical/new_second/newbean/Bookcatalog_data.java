/*
 * Holds four strings for one catalog row. The constructor sets all four together, and each can
 * then be read or replaced on its own. Nothing checks or relates them, so any of them may be null
 * or empty.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

/**
 * One row of the book catalog: chapter title, section name and id, chapter index.
 */
public class Bookcatalog_data {
    private String title;
    private String text;
    private String text_id;
    private String id;

    /**
     * Takes the values in field order: title, text, text_id, id. There is no no-argument
     * constructor, so every instance is built here.
     */
    public Bookcatalog_data(String title, String text, String text_id, String id) {
        this.title = title;
        this.text = text;
        this.text_id = text_id;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText_id() {
        return text_id;
    }

    public void setText_id(String text_id) {
        this.text_id = text_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
