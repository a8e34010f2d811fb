/*
 * Converts between epoch milliseconds, calendar fields and date strings, using the default time
 * zone and locale through Calendar and SimpleDateFormat. Each method is a standalone static helper
 * that builds its own Calendar or formatter per call, so no state is shared between calls. Day
 * arithmetic adds fixed 24-hour multiples of the millisecond constants instead of rolling calendar
 * fields. Two methods read localized text from the application resources via BaseApplication, and
 * the month listing takes its day entries from CalendarDayGenerator.
 */
package com.alritro.repository.util;

import com.meltelor.danaai.libbase.R;
import com.alritro.repository.base.BaseApplication;
import calendar.CalendarDayGenerator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DateUtils {

    /**
     * Millisecond durations shared by the relative-time text and the day offsets; a day here is
     * exactly 24 hours.
     */
    private static final long MOC_TIME_MILLIS_MINUTE = 60000L;
    private static final long MOC_TIME_MILLIS_HOUR = 3600000L;
    private static final long MOC_TIME_MILLIS_DAY = 86400000L;
    private static final long MOC_TIME_MILLIS_WEEK = 604800000L;
    // 31 天
    private static final long MOC_TIME_MILLIS_MONTH = 2678400000L;

    /**
     * Picks the first bucket whose bound exceeds the elapsed time, e.g. 90 minutes gives "1 小时前",
     * 5 hours gives "5 小时前", and 10 days gives 10/7 = 1, so "1 周前". Anything past 31 days becomes
     * "1 个月前", and a future timestamp makes the difference negative, which lands in "刚刚".
     */
    public static String formatTimeToText(long timeStamp) {
        long time = System.currentTimeMillis() - timeStamp;// 毫秒为单位
        if (time < 1 * MOC_TIME_MILLIS_MINUTE)
            return "刚刚";
        else if (time < 2 * MOC_TIME_MILLIS_MINUTE)
            return "1 分钟前";
        else if (time < MOC_TIME_MILLIS_HOUR)
            return time / MOC_TIME_MILLIS_MINUTE + " 分钟前";
        else if (time < 2 * MOC_TIME_MILLIS_HOUR)
            return "1 小时前";
        else if (time < MOC_TIME_MILLIS_DAY)
            return time / MOC_TIME_MILLIS_HOUR + " 小时前";
        else if (time < 2 * MOC_TIME_MILLIS_DAY)
            return "昨天";
        else if (time < MOC_TIME_MILLIS_WEEK)
            return time / MOC_TIME_MILLIS_DAY + " 天前";
        else if (time < MOC_TIME_MILLIS_MONTH)
            return time / MOC_TIME_MILLIS_WEEK + " 周前";
        else
            return "1 个月前";
    }

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String getCurrentTime(String pattern) {
        SimpleDateFormat s = new SimpleDateFormat(pattern);
        return s.format(new Date());
    }

    /**
     * @param time 时间对应的毫秒数
     * @return 对应的星期几
     */
    public static int getDayOfWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Little tips: For Calendar.DAY_OF_WEEK: 1 is Sunday and 7 is Saturday.
        return dayOfWeek;
    }

    /**
     * @param beginTime 起始时间对应的毫秒数
     * @return 从起始时间到现在的天数
     */
    public static int getDaysToToday(long beginTime) {
        // Integer division truncates toward zero, so 36 hours ago counts as 1 and anything under
        // 24 hours counts as 0; this is elapsed time, not calendar days crossed.
        return (int) ((new Date().getTime() - beginTime) / MOC_TIME_MILLIS_DAY);
    }

    /**
     * Builds "year-MM-day" strings for every entry CalendarDayGenerator returns for the month
     * containing the given time; the day part is whatever precedes the localized day label in each
     * entry, taken as is.
     */
    public static List<String> getIntervalDaysForMonth(long currentTimeMillis) {
        String sDay = BaseApplication.getInstance().getString(R.string.day);
        List<String> resList = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTimeMillis);
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added before it is passed on and printed.
        int month = c.get(Calendar.MONTH)+1;
        List<String> daysList = CalendarDayGenerator.createDayList(year, month);
        String strMonth = String.valueOf(month);
        // Pads single-digit months, e.g. 3 becomes "03" while 11 stays "11".
        if (strMonth.length() == 1) {
            strMonth = "0" + strMonth;
        }
        for (String dayStr : daysList) {
            // Each entry must contain the R.string.day text; if indexOf returns -1, substring(0,
            // -1) throws StringIndexOutOfBoundsException.
            String day = dayStr.substring(0, dayStr.indexOf(sDay));
            resList.add(year + "-" + strMonth + "-" + day);
        }
        return resList;
    }

    /**
     * Returns seven timestamps for the Sunday-to-Saturday week containing the input, with days[0]
     * the Sunday. Slot i holds the input plus (i - (dayOfWeek - 1)) whole days, so every slot
     * keeps the input's time of day; e.g. a Wednesday (dayOfWeek 4) puts the input in days[3] and
     * days[0] three days earlier.
     */
    public static long[] getIntervalDaysForWeek(long currentTimeMillis) {
        long[] days = new long[7];
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTimeMillis);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {//对应输入1、2、3、4、5、6、7
            case 1:     //输入1
                days[0] = currentTimeMillis;
                days[1] = currentTimeMillis + MOC_TIME_MILLIS_DAY;
                days[2] = currentTimeMillis + 2 * MOC_TIME_MILLIS_DAY;
                days[3] = currentTimeMillis + 3 * MOC_TIME_MILLIS_DAY;
                days[4] = currentTimeMillis + 4 * MOC_TIME_MILLIS_DAY;
                days[5] = currentTimeMillis + 5 * MOC_TIME_MILLIS_DAY;
                days[6] = currentTimeMillis + 6 * MOC_TIME_MILLIS_DAY;
                break;
            case 2:     //输入2
                days[0] = currentTimeMillis - MOC_TIME_MILLIS_DAY;
                days[1] = currentTimeMillis;
                days[2] = currentTimeMillis + MOC_TIME_MILLIS_DAY;
                days[3] = currentTimeMillis + 2 * MOC_TIME_MILLIS_DAY;
                days[4] = currentTimeMillis + 3 * MOC_TIME_MILLIS_DAY;
                days[5] = currentTimeMillis + 4 * MOC_TIME_MILLIS_DAY;
                days[6] = currentTimeMillis + 5 * MOC_TIME_MILLIS_DAY;
                break;
            case 3:     //输入3
                days[0] = currentTimeMillis - 2 * MOC_TIME_MILLIS_DAY;
                days[1] = currentTimeMillis - MOC_TIME_MILLIS_DAY;
                days[2] = currentTimeMillis;
                days[3] = currentTimeMillis + MOC_TIME_MILLIS_DAY;
                days[4] = currentTimeMillis + 2 * MOC_TIME_MILLIS_DAY;
                days[5] = currentTimeMillis + 3 * MOC_TIME_MILLIS_DAY;
                days[6] = currentTimeMillis + 4 * MOC_TIME_MILLIS_DAY;
                break;
            case 4:     //输入4
                days[0] = currentTimeMillis - 3 * MOC_TIME_MILLIS_DAY;
                days[1] = currentTimeMillis - 2 * MOC_TIME_MILLIS_DAY;
                days[2] = currentTimeMillis - MOC_TIME_MILLIS_DAY;
                days[3] = currentTimeMillis;
                days[4] = currentTimeMillis + MOC_TIME_MILLIS_DAY;
                days[5] = currentTimeMillis + 2 * MOC_TIME_MILLIS_DAY;
                days[6] = currentTimeMillis + 3 * MOC_TIME_MILLIS_DAY;
                break;
            case 5:     //输入5
                days[0] = currentTimeMillis - 4 * MOC_TIME_MILLIS_DAY;
                days[1] = currentTimeMillis - 3 * MOC_TIME_MILLIS_DAY;
                days[2] = currentTimeMillis - 2 * MOC_TIME_MILLIS_DAY;
                days[3] = currentTimeMillis - MOC_TIME_MILLIS_DAY;
                days[4] = currentTimeMillis;
                days[5] = currentTimeMillis + MOC_TIME_MILLIS_DAY;
                days[6] = currentTimeMillis + 2 * MOC_TIME_MILLIS_DAY;
                break;
            case 6:     //输入6
                days[0] = currentTimeMillis - 5 * MOC_TIME_MILLIS_DAY;
                days[1] = currentTimeMillis - 4 * MOC_TIME_MILLIS_DAY;
                days[2] = currentTimeMillis - 3 * MOC_TIME_MILLIS_DAY;
                days[3] = currentTimeMillis - 2 * MOC_TIME_MILLIS_DAY;
                days[4] = currentTimeMillis - MOC_TIME_MILLIS_DAY;
                days[5] = currentTimeMillis;
                days[6] = currentTimeMillis + MOC_TIME_MILLIS_DAY;
                break;
            case 7:     //输入7
                days[0] = currentTimeMillis - 6 * MOC_TIME_MILLIS_DAY;
                days[1] = currentTimeMillis - 5 * MOC_TIME_MILLIS_DAY;
                days[2] = currentTimeMillis - 4 * MOC_TIME_MILLIS_DAY;
                days[3] = currentTimeMillis - 3 * MOC_TIME_MILLIS_DAY;
                days[4] = currentTimeMillis - 2 * MOC_TIME_MILLIS_DAY;
                days[5] = currentTimeMillis - MOC_TIME_MILLIS_DAY;
                days[6] = currentTimeMillis;
                break;
        }
        return days;
    }

    /**
     * Reparses a yyyy-MM-dd string and rebuilds it as month-day without zero padding, so month 03
     * day 05 becomes "3-5"; on a ParseException the input is returned unchanged.
     */
    public static String getMonthDayFromYMDString(String str) {
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        String temp = "";
        try {
            Date date = dateFormater.parse(str);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            temp = (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
            temp = str;
        }

        return temp;
    }

    /**
     * Minutes are not wrapped at 60 and leftover milliseconds are dropped, e.g. 125000 gives
     * "02:05" and 3725000 gives "62:05".
     */
    public static String getTimeStrByMills(long mills) {
        int minutes = (int) (mills / (1000 * 60));
        int seconds = (int) ((mills % (1000 * 60)) / 1000);
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * The month is one-based and unpadded, so a March time yields the year followed by "-3".
     */
    public static String getYMChartsDate(long date) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(date);
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int realMonth = month + 1;
        return year + "-" + realMonth;
    }

    /**
     * Formats the day lying the given number of 24-hour periods before now: 0 is today, 1 is
     * yesterday, and a negative count moves into the future.
     */
    public static String getYMDDay(int date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long currentTimeMillis = System.currentTimeMillis();
        // MOC_TIME_MILLIS_DAY is a long, so the int count is widened before multiplying and the
        // product does not overflow int.
        long timeMillis = currentTimeMillis - date * MOC_TIME_MILLIS_DAY;
        return dateFormat.format(new Date(timeMillis));
    }

    /**
     * 判断两个日期是否相同
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Comparing formatted yyyy-MM-dd strings checks the calendar date in the default time zone
        // and ignores the time of day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date1).equals(format.format(date2));
    }

    /**
     * Maps DAY_OF_WEEK 1 (Sunday) through 7 onto indices 0 to 6 of R.array.weeks, so that array
     * needs seven entries starting with Sunday.
     */
    public static String transferDayToWeek(long millis) {
        String[] week = BaseApplication.getInstance().getResources().getStringArray(R.array.weeks);
        Date date = new Date(millis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        index = index < 0 ? 0 : index;
        return week[index];
    }

    public static String transferLongToFormat(long timeMillis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(timeMillis));
    }

    /**
     * On a ParseException the current time is returned instead, so callers cannot tell a failed
     * parse from a parsed value by the result alone.
     */
    public static long transferStringByFormat(String time, String pattern) {
        long millis = 0;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date parse = format.parse(time);
            millis = parse.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            millis = System.currentTimeMillis();
        }
        return millis;
    }

    /**
     * When StringUtils.isNumeric accepts the text it is read as epoch milliseconds; otherwise the
     * current time is used, and both paths go through the long overload.
     */
    public static String transferLongToFormat(String time, String pattern) {
        long value = System.currentTimeMillis();
        if (StringUtils.isNumeric(time)) {
            value = Long.parseLong(time);
        }
        return transferLongToFormat(value, pattern);
    }
}
