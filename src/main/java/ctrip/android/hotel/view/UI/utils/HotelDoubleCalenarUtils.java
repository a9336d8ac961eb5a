package ctrip.android.hotel.view.UI.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Date rules of the hotel stay calendar. */
public class HotelDoubleCalenarUtils {

    /**
     * Whether a check-in date (yyyyMMdd) can still be booked: today or later; in the small hours
     * (isTodayBeforeDawn) yesterday's date too, since that night has not ended. Unreadable dates
     * are not valid.
     */
    public static boolean isValidDate(int cityId, String checkInDate, boolean isTodayBeforeDawn) {
        return isValidDate(checkInDate, isTodayBeforeDawn, ctrip.android.hotel.framework.storage.cache.HotelCacheableDB.instance().getCurrentDateForHotel(cityId, "", ""));
    }

    static boolean isValidDate(String checkInDate, boolean isTodayBeforeDawn, Calendar now) {
        if (checkInDate == null || checkInDate.length() < 8) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Calendar checkIn = Calendar.getInstance();
        try {
            checkIn.setTime(format.parse(checkInDate.substring(0, 8)));
        } catch (ParseException e) {
            return false;
        }
        Calendar firstDay = (Calendar) now.clone();
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        firstDay.set(Calendar.MILLISECOND, 0);
        if (isTodayBeforeDawn) {
            firstDay.add(Calendar.DAY_OF_MONTH, -1);
        }
        return !checkIn.before(firstDay);
    }

    private static String day(String date, String pattern) {
        return ctrip.android.hotel.framework.utils.HotelDateUtil.formatTimeStr(date, pattern);
    }

    /** "今天" for today's check-in (or a flexible date's plain day), else "M月d日"; before dawn "今天凌晨". */
    public static CharSequence getCheckInDescriptionText(String checkIn, boolean flexible, int cityId, boolean isOversea) {
        String today = ctrip.android.hotel.framework.utils.HotelDateUtil.today(cityId);
        if (!flexible && checkIn != null && checkIn.startsWith(today)) {
            return "今天";
        }
        return day(checkIn, "M月d日");
    }

    /** The check-out day ("M月d日"), "今天中午" when a before-dawn stay ends today. */
    public static CharSequence getCheckOutDescriptionText(String checkIn, String checkOut, boolean isTodayBeforeDawn, int cityId, boolean isOversea) {
        String today = ctrip.android.hotel.framework.utils.HotelDateUtil.today(cityId);
        if (isTodayBeforeDawn && checkOut != null && checkOut.startsWith(today)) {
            return "今天中午";
        }
        return day(checkOut, "M月d日");
    }

    /** Whether a before-dawn stay (check-in yesterday) leaves this morning: one night ending today. */
    public static boolean isShowMoringDepart(String checkIn, String checkOut, int cityId, boolean isTodayBeforeDawn) {
        String today = ctrip.android.hotel.framework.utils.HotelDateUtil.today(cityId);
        return isTodayBeforeDawn && checkOut != null && checkOut.startsWith(today);
    }

    /** Whether the stay checks in yesterday while it is now before 6 in the morning (the city's local time): last night's stay, which can still begin (not for universal coupons). */
    public static boolean isTodayBeforDawn(String checkIn, int cityId, boolean isUniversalCoupon) {
        Calendar yesterday = ctrip.android.hotel.framework.storage.cache.HotelCacheableDB.instance().getCurrentDateForHotel(cityId, "", "");
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return !isUniversalCoupon && ctrip.android.hotel.framework.utils.HotelDateUtil.isCurrentDateMidnight(cityId) && checkIn != null
                && checkIn.startsWith(new SimpleDateFormat("yyyyMMdd", Locale.US).format(yesterday.getTime()));
    }

    /** Opens the stay calendar with the options (the platform's calendar page answers through the bus). */
    public static void goToCheckDateDoubleCalendar(android.app.Activity activity, ctrip.android.hotel.framework.HotelDoubleCalenarOptions options) {
        ctrip.android.bus.Bus.callData(activity, "hotel/double_calendar", options);
    }

    public static void goToUniversalCouponDoubleCalendar(android.app.Activity activity, ctrip.android.hotel.framework.HotelDoubleCalenarOptions options) {
        ctrip.android.bus.Bus.callData(activity, "hotel/universal_coupon_calendar", options);
    }
}
