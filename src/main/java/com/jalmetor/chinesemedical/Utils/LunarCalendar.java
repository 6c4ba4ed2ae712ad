/*
 * Converts a Gregorian date to a lunar year, month, day and leap flag by counting days from the
 * lunar new year of 1900 and walking the packed YEAR_INFO table. solarToLunar first subtracts
 * whole lunar years, whose lengths yearDays sums from monthDays. It then subtracts whole months of
 * the year it landed in, and what remains is the zero-based day within that month.
 */
package com.jalmetor.chinesemedical.Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 公历转农历（1900—2100 年）。
 * 每个农历年一项：低 13 位依次是该年各月（含闰月，按出现顺序）是否为大月（30 天），
 * 第 13 位起是闰哪个月（0 为无闰月）。农历 1900 年正月初一是公历 1900-01-31。
 */
public class LunarCalendar {

    private static final int MIN_YEAR = 1900;

    private static final int[] YEAR_INFO = {
            0x116d2, 0x00752, 0x00ea5, 0x0b64a, 0x0064b, 0x00a9b, 0x09556, 0x0056a, 0x00b59, 0x05752,
            0x00752, 0x0db25, 0x00b25, 0x00a4b, 0x0b4ab, 0x002ad, 0x0056b, 0x06b69, 0x00da9, 0x0fd92,
            0x00e92, 0x00d25, 0x0da4d, 0x00a56, 0x002b6, 0x095b5, 0x006d4, 0x00ea9, 0x05e92, 0x00e92,
            0x0cd26, 0x0052b, 0x00a57, 0x0b2b6, 0x00b5a, 0x006d4, 0x06ec9, 0x00749, 0x0f693, 0x00a93,
            0x0052b, 0x0ca5b, 0x00aad, 0x0056a, 0x09b55, 0x00ba4, 0x00b49, 0x05a93, 0x00a95, 0x0f52d,
            0x00536, 0x00aad, 0x0b5aa, 0x00db2, 0x00da4, 0x07d49, 0x00d4a, 0x10a95, 0x00a97, 0x00556,
            0x0cab5, 0x00ad5, 0x006d2, 0x08ea5, 0x00ea5, 0x0064a, 0x06c97, 0x00a9b, 0x0f55a, 0x0056a,
            0x00b69, 0x0b752, 0x00b52, 0x00b25, 0x0964b, 0x00a4b, 0x114ab, 0x002ad, 0x0056d, 0x0cb69,
            0x00da9, 0x00d92, 0x09d25, 0x00d25, 0x15a4d, 0x00a56, 0x002b6, 0x0e5b5, 0x006d5, 0x00ea9,
            0x0be92, 0x00e92, 0x00d26, 0x06a56, 0x00a57, 0x114d6, 0x0035a, 0x006d5, 0x0aec9, 0x00749,
            0x00693, 0x0952b, 0x0052b, 0x00a5b, 0x0555a, 0x0056a, 0x0fb55, 0x00ba4, 0x00b49, 0x0ba93,
            0x00a95, 0x0052d, 0x08a6d, 0x00ab5, 0x135aa, 0x005d2, 0x00da5, 0x0dd4a, 0x00e4a, 0x00c95,
            0x0952e, 0x00556, 0x00ab5, 0x055b2, 0x006d2, 0x0cea5, 0x00f25, 0x0064a, 0x0ac97, 0x004ab,
            0x0055b, 0x06ad6, 0x00b69, 0x17752, 0x00b52, 0x00b25, 0x0da4b, 0x00a4b, 0x004ab, 0x0a55b,
            0x005ad, 0x00b6a, 0x05b52, 0x00d92, 0x0fd25, 0x00d25, 0x00a55, 0x0b4ad, 0x004b6, 0x005b5,
            0x06daa, 0x00ec9, 0x11e92, 0x00e92, 0x00d26, 0x0ca56, 0x00a57, 0x004d6, 0x086d5, 0x00755,
            0x00749, 0x06e93, 0x00693, 0x0f52b, 0x0052b, 0x00a5b, 0x0b55a, 0x0056a, 0x00b65, 0x0974a,
            0x00b49, 0x11a95, 0x00a95, 0x0052d, 0x0caad, 0x00ab5, 0x005aa, 0x08ba5, 0x00da5, 0x00d4a,
            0x07c95, 0x00c96, 0x0f94e, 0x00556, 0x00ab5, 0x0b5b2, 0x006d2, 0x00ea5, 0x08e4a, 0x0068b,
            0x10c97, 0x004ab, 0x0055b, 0x0cad6, 0x00b6a, 0x00752, 0x09725, 0x00b45, 0x00a8b, 0x0549b,
            0x004ab
    };

    /**
     * @return {农历年, 农历月, 农历日, 是否闰月(1/0)}
     */
    public static int[] solarToLunar(int year, int month, int day) {
        // Dates before the 1900 start are clamped to day 0, so they map to the first day of the
        // first month of lunar 1900.
        long offset = daysSince1900NewYear(year, month, day);
        int lunarYear = MIN_YEAR;
        int i = 0;
        // The bound stops at the last table entry, so the loop never reads past the array.
        while (i < YEAR_INFO.length - 1 && offset >= yearDays(i)) {
            offset -= yearDays(i);
            i++;
        }
        lunarYear += i;
        int info = YEAR_INFO[i];
        // The bits above the month bits give the leap month's number: 0 means the year has 12
        // months, and any other value means 13.
        int leap = info >> 13;
        int monthCount = leap == 0 ? 12 : 13;
        int index = 0;
        while (index < monthCount - 1 && offset >= monthDays(info, index)) {
            offset -= monthDays(info, index);
            index++;
        }
        int lunarMonth = index + 1;
        int isLeap = 0;
        // After a leap month, indices run one ahead of month numbers. Example with leap = 4: index
        // 3 is month 4, index 4 is leap month 4 (isLeap 1), and index 5 is ordinary month 5.
        if (leap > 0 && index >= leap) {
            lunarMonth = index;
            isLeap = index == leap ? 1 : 0;
        }
        // The remaining offset is zero-based, hence the +1: an offset of 0 is the first day of the
        // month.
        return new int[]{lunarYear, lunarMonth, (int) offset + 1, isLeap};
    }

    private static long daysSince1900NewYear(int year, int month, int day) {
        // UTC has no daylight-saving shifts, so the millisecond difference is a whole number of
        // days and the division is exact.
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear() drops the hour, minute and other fields, so both instants fall at midnight of
        // their dates.
        utc.clear();
        utc.set(MIN_YEAR, Calendar.JANUARY, 31);
        long start = utc.getTimeInMillis();
        utc.clear();
        utc.set(year, month - 1, day);
        return Math.max(0, (utc.getTimeInMillis() - start) / 86400000L);
    }

    private static int monthDays(int info, int index) {
        // A set bit at position index makes that month slot 30 days; an unset bit makes it 29.
        return (info & (1 << index)) != 0 ? 30 : 29;
    }

    private static int yearDays(int i) {
        int info = YEAR_INFO[i];
        int count = (info >> 13) == 0 ? 12 : 13;
        int sum = 0;
        for (int m = 0; m < count; m++) {
            sum += monthDays(info, m);
        }
        return sum;
    }
}
