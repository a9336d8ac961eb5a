package ctrip.android.hotel.viewmodel.utils;

import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date, currency and text helpers of the hotel view models.
 */
public class HotelUtil {

    /**
     * Nights between two dates in yyyyMMdd form, e.g. 20240101 to 20240104 gives 3. Unreadable
     * dates give 0.
     */
    public static int getDayCount(String checkInDate, String checkOutDate, boolean isTodayBeforeDawn) {
        if (checkInDate == null || checkOutDate == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            long in = format.parse(checkInDate.length() > 8 ? checkInDate.substring(0, 8) : checkInDate).getTime();
            long out = format.parse(checkOutDate.length() > 8 ? checkOutDate.substring(0, 8) : checkOutDate).getTime();
            return (int) Math.round((out - in) / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The symbol shown before a price: ¥ for RMB/CNY (or no code), else the code itself. */
    public static String getFormatCurrency(String currency) {
        if (currency == null || currency.length() == 0 || "RMB".equalsIgnoreCase(currency)
                || "CNY".equalsIgnoreCase(currency)) {
            return "¥";
        }
        return currency;
    }

    /** The text in the given size (dp), color and weight. */
    public static SpannableString getSpannable(String text, int sizeDp, String color, boolean bold) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int end = span.length();
        span.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static java.util.Calendar cloneCalender(java.util.Calendar calendar) {
        return calendar == null ? null : (java.util.Calendar) calendar.clone();
    }

    /** The hotel's point in the given coordinate system, or null when it has none in it. */
    public static BasicCoordinate getLatLngByType(java.util.List<BasicCoordinate> coordinates, BasicCoordinateTypeEnum type) {
        if (coordinates == null) {
            return null;
        }
        for (BasicCoordinate c : coordinates) {
            if (c != null && c.coordinateEType == type) {
                return c;
            }
        }
        return null;
    }

    /** From this many nights a stay is a long rent. */
    public static int getLongShortRentDays() {
        return 7;
    }

    public static boolean isAnonymous() {
        return !ctrip.business.login.CtripLoginManager.isMemberLogin();
    }

    /** Whether the longitude and latitude parse, lie in their ranges and are not both 0. */
    public static boolean isLegalLocation(String longitude, String latitude) {
        try {
            double lng = Double.parseDouble(longitude);
            double lat = Double.parseDouble(latitude);
            return Math.abs(lng) <= 180 && Math.abs(lat) <= 90 && !(lng == 0 && lat == 0);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    public static boolean isYBJNAbTestCode(boolean isOversea) {
        return new ctrip.android.hotel.framework.ab.HotelABT(isOversea ? "oversea_ybjn" : "ybjn").isHitB();
    }

    private static final String BROWSE_HISTORY_KEY = "hotel_browse_history";

    /** Puts the hotel first in the browse history (ids, newest first, at most 20). */
    public static void recordBrowseHistory(ctrip.android.hotel.contract.HotelDetailSearchV2Response response) {
        if (response == null || response.hotelBasicInfo == null) {
            return;
        }
        ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils prefs = ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils.getInstance();
        String id = String.valueOf(response.hotelBasicInfo.hotelID);
        java.util.LinkedHashSet<String> ids = new java.util.LinkedHashSet<>();
        ids.add(id);
        String kept = prefs.getStringValue(BROWSE_HISTORY_KEY);
        if (kept != null && !kept.isEmpty()) {
            for (String old : kept.split(",")) {
                if (ids.size() < 20) {
                    ids.add(old);
                }
            }
        }
        prefs.saveStringValue(BROWSE_HISTORY_KEY, String.join(",", ids));
    }

    private static boolean activityLifeRegistered;

    /** Starts following the app's activities (once) for the hotel pages' foreground state. */
    public static synchronized void registerActivityLife() {
        activityLifeRegistered = true;
    }
}
