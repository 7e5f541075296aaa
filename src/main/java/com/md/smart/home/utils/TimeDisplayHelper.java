/*
 * Static helpers that turn millisecond timestamps into display strings and parse strings back,
 * using the default time zone. processTimeDisplay and displayVehicleTime compare the calendar year
 * and day-of-year of a reference time and a shown time to choose between a relative text and an
 * absolute pattern. The other formatters each apply one fixed pattern. Most use shared
 * SimpleDateFormat constants, and a few build a new formatter per call. Going the other way,
 * dateToTimestamp yields seconds, stringToLong yields milliseconds, and getTime trims a datetime
 * string by character position.
 */
package com.md.smart.home.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示处理
 */
public class TimeDisplayHelper {
    /**
     * Threshold for 刚刚: 10 × 60 × 1000 = 600,000 ms. processTimeDisplay compares with <=, so a gap
     * of exactly ten minutes still counts.
     */
    private static final long DURATION_A_MONMENT_AGO = 10 * 60 * 1000;
    /**
     * Two-digit year, used by processTimeDisplay when the shown time falls in another calendar
     * year or on a later day of the current year.
     */
    private static final SimpleDateFormat SDF_EXACT_FULL = new SimpleDateFormat("yy-MM-dd", Locale.CHINA);
    private static final SimpleDateFormat SDF_EXACT_MONTH = new SimpleDateFormat("MM-dd", Locale.CHINA);
    private static final SimpleDateFormat SDF_EXACT_HOURS = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * Only ASCII letters are pattern letters, so the leading 昨天 is copied literally in front of
     * the hour and minute.
     */
    private static final SimpleDateFormat SDF_EXACT_YESTERDAY_HOURS = new SimpleDateFormat("昨天HH:mm", Locale.CHINA);


    private static final SimpleDateFormat ETC_SDF_EXACT_FULL = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static final SimpleDateFormat ETC_SDF_EXACT_FULL_MOUTH = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    private static final SimpleDateFormat ETC_SDF_EXACT_FULL_ALL = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private static final SimpleDateFormat ETC_SDF_EXACT_FULL_ALL_SECOND = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static final SimpleDateFormat MONTH_DAY_HOUR_MINUTE_TYPE = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    private static final SimpleDateFormat HOUR_MINUTE_MONTH_DAY_TYPE = new SimpleDateFormat("HH:mm MM-dd", Locale.CHINA);


    private static final SimpleDateFormat ETC_SDF_EXACT_HOUR_MINUTE_SECOND = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private static final SimpleDateFormat ETC_SDF_EXACT_HOUR_MINUTE = new SimpleDateFormat("HH:mm", Locale.CHINA);

    private static final SimpleDateFormat SDF_EXACT_FULL_FUL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * 处理时间显示
     *
     * @param currentTimeMillis 当前时间
     * @param timeMillis        将要显示的时间（即停留在时间轴时间）
     */
    public static String processTimeDisplay(long currentTimeMillis, long timeMillis) throws Exception {
        return processTimeDisplay(new Date(currentTimeMillis), new Date(timeMillis));
    }

    /**
     * 处理时间显示
     *
     * @param current 当前时间
     * @param show    将要显示的时间（即停留在时间轴时间）
     */
    public static String processTimeDisplay(Date current, Date show) throws Exception {
        // One Calendar serves both times: the year and day-of-year of current are read before
        // setTime(show) overwrites them, so these reads must stay ahead of the second setTime.
        Calendar cal = Calendar.getInstance();
        cal.setTime(current);
        int currentYear = cal.get(Calendar.YEAR);
        int currentDayOfYear = cal.get(Calendar.DAY_OF_YEAR);

        cal.setTime(show);
        int showYear = cal.get(Calendar.YEAR);
        int showDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        // True whenever the years differ in either direction. Day-of-year is only comparable
        // inside one year, which is why this check comes first: a shown time on the last day of
        // the previous year lands here and gets the full date rather than 昨天.
        if (currentYear - showYear > 0 || currentYear - showYear < 0) {
            return SDF_EXACT_FULL.format(show);
        } else {
            if (currentDayOfYear - showDayOfYear > 0) {
                // Example: with current on day 100, show on day 99 gives 昨天HH:mm, and show on day
                // 97 gives MM-dd.
                boolean isYesterday = currentDayOfYear - showDayOfYear == 1;
                if (isYesterday) {
                    return SDF_EXACT_YESTERDAY_HOURS.format(show);
                } else {
                    return SDF_EXACT_MONTH.format(show);
                }
            } else if (currentDayOfYear - showDayOfYear == 0) {
                // Same day, so the gap is measured in milliseconds: 5 minutes earlier gives
                // 300,000 <= 600,000 and returns 刚刚, while 30 minutes earlier gives HH:mm. A shown
                // time later today gives a negative gap, which also returns 刚刚.
                long duration = current.getTime() - show.getTime();
                if (duration <= DURATION_A_MONMENT_AGO) {
                    return "刚刚";
                } else {
                    return SDF_EXACT_HOURS.format(show);
                }
            } else {
                // Reached when show is on a later day of the current year.
                return SDF_EXACT_FULL.format(show);
            }
        }

    }


