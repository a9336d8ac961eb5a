package ctrip.android.hotel.viewmodel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Price and stay-length helpers of the hotel view models. */
public class HotelUtil {
    /** The symbol shown before a price: "¥" for RMB/CNY or none, else the currency's symbol or code. */
    public static String getFormatCurrency(String currency) {
        if (currency == null || currency.isEmpty() || "RMB".equalsIgnoreCase(currency) || "CNY".equalsIgnoreCase(currency)) {
            return "¥";
        }
        try {
            return Currency.getInstance(currency.toUpperCase(Locale.ROOT)).getSymbol(Locale.CHINA);
        } catch (IllegalArgumentException e) {
            return currency;
        }
    }

    /**
     * Nights between two yyyyMMdd dates; 0 when either does not parse. With countCheckOutDay the
     * check-out day counts too (days, not nights).
     */
    public static int getDayCount(String checkIn, String checkOut, boolean countCheckOutDay) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            long millis = format.parse(checkOut).getTime() - format.parse(checkIn).getTime();
            int days = (int) TimeUnit.MILLISECONDS.toDays(millis + TimeUnit.HOURS.toMillis(1));
            return countCheckOutDay ? days + 1 : days;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
