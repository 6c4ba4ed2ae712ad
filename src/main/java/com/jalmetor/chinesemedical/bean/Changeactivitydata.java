/*
 * Plain holder that pairs a MessageEvent with two string values, num and string.
 */
package com.jalmetor.chinesemedical.bean;

import com.jalmetor.chinesemedical.Utils.MessageEvent;

public class Changeactivitydata {
    public String num;
    public String string;
    public MessageEvent event;
}
