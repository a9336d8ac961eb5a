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
        return isValidDate(checkInDate, isTodayBeforeDawn, Calendar.getInstance());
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
}
