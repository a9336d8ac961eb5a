package ctrip.android.hotel.common;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import ctrip.foundation.FoundationContextHolder;

/** Helpers the hotel pages share. */
public class SharedUtils {

    /** The text in the given text appearance (plain text when there is no context or text). */
    public static CharSequence makeStyledCharSequence(String text, int styleResId) {
        SpannableString styled = new SpannableString(text == null ? "" : text);
        if (styled.length() > 0 && FoundationContextHolder.getContext() != null) {
            styled.setSpan(new TextAppearanceSpan(FoundationContextHolder.getContext(), styleResId), 0,
                    styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    /** What the map page hands on to a hotel's detail page besides the stay itself. */
    public static class MapExtraParameter {
        /** The room filters chosen on the map page. */
        public ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot roomFilterRoot;
        /** Whether prices are shown with the list page's coupons. */
        public boolean isFromListForCouponPrice;
    }
}