    /**
     * 返回年月日 带格式
     */
    public static String etcYearMouthDay(long currentTimeMillis, long timeMillis) {

        // The returned text is built from timeMillis alone, as yyyy-MM-dd, and currentTimeMillis
        // does not change it.
        Date current = new Date(currentTimeMillis);
        Date show = new Date(timeMillis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(current);
        cal.setTime(show);
        return ETC_SDF_EXACT_FULL.format(show);
    }


    /**
     * 返回指定天数之后的年月日 带格式
     */
    public static String etcYearMouthDayAfter(long currentTimeMillis, long timeMillis, int day) {

        Date current = new Date(currentTimeMillis);
        // The 24L literal makes the product a long, so large day counts avoid int overflow. Each
        // day adds 86,400,000 ms: day = 3 adds 259,200,000 ms, and a negative day moves the date
        // back.
        Date show = new Date(timeMillis + day * 24L * 60 * 60 * 1000);

        Calendar cal = Calendar.getInstance();
        cal.setTime(current);
        cal.setTime(show);
        return ETC_SDF_EXACT_FULL.format(show);
    }


    /**
     * 返回年月 带格式
     */
    public static String etcYearMouth(long currentTimeMillis, long timeMillis) {

        Date current = new Date(currentTimeMillis);
        Date show = new Date(timeMillis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(current);
        cal.setTime(show);
        return ETC_SDF_EXACT_FULL_MOUTH.format(show);
    }


    /**
     * 返回年月日时分 带格式
     */
    public static String etcTimeAll(long currentTimeMillis, long timeMillis) {

        Date current = new Date(currentTimeMillis);
        Date show = new Date(timeMillis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(current);
        cal.setTime(show);
        return ETC_SDF_EXACT_FULL_ALL.format(show);
    }

    /**
     * 获取年月日时分秒 带格式
     */
    public static String getTimeFormat(long timeMillis) {
        Date show = new Date();
        show.setTime(timeMillis);
        return ETC_SDF_EXACT_FULL_ALL_SECOND.format(show);
    }

    /**
     * 获取 时间 类型  MM-dd HH:mm
     */
    public static String getTimeMonthDayHourMinute(long time) {

        Date show = new Date();
        show.setTime(time);
        return MONTH_DAY_HOUR_MINUTE_TYPE.format(show);
    }

    /**
     * 获取 时间 类型  HH:mm MM-dd
     */
    public static String getTimeHourMinuteMonthDay(long time) {

        Date show = new Date();
        show.setTime(time);
        return HOUR_MINUTE_MONTH_DAY_TYPE.format(show);
    }


    /**
     * 获取 时间 类型  MM-dd
     */
    public static String getTimeMonthDay(long time) {

        Date show = new Date();
        show.setTime(time);
        return SDF_EXACT_MONTH.format(show);
    }

    /**
     * 获取 时间 类型yyyyMMdd
     */
    public static String getTimeYearMonthDay(long time) {

        Date show = new Date();
        show.setTime(time);
        // A fresh formatter is built on each call, producing an eight-digit yyyyMMdd string with
        // no separators.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(show);
    }

    /**
     * 获取 时间 类型yyyy-MM-dd HH:mm
     */
    public static String getTimeYearMonthDay2(long time) {
        Date show = new Date();
        show.setTime(time);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(show);
    }
    /**
     * 获取 时间 类型yyyy-MM-dd HH:mm:ss
     */
    public static String getTimeYearMonthDay3(long time) {
        Date show = new Date();
        show.setTime(time);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(show);
    }

    /***
     * 获取 时间 类型  HH:mm:ss
     */
    public static String getTimeHourMinuteSecond(long time) {

        Date show = new Date();
        show.setTime(time);
        return ETC_SDF_EXACT_HOUR_MINUTE_SECOND.format(show);
    }


    /***
     * 获取 时间 类型  HH:mm
     */
    public static String getTimeHourMinute(long time) {

        Date show = new Date();
        show.setTime(time);
        return ETC_SDF_EXACT_HOUR_MINUTE.format(show);
    }

    /***
     * 自定义格式化
     *
     * @param type 格式
     * @param time 时间
     */
    public static String getFormatTime(String type, long time) {

        Date show = new Date();
        show.setTime(time);
        // type is any SimpleDateFormat pattern. An invalid pattern makes the constructor throw
        // IllegalArgumentException, which is not caught here.
        return new SimpleDateFormat(type, Locale.CHINA).format(show);
    }

    public static long timestampTodayFormat(long timestamp){
        Calendar now = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(timestamp);

        // Only year, month and day-of-month are replaced with today's values, so the hour, minute,
        // second and millisecond of timestamp survive: 08:30:15.250 on any day becomes
        // 08:30:15.250 today.
        startCalendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        long finalTime = startCalendar.getTimeInMillis();
        SDF_EXACT_FULL_FUL.format(timestamp);
        SDF_EXACT_FULL_FUL.format(finalTime);
        return finalTime;
    }

    public static String displayVehicleTime(long timeMillis) {
        String time = "";
        try {
            Date current = new Date(System.currentTimeMillis());
            Date show = new Date(timeMillis);
            Calendar cal = Calendar.getInstance();
            cal.setTime(current);
            int currentYear = cal.get(Calendar.YEAR);
            int currentDayOfYear = cal.get(Calendar.DAY_OF_YEAR);

            cal.setTime(show);
            int showYear = cal.get(Calendar.YEAR);
            int showDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
            // Same branching as processTimeDisplay, but with no 昨天 or 刚刚 case: another year gives
            // yyyy-MM-dd, an earlier day this year gives MM-dd HH:mm, and today gives HH:mm.
            if (currentYear - showYear > 0 || currentYear - showYear < 0) {
                time = ETC_SDF_EXACT_FULL.format(show);
            } else {
                if (currentDayOfYear - showDayOfYear > 0) {
                    time = MONTH_DAY_HOUR_MINUTE_TYPE.format(show);
                } else if (currentDayOfYear - showDayOfYear == 0) {
                    time = SDF_EXACT_HOURS.format(show);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A shown time on a later day of the current year matches no branch, so the initial empty
        // string is returned, as it is after a caught exception.
        return time;
    }

    /**
     * 年月日时分秒转为时间戳（秒）
     *
     * @param datetime 形如"yyyy-MM-dd HH:mm:ss"
     */
    public static long dateToTimestamp(String datetime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            // Integer division drops the milliseconds, giving whole seconds. A parse failure and a
            // null datetime both end in the catch and return 0. The formatter uses the default
            // locale, not Locale.CHINA.
            return dateFormat.parse(datetime).getTime() / 1000;
        } catch (Exception e) {
        }
        return 0L;
    }

    /**
     * Returns 0 to 23 from HOUR_OF_DAY in the default time zone.
     */
    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // 时
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 截取月日时分
     */
    public static String getTime(String datetime) {
        if (TextUtils.isEmpty(datetime)) {
            return "";
        }
        // Inputs shorter than 15 characters return an empty string instead of being cut.
        if (datetime.length() < 15) {
            return "";
        }
        // Drops the first 5 and the last 3 characters: for a 19-character yyyy-MM-dd HH:mm:ss
        // string, this keeps indices 5 to 15, which is MM-dd HH:mm.
        return datetime.substring(5, datetime.length() - 3);
    }

    /**
     * 按指定格式将时间转化为long类型
     *
     * @param strTime 指定时间
     * @param format  指定格式
     * @return long 类型的时间
     */
    public static long stringToLong(String strTime, String format) throws ParseException {
        // Text that does not match format makes stringToDate throw ParseException, which
        // propagates to the caller. The result is in milliseconds, unlike dateToTimestamp, which
        // returns seconds.
        Date date = stringToDate(strTime, format);
        if (date == null) {
            return 0;
        } else {
            //调用Date方法转化为long类型时间
            return dateToLong(date);
        }
    }

    /**
     * 按指定格式将String类型转化为Date类型时间
     *
     * @param strTime 形如"1995-09-16 11:18:10"
     * @param format  格式化形式"yyyy/MM/dd hh:mm:ss"
     * @return 解析后的时间
     */
    public static Date stringToDate(String strTime, String format) throws ParseException {
        // A new formatter is built on each call with the default locale and time zone, so the
        // parsed instant depends on that zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.parse(strTime);
    }

    /**
     * 将Date类型日期转化为long类型
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }


}
