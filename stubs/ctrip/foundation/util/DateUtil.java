// Stand-in for the app platform's date helpers (outside code, not served). Format 6 is the day
// form the hotel requests use, yyyyMMdd. A comparison level of 2 compares whole days.
package ctrip.foundation.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {
    public static final int SIMPLEFORMATTYPE6 = 6;

    private static String pattern(int type) {
        return type == SIMPLEFORMATTYPE6 ? "yyyyMMdd" : null;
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
