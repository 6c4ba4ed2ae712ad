package com.jalmetor.chinesemedical.activity;

/**
 * 课程版权声明网页（extras "title"、"url"），显示方式同 Webview_Activity。
 */
public class Webview_two_Activity extends Webview_Activity {
}
