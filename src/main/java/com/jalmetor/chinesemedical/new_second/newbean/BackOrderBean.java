/*
 * Carries an order's id, name, phone, address and tag with a MessageEvent in public fields, with
 * no accessors or checks.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import com.jalmetor.chinesemedical.Utils.MessageEvent;

public class BackOrderBean {

    public String id;
    public String name;
    public  String phone;
    public  String address;
    public  String tag;
    public MessageEvent event;
}
