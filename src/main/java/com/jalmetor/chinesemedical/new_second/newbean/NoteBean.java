/*
 * Carries an event, a string list and some text together in three public mutable fields.
 */
package com.jalmetor.chinesemedical.new_second.newbean;

import com.jalmetor.chinesemedical.Utils.MessageEvent;

import java.util.ArrayList;

public class NoteBean {
    public MessageEvent event;
    public ArrayList<String> list;
    public String text;
}
