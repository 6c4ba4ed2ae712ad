/*
 * Public-field holder that bundles a MessageEvent with time, maibei, mai1 to mai3 and zhusu
 * strings, plus the string lists list, url, fullurl and picurl.
 */
package com.jalmetor.chinesemedical.bean;

import com.jalmetor.chinesemedical.Utils.MessageEvent;

import java.util.List;

public  class Diagonsisdate {
    public  MessageEvent event;
    public String time;
    public List<String> list;
    public String maibei;
    public String mai1;
    public String mai2;
    public String mai3;
    public String zhusu;
    public List<String> url;
    public List<String> fullurl;
    public List<String> picurl;
}
