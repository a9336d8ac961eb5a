package ctrip.android.hotel.common;

import android.text.SpannableStringBuilder;

/** Appends a hotel's star or diamond rank marks to its name. */
public class HotelRankImageHelper {

    private static final HotelRankImageHelper INSTANCE = new HotelRankImageHelper();

    private static final String STAR = "\u2605";
    private static final String DIAMOND = "\u25C6";

    public static HotelRankImageHelper getSingleInstance() {
        return INSTANCE;
    }

    /**
     * Appends one mark per star level (at most 5): stars for licensed and oversea ratings, diamonds
     * for the others. A star level of 0 or less appends nothing. With addSpace a space goes first.
     */
    public void replace(SpannableStringBuilder builder, boolean isOversea, int star, boolean isLicenseStar,
                        boolean addSpace) {
        if (builder == null || star <= 0) {
            return;
        }
        String mark = (isOversea || isLicenseStar) ? STAR : DIAMOND;
        if (addSpace && builder.length() > 0 && builder.charAt(builder.length() - 1) != ' ') {
            builder.append(' ');
        }
        for (int i = 0; i < Math.min(star, 5); i++) {
            builder.append(mark);
        }
    }
}
