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

    /** The text in the colour ("#RRGGBB") at the size in dp, bold when asked. */
    public static android.text.Spannable getSpannable(String text, int sizeDp, String color, boolean bold) {
        android.text.SpannableString span = new android.text.SpannableString(text == null ? "" : text);
        int end = span.length();
        span.setSpan(new android.text.style.AbsoluteSizeSpan(sizeDp, true), 0, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor(color)), 0, end,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            span.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
