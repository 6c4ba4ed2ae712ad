/*
 * Date helpers. getDateByFormat parses a string using a SimpleDateFormat pattern, and
 * getWeekNumber turns a Date into a Chinese weekday label. The two can be chained to label a date
 * string with its weekday.
 */
package com.jalmetor.chinesemedical.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 日期转换成星期
 */
public class DateUtil {
    public  static  String getWeekNumber(Date strDate){
        String week;
        Calendar cd = new GregorianCalendar(); 
        try {
            // A null date makes setTime throw, and the method then returns the error label
            // instead.
            cd.setTime(strDate);
        }catch (Exception e){
            return "错误";
        }
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 maps Sunday to 0. For
        // example, a Wednesday gives 4 - 1 = 3.
        int intTemp = cd.get(Calendar.DAY_OF_WEEK) - 1;
        switch (intTemp){
            case 0:
                week = "周日";
                break;
            case 1:
                week = "周一";
                break;
            case 2:
                week = "周二";
                break;
            case 3:
                week = "周三";
                break;
            case 4:
                week = "周四";
                break;
            case 5:
                week = "周五";
                break;
            case 6:
                week = "周六";
                break;

            default:
                week = "周日";
                break;
        }
        return week;
    }

    /**
     * Returns null when the text does not match the pattern. Parsing uses the default locale and
     * time zone.
     */
    public static  Date getDateByFormat(String strDate, String pattern){
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = mSimpleDateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
