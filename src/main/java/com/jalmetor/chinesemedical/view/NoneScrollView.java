package com.jalmetor.chinesemedical.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 不显示滚动条、滚到头没有回弹光晕的 ScrollView。
 */
public class NoneScrollView extends ScrollView {

    public NoneScrollView(Context context) {
        this(context, null);
    }

    public NoneScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
