/*
 * Adds nothing to DateTimePickDialogUtil: the constructor passes its arguments through, so the
 * seeding order, the picker and the "yyyy-MM-dd" output are the same.
 */
package com.jalmetor.chinesemedical.Utils;

import android.app.Activity;

/**
 * 生日选择框（个人资料、入学申请）：同 DateTimePickDialogUtil，写 "yyyy-MM-dd"。
 */
public class DateTimePickDialogUtiltwo extends DateTimePickDialogUtil {

    public DateTimePickDialogUtiltwo(Activity activity, String initDateTime, String current) {
        super(activity, initDateTime, current);
    }
}
