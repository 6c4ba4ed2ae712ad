/*
 * Holds one row of the chat list: a conversation id, plus either a type or a chat message with its
 * time and unread count. The name and avatar are filled in later through setters.
 */
package com.jalmetor.chinesemedical.encrypt;

import com.hyphenate.chat.EMMessage;

/**
 * One chat conversation as shown in the chat list.
 */
public class ConversationItem {
    private String type;
    private String id;
    private EMMessage message;
    private String time;
    /**
     * The unread count is a string, so it must be parsed before it is added to or compared as a
     * number.
     */
    private String unread;
    private String avatar;
    private String name;

    /**
     * Sets only type and id; message, time and unread stay null.
     */
    public ConversationItem(String type, String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Leaves type null. avatar and name stay null, here and in the other constructor, until their
     * setters run.
     */
    public ConversationItem(String id, EMMessage message, String time, String unread) {
        this.id = id;
        this.message = message;
        this.time = time;
        this.unread = unread;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EMMessage getMessage() {
        return message;
    }

    public void setMessage(EMMessage message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
