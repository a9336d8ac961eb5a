package ctrip.android.hotel.framework.extension.span;

import android.text.TextUtils;

import java.util.List;

/** Builds styled text for the hotel pages. */
public class HotelSpannedCompat {

    /**
     * Appends the text to sb as HTML, with every occurrence of each highlight word wrapped in a
     * font tag of the given colour. Null text appends nothing.
     */
    public static void getHighLightSb(String text, List<String> highLights, StringBuffer sb, String color) {
        if (text == null || sb == null) {
            return;
        }
        String result = TextUtils.htmlEncode(text);
        if (highLights != null) {
            for (String word : highLights) {
                if (TextUtils.isEmpty(word)) {
                    continue;
                }
                String encoded = TextUtils.htmlEncode(word);
                result = result.replace(encoded, "<font color='" + color + "'>" + encoded + "</font>");
            }
        }
        sb.append(result);
    }
}
