/*
 * Public-field holder with a MessageEvent, eight strings such as time, title, type and namelist,
 * and three string lists name, text and unit; namelist is a single String, while name is a List.
 */
package com.jalmetor.chinesemedical.bean;

import com.jalmetor.chinesemedical.Utils.MessageEvent;

import java.util.List;

public class Zhendate {
    public MessageEvent event;
    public  String time;
    public List<String> name;
    public List<String> text;
    public List<String> unit;
    public String add;
    public String edit;
    public String title;
    public String namelist;
    public String bz;
    public String lz;
    public String type;

}
