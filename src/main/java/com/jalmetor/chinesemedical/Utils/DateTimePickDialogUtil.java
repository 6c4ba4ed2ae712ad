/*
 * Shows a date-only picker and writes the chosen day into a TextView as "yyyy-MM-dd". The
 * constructor seeds a shared Calendar from the text field's current date, then tries a
 * "yyyy年MM月dd日 HH:mm" timestamp, and otherwise uses the present moment. dateTimePicKDialog reads
 * that Calendar to preset the picker and writes the confirmed date back into it.
 * DateTimePickDialogUtilThree also uses the static parse helper.
 */
package com.jalmetor.chinesemedical.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jalmetor.chinesemedical.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择框：选中的日期以 "yyyy-MM-dd" 写进给定的文本框。
 */
public class DateTimePickDialogUtil {

    protected final Activity activity;
    /**
     * Holds the picker's start date and is overwritten on confirm, so a dialog built again from
     * the same instance opens on the last chosen day.
     */
    protected final Calendar calendar = Calendar.getInstance();

    /**
     * @param initDateTime 当前时间，格式 "yyyy年MM月dd日 HH:mm"
     * @param current      文本框里已有的日期（"yyyy-MM-dd"），有就从它开始选
     */
    public DateTimePickDialogUtil(Activity activity, String initDateTime, String current) {
        this.activity = activity;
        // The field's existing date wins. If it is missing or cannot be parsed, the initial
        // timestamp is tried, and if both fail the calendar keeps the current time.
        Date date = parse(current, "yyyy-MM-dd");
        if (date == null) {
            date = parse(initDateTime, "yyyy年MM月dd日 HH:mm");
        }
        if (date != null) {
            calendar.setTime(date);
        }
    }

    public AlertDialog dateTimePicKDialog(final TextView inputDate) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_datetime_pick, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
        // The shared layout also holds a time picker, which is hidden here because only a date is
        // wanted.
        view.findViewById(R.id.timepicker).setVisibility(View.GONE);
        // Calendar months are 0-based, and so are DatePicker months, so the value passes through
        // without adjustment.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        return new AlertDialog.Builder(activity)
                .setTitle("选择日期")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        inputDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime()));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * Returns null instead of throwing for null, empty or unparseable text, so callers only need a
     * null check.
     */
    protected static Date parse(String text, String pattern) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
