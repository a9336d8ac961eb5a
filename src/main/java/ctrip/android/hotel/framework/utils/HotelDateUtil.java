package ctrip.android.hotel.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Check-in and check-out dates, written yyyyMMdd. */
public class HotelDateUtil {
    private static Date parse(String date) {
        if (date == null || date.length() < 8) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(date.substring(0, 8));
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date in the given pattern ("M月d日" …), or "" for a date that does not parse. */
    public static String formatTimeStr(String date, String pattern) {
        Date d = parse(date);
        return d == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    /** Both dates parse, check-in is not before today and check-out is after check-in. */
    public static boolean isValidCheckDate(String checkIn, String checkOut) {
        Date in = parse(checkIn);
        Date out = parse(checkOut);
        if (in == null || out == null) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return !in.before(today.getTime()) && out.after(in);
    }

    /** Today as yyyyMMdd. */
    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Today at a hotel of the city as yyyyMMdd (the city's stored hours on top of the phone's time). */
    public static String today(int cityId) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(ctrip.android.hotel.framework.storage.cache.HotelCacheableDB.instance().getCurrentDateForHotel(cityId, "", "").getTime());
    }

    /** Whether it is now past midnight and before 6 in the morning in the city's local time, when yesterday can still be chosen as check-in. */
    public static boolean isCurrentDateMidnight(int cityId) {
        return ctrip.android.hotel.framework.storage.cache.HotelCacheableDB.instance().getCurrentDateForHotel(cityId, "", "").get(Calendar.HOUR_OF_DAY) < 6;
    }

    /** The date (yyyyMMdd, time ignored) as a calendar at its midnight, or null when it does not parse. */
    public static Calendar getCalendarByDateTimeStr(String date) {
        Date d = parse(date);
        if (d == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;
    }

    /** The whole days from the first to the second calendar (negative when the second is earlier). */
    public static int calcTwoDate(Calendar from, Calendar to) {
        long dayMillis = 24L * 60 * 60 * 1000;
        long fromDay = (from.getTimeInMillis() + from.get(Calendar.ZONE_OFFSET) + from.get(Calendar.DST_OFFSET)) / dayMillis;
        long toDay = (to.getTimeInMillis() + to.get(Calendar.ZONE_OFFSET) + to.get(Calendar.DST_OFFSET)) / dayMillis;
        return (int) (toDay - fromDay);
    }
}
