package ctrip.android.hotel.framework;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The check-in and check-out dates the hotel pages share (yyyyMMdd); tonight until the user picks. */
public class HotelGlobalDateCache {
    private static final HotelGlobalDateCache INSTANCE = new HotelGlobalDateCache();

    private String checkInDate = "";
    private String checkOutDate = "";

    public static HotelGlobalDateCache getInstance() {
        return INSTANCE;
    }

    /** The check-in date; before dawn (isTodayBeforeDawn) "tonight" began yesterday. */
    public synchronized String getCheckInDate(boolean isTodayBeforeDawn) {
        if (checkInDate.isEmpty()) {
            return day(isTodayBeforeDawn ? -1 : 0);
        }
        return checkInDate;
    }

    public synchronized String getCheckOutDate(boolean isTodayBeforeDawn) {
        if (checkOutDate.isEmpty()) {
            return day(isTodayBeforeDawn ? 0 : 1);
        }
        return checkOutDate;
    }

    public synchronized void setCheckDates(String checkIn, String checkOut) {
        checkInDate = checkIn == null ? "" : checkIn;
        checkOutDate = checkOut == null ? "" : checkOut;
    }

    /** Keeps the page's stay as the shared dates. */
    public void update(ctrip.android.hotel.framework.model.HotelPageCacheBean page) {
        update(page, "");
    }

    /** Keeps the page's stay as the shared dates; reason says why (for the log). */
    public void update(ctrip.android.hotel.framework.model.HotelPageCacheBean page, String reason) {
        if (page != null) {
            setCheckDates(page.getCheckInDate(), page.getCheckOutDate());
        }
    }

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.getTime());
    }
}
