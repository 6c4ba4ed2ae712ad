/*
 * Shows a date-and-time picker for a visit time. On confirm it produces two strings from the same
 * moment: a "yyyy-MM-dd HH:mm" value stored through Utils.saveAdd, and a display string with the
 * weekday that goes into the TextView. The Calendar is seeded once from a "yyyy年MM月dd日 HH:mm"
 * timestamp, or left at the current time when that cannot be parsed, and each confirmed choice
 * updates it.
 */
package com.jalmetor.chinesemedical.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jalmetor.chinesemedical.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 就诊时间选择框（日期和时间）：文本框里写 "yyyy年MM月dd日 周X HH:mm"，
 * 同时用 Utils.saveAdd 存 "yyyy-MM-dd HH:mm"（新建医案提交时用）。
 */
public class DateTimePickDialogUtilThree {

    private final Activity activity;
    private final Calendar calendar = Calendar.getInstance();

    /**
     * @param initDateTime 初始时间，格式 "yyyy年MM月dd日 HH:mm"
     */
    public DateTimePickDialogUtilThree(Activity activity, String initDateTime) {
        this.activity = activity;
        Date date = DateTimePickDialogUtil.parse(initDateTime, "yyyy年MM月dd日 HH:mm");
        if (date != null) {
            calendar.setTime(date);
        }
    }

    public AlertDialog dateTimePicKDialog(final TextView inputDate) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_datetime_pick, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timepicker);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // 24-hour mode keeps the picker's hour in line with HOUR_OF_DAY, which both presets the
        // picker and reads it back.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        return new AlertDialog.Builder(activity)
                .setTitle("选择时间")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This call does not reset seconds or milliseconds, but neither output
                        // format shows them.
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        Date date = calendar.getTime();
                        Utils.saveAdd(activity, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date));
                        // The single "-" in this pattern is a placeholder. No digit or Chinese
                        // character around it is a hyphen, so replace swaps exactly that one for
                        // whatever DateUtil.getWeekNumber returns for the date.
                        String text = new SimpleDateFormat("yyyy年MM月dd日 - HH:mm", Locale.CHINA).format(date);
                        inputDate.setText(text.replace("-", DateUtil.getWeekNumber(date)));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
