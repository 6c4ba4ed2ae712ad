/*
 * Public-field holder that pairs a MessageEvent with title, add and type strings and the three
 * string lists name, text and unit.
 */
package com.jalmetor.chinesemedical.bean;

import com.jalmetor.chinesemedical.Utils.MessageEvent;

import java.util.List;

public   class Needledate {
    public MessageEvent event;
    public String title ;
    public String add;
    public List<String> name;
    public List<String> text;
    public List<String> unit;
    public String type;
}
