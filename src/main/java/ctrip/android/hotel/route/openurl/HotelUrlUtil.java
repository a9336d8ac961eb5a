package ctrip.android.hotel.route.openurl;

import android.net.Uri;

import java.util.Map;

/** Builds app URLs from a base and query parameters. */
public class HotelUrlUtil {

    /**
     * {@code base} with each non-null entry of {@code params} appended as an encoded query
     * parameter, e.g. ("ctrip://wireless/hotel_netstar", {bu=EBK}) gives
     * "ctrip://wireless/hotel_netstar?bu=EBK"; "" for an empty base.
     */
    public static String urlMap2String(String base, Map<?, ?> params) {
        if (base == null || base.isEmpty()) {
            return "";
        }
        Uri.Builder builder = Uri.parse(base).buildUpon();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.appendQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build().toString();
    }
}
