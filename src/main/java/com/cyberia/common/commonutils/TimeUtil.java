/*
 * Turns millisecond timestamps into display text: formatData applies one of the pattern strings
 * below, getDateCompareNow chooses a relative phrase from the gap to the current clock and falls
 * back to formatData for old times, and getOffectDay counts whole days between two times.
 */
package com.cyberia.common.commonutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {
    public static String dateFormat = "yyyy-MM-dd HH:mm:ss";
    public static String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static String dateFormatYMD = "yyyy-MM-dd";
    public static String dateFormatYMD3 = "yyyyMMdd";
    public static String dateFormatMDHM = "MM-dd HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    //按格式输出毫秒时间
    public static String formatData(String pattern, long milliseconds) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }

    //与当前时间比较（毫秒）：刚刚、x分钟前、x小时前、x天前，超过 30 天显示日期
    public static String getDateCompareNow(long milliseconds) {
        // A timestamp in the future gives a negative diff, so it takes the first branch.
        long diff = System.currentTimeMillis() - milliseconds;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            // Integer division truncates: a gap of 150 minutes is 9,000,000 ms, and 9,000,000 /
            // 3,600,000 = 2, so the text is 2小时前.
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return formatData(dateFormatYMD, milliseconds);
    }

    //两个毫秒时间相差的天数（first - second）
    public static int getOffectDay(long first, long second) {
        // The result truncates toward zero: a 36-hour gap gives 1, and a gap of minus 36 hours
        // gives -1.
        return (int) ((first - second) / DAY);
    }
}
