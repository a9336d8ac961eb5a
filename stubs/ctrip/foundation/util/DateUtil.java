// Stand-in for the app platform's date helpers (outside code, not served). Format 6 is the day
// form the hotel requests use, yyyyMMdd. A comparison level of 2 compares whole days.
package ctrip.foundation.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {
    public static final int SIMPLEFORMATTYPE6 = 6;
    public static final int SIMPLEFORMATTYPE11 = 11;

    /** Formats by number: 1 yyyy-MM-dd HH:mm:ss, 6 yyyyMMdd, 7 M月d日, 11 yyyy-MM-dd. */
    private static String pattern(int type) {
        switch (type) {
            case 1:
                return "yyyy-MM-dd HH:mm:ss";
            case SIMPLEFORMATTYPE6:
                return "yyyyMMdd";
            case 7:
                return "M月d日";
            case 11:
                return "yyyy-MM-dd";
            case 17:
                return "MM-dd";
            default:
                return null;
        }
    }

    /** A yyyyMMdd date in the numbered format. */
    public static String CalendarStrBySimpleDateFormat(String date, int type) {
        return getCalendarStrBySimpleDateFormat(getCalendarByDateStr(date), type);
    }

    /** The day of a yyyyMMdd text, or null when it does not parse. */
    public static Calendar getCalendarByDateStr(String date) {
        return date == null || date.length() < 8 ? null : getCalendarByDateTimeStr(date.substring(0, 8));
    }

    /** A copy of the calendar moved by amount of the field; null for no calendar. */
    public static Calendar calculateCalendar(Calendar calendar, int field, int amount) {
        if (calendar == null) {
            return null;
        }
        Calendar c = (Calendar) calendar.clone();
        c.add(field, amount);
        return c;
    }

    /** -1, 0 or 1 as first is before, at or after second at the level (2: days); -1 when either is missing. */
    public static int compareCalendarByLevel(Calendar first, Calendar second, int level) {
        if (first == null || second == null) {
            return -1;
        }
        return Long.compare(cut(first, level), cut(second, level));
    }

    public static int compareDateStringByLevel(String first, String second, int level) {
        return compareCalendarByLevel(getCalendarByDateTimeStr(first), getCalendarByDateTimeStr(second), level);
    }

    /** Today as yyyyMMdd. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /** Now as yyyyMMddHHmmss. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getShowWeekByCalendar2(Calendar calendar) {
        return calendar == null ? "" : WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The day of the week of a yyyyMMdd date ("周一" …). */
    public static String getShowWeek2(String date) {
        return getShowWeekByCalendar2(getCalendarByDateStr(date));
    }

    /** The public holiday on a yyyyMMdd date, "" when none is known (the platform's holiday table is not here). */
    public static String getHolidayString(String date) {
        return HOLIDAYS.getOrDefault(date == null ? "" : date, "");
    }

    private static final java.util.Map<String, String> HOLIDAYS = new java.util.HashMap<>();

    /** Stores the holiday name of a yyyyMMdd date (what the platform's holiday sync does). */
    public static void putHoliday(String date, String name) {
        if (date != null && name != null) {
            HOLIDAYS.put(date, name);
        }
    }

    /** The calendar in the numbered format; "" for no calendar or an unknown format. */
    public static String getCalendarStrBySimpleDateFormat(Calendar calendar, int type) {
        String pattern = pattern(type);
        if (calendar == null || pattern == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** The day of the calendar as yyyyMMdd. */
    public static String getDateString(Calendar calendar) {
        return getCalendarStrBySimpleDateFormat(calendar, SIMPLEFORMATTYPE6);
    }

    /** The time of a yyyyMMddHHmmss (or yyyyMMdd) text, or null when it does not parse. */
    public static Calendar getCalendarByDateTimeStr(String text) {
        if (text == null || text.length() < 8) {
            return null;
        }
        String pattern = text.length() >= 14 ? "yyyyMMddHHmmss" : "yyyyMMdd";
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.US);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(text.substring(0, pattern.length())));
            return calendar;
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    /** The calendar cut to the level: 1 month, 2 day, 3 hour, 4 minute; else to the millisecond. */
    private static long cut(Calendar c, int level) {
        Calendar t = (Calendar) c.clone();
        switch (level) {
            case 1:
                t.set(Calendar.DAY_OF_MONTH, 1);
                // fall through
            case 2:
                t.set(Calendar.HOUR_OF_DAY, 0);
                // fall through
            case 3:
                t.set(Calendar.MINUTE, 0);
                // fall through
            case 4:
                t.set(Calendar.SECOND, 0);
                t.set(Calendar.MILLISECOND, 0);
                break;
            default:
                break;
        }
        return t.getTimeInMillis();
    }

    public static boolean firstCalendarBeforeSecondCalendar(Calendar first, Calendar second, int level) {
        return first != null && second != null && cut(first, level) < cut(second, level);
    }

    public static boolean firstCalendarAfterSecondCalendar(Calendar first, Calendar second, int level) {
        return first != null && second != null && cut(first, level) > cut(second, level);
    }

    public static boolean firstDateStrEquleSecondDateStr(Calendar first, Calendar second, int level) {
        return first != null && second != null && cut(first, level) == cut(second, level);
    }
}
