/*
 * Public-field holder that pairs a MessageEvent with start and text strings and the three string
 * lists fullurl, picurl and url.
 */
package com.jalmetor.chinesemedical.bean;

import com.jalmetor.chinesemedical.Utils.MessageEvent;

import java.util.List;

public  class Recorddate {
    public MessageEvent event;
    public String start;
    public String text;
    public List<String> fullurl;
    public List<String> picurl;
    public List<String> url;
}
