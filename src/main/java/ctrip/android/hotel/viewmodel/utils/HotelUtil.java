package ctrip.android.hotel.viewmodel.utils;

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
}
