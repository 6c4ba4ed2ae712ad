package com.jalmetor.chinesemedical.encrypt;

/**
 * Item type of a chat list field.
 */
public class Talklistbean {

    public static class Listbean {
    }
}
