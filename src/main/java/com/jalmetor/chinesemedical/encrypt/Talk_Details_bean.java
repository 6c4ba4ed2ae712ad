/*
 * Describes one topic: a title, an introduction, three count-like String fields and a list of
 * image entries. Both the outer class and TopicImageBean implement Serializable, so Java
 * serialization can write the whole instance, including its image list.
 */
package com.jalmetor.chinesemedical.encrypt;

import java.io.Serializable;
import java.util.List;

public class Talk_Details_bean implements Serializable {

    private String topic_title;
    private String topic_introduction;
    private String topic_add_num;
    /**
     * Counts arrive as Strings. For example, "12" parses to 12 with Integer.parseInt, while null
     * or an empty string throws NumberFormatException.
     */
    private String topic_read_num;
    private String topic_sub_num;
    /**
     * For serialization to succeed, the List passed to setTopic_image must itself be serializable,
     * as ArrayList is. Otherwise writing the bean throws NotSerializableException.
     */
    private List<TopicImageBean> topic_image;

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getTopic_introduction() {
        return topic_introduction;
    }

    public void setTopic_introduction(String topic_introduction) {
        this.topic_introduction = topic_introduction;
    }

    public String getTopic_add_num() {
        return topic_add_num;
    }

    public void setTopic_add_num(String topic_add_num) {
        this.topic_add_num = topic_add_num;
    }

    public String getTopic_read_num() {
        return topic_read_num;
    }

    public void setTopic_read_num(String topic_read_num) {
        this.topic_read_num = topic_read_num;
    }

    public String getTopic_sub_num() {
        return topic_sub_num;
    }

    public void setTopic_sub_num(String topic_sub_num) {
        this.topic_sub_num = topic_sub_num;
    }

    public List<TopicImageBean> getTopic_image() {
        return topic_image;
    }

    public void setTopic_image(List<TopicImageBean> topic_image) {
        this.topic_image = topic_image;
    }

    /**
     * Must stay Serializable, because serializing the outer object reaches it through topic_image.
     */
    public static class TopicImageBean implements Serializable {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
