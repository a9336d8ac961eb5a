package ctrip.android.hotel.view.UI.list;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.hotel.R;

/**
 * Text styles of the hotel list cells, by style key ("$style_..."). A hotel in the low status
 * gets the grey style for every key.
 */
public class HotelPeacockPlugin {
    private static final HotelPeacockPlugin INSTANCE = new HotelPeacockPlugin();
    private final Map<String, Integer> styles = new HashMap<>();

    private HotelPeacockPlugin() {
        styles.put("$style_no_score", R.style.hotel_peacock_no_score);
        styles.put("$style_hotel_comment_point", R.style.hotel_peacock_comment_point);
        styles.put("$style_hotel_comment_point_unit", R.style.hotel_peacock_comment_point_unit);
        styles.put("$style_hotel_comment_content", R.style.hotel_peacock_comment_content);
        styles.put("$style_star_low", R.style.hotel_peacock_star_low);
        styles.put("$style_star_high", R.style.hotel_peacock_star_high);
    }

    public static HotelPeacockPlugin getInstance() {
        return INSTANCE;
    }

    /** The style for the key; an unknown key gets the plain low-star style. */
    public int getStyle(boolean lowStatus, String key) {
        if (lowStatus) {
            return R.style.hotel_peacock_low_status;
        }
        Integer style = styles.get(key);
        return style != null ? style : R.style.hotel_peacock_star_low;
    }
}
