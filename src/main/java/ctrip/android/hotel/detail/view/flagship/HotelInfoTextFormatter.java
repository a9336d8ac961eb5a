/*
 * Builds the display strings for a hotel info row: a location line, and a rating line and a price
 * line as spanned text. buildScoreText and buildPriceText get plain string pieces from private
 * helpers, wrap each in createStyledText and append them in a fixed order. The style for each
 * piece depends on whether bit 0x1000 of the hotel status bitmap is set. Every method is static
 * and first asks ASMUtils for a handler under one key and its own index, passing null as the
 * instance; a returned handler replaces the method body. Empty pieces become empty spans, so
 * appending them adds no text.
 */
package ctrip.android.hotel.detail.view.flagship;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.view.UI.list.HotelPeacockPlugin;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelAddInfoViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

public class HotelInfoTextFormatter {

    /**
     * 位置文案：有附近点时展示“靠近 + 附近点 · 商圈”，否则展示位置文案
     */
    public static String buildPositionText(WiseHotelInfoViewModel hotelView, TextView textViewHotelCoordinate) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 1) != null) {
            return (String) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 1).accessFunc(1, new Object[]{hotelView, textViewHotelCoordinate}, null);
        }
        if (hotelView == null) {
            return "";
        }

        String positionShowText = hotelView.hotelAddInfo.positionShowText;
        String shortestLocationText = positionShowText;
        // The text is expected as a template and a value separated by "|". With exactly two parts,
        // "{0}" in the first part is filled from the second, e.g. "near {0}|Harbour" becomes "near
        // Harbour". Any other number of parts keeps the raw text, pipes included.
        if (!TextUtils.isEmpty(positionShowText)) {
            String[] subTitles = positionShowText.split("\\|");
            if (subTitles.length == 2) {
                shortestLocationText = subTitles[0].replace("{0}", subTitles[1]);
                // 文案过宽时用“目的地”替代
                if (isTextTooWide(shortestLocationText, textViewHotelCoordinate.getPaint())) {
                    shortestLocationText = subTitles[0].replace("{0}", "目的地");
                }
            }
        }

        // A nearby point with both a distance text and a name overrides any position text. The
        // distance text is only checked and never shown. The zone is appended after " · " only
        // when it is non-empty.
        if (hotelView.nearbyPoi != null
                && !StringUtil.emptyOrNull(hotelView.nearbyPoi.distanceDisplayText)
                && !StringUtil.emptyOrNull(hotelView.nearbyPoi.name)) {
            shortestLocationText = "靠近" + hotelView.nearbyPoi.name +
                    (StringUtil.emptyOrNull(hotelView.hotelBasicInfo.zoneName) ? "" : " · " + hotelView.hotelBasicInfo.zoneName);
        }
        return shortestLocationText;
    }

    /**
     * Compares the pixel width of the text's bounds with the adapted screen width minus 116 dp.
     * For example, with a 1080 px width and 116 dp converting to 348 px, anything wider than 732
     * px is too wide. Null text or a null paint counts as not too wide.
     */
    public static Boolean isTextTooWide(String text, TextPaint textPaint) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 2) != null) {
            return (Boolean) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 2).accessFunc(2, new Object[]{text, textPaint}, null);
        }
        if (null == textPaint || null == text) {
            return false;
        }

        int maxLineWidth = HotelUtils.getAdaptScreenWidth();
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width() > maxLineWidth - DeviceInfoUtil.getPixelFromDip(116);
    }

    /**
     * 拼接点评文案
     */
    public static CharSequence buildScoreText(Context context, WiseHotelInfoViewModel hotelView) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 3) != null) {
            return (CharSequence) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 3).accessFunc(3, new Object[]{context, hotelView}, null);
        }
        // All pieces are computed up front because later helpers take the score, level and rank as
        // inputs to decide their separators.
        String customerPoint = getCustomerPoint(hotelView);
        String scoreUnit = getScoreUnit(customerPoint);
        String commentLevelText = getCommentLevelText(hotelView, customerPoint);
        String rankText = getRankText(hotelView);
        String voterCountText = getVoterCountText(hotelView, customerPoint, commentLevelText, rankText);
        String voterSuffix = getVoterSuffix(hotelView);
        int starStyle = getStarStyle(hotelView);

        SpannableStringBuilder commentTextBuilder = new SpannableStringBuilder();
        // Both voter pieces are empty exactly when the voter count is not positive. A hotel
        // without reviews therefore gets an empty builder, even if it has a score or a level.
        if (StringUtil.emptyOrNull(voterCountText)
                && StringUtil.emptyOrNull(voterSuffix)) {
            return commentTextBuilder;
        }

        // A score of "0" or "0.0" has already been blanked by getCustomerPoint, so it also takes
        // the placeholder branch.
        boolean noScore = TextUtils.isEmpty(customerPoint);

        HotelPeacockPlugin plugin = HotelPeacockPlugin.getInstance();
        // 没有评分，显示“暂无评分”
        if (noScore) {
            commentTextBuilder.append(createStyledText(context, "暂无评分",
                    plugin.getStyle(isLowStatus(hotelView), "$style_no_score"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
        }

        // 有评分
        if (!noScore) {
            commentTextBuilder.append(createStyledText(context, customerPoint,
                    plugin.getStyle(isLowStatus(hotelView), "$style_hotel_comment_point"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
        }

        // The remaining pieces are appended unconditionally, since each helper returns "" when its
        // data is missing. Example: score "4.7", level "Good", no rank and 1234 voters give "4.7 分
        // Good  1234条点评".
        commentTextBuilder.append(createStyledText(context, scoreUnit,
                plugin.getStyle(isLowStatus(hotelView), "$style_hotel_comment_point_unit"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));

        commentTextBuilder.append(createStyledText(context, commentLevelText,
                plugin.getStyle(isLowStatus(hotelView), "$style_hotel_comment_content"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));

        // The rank piece uses the style from getStarStyle, low or high depending on the rank,
        // instead of a fixed style key.
        commentTextBuilder.append(createStyledText(context, rankText, starStyle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));

        commentTextBuilder.append(createStyledText(context, voterCountText,
                plugin.getStyle(isLowStatus(hotelView), "$style_star_low"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));

        commentTextBuilder.append(createStyledText(context, voterSuffix,
                plugin.getStyle(isLowStatus(hotelView), "$style_star_low"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));

        return commentTextBuilder;
    }

    /**
     * Treats the literal strings "0" and "0.0" as no score and returns "" for them; any other
     * value, including null, is returned as is.
     */
    private static String getCustomerPoint(WiseHotelInfoViewModel hotelView) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 4) != null) {
            return (String) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 4).accessFunc(4, new Object[]{hotelView}, null);
        }
        String score = hotelView.hotelAddInfo.customerPoint;
        if ("0".equals(score) || "0.0".equals(score)) {
            return "";
        }
        return score;
    }

    private static String getScoreUnit(String score) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 5) != null) {
            return (String) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 5).accessFunc(5, new Object[]{score}, null);
        }
        if (!TextUtils.isEmpty(score)) {
            return " " + "分";
        }
        return "";
    }

    /**
     * Returns the comment level prefixed by one space when a score exists, keeping it apart from
     * the score unit; an empty level gives "". The builder starts empty, so the space depends on
     * the score alone.
     */
    private static String getCommentLevelText(WiseHotelInfoViewModel hotelView, String score) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 6) != null) {
            return (String) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 6).accessFunc(6, new Object[]{hotelView, score}, null);
        }
        StringBuilder result = new StringBuilder();
        HotelAddInfoViewModel hotelAddInfo = hotelView.hotelAddInfo;
        if (!TextUtils.isEmpty(hotelAddInfo.commentLevel)) {
            //如果输出过评分或点评标签，才继续添加空格
            if (result.length() > 0 || !TextUtils.isEmpty(score)) {
                result.append(" ");
            }

            result.append(hotelAddInfo.commentLevel);
        }
        return result.toString();
    }

    /**
     * Returns "" for a non-positive count. Otherwise a two-space separator comes first when any
     * earlier piece is non-empty. Counts above 99999 are capped, so 150000 becomes "99999+" while
     * 99999 stays as is.
     */
    private static String getVoterCountText(WiseHotelInfoViewModel hotelView, String score, String commentTag, String rankType) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 7) != null) {
            return (String) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 7).accessFunc(7, new Object[]{hotelView, score, commentTag, rankType}, null);
        }
        int commentCount = StringUtil.toInt(hotelView.hotelAddInfo.customerVoter);
        StringBuilder result = new StringBuilder();
        if (commentCount > 0) {
            if (!TextUtils.isEmpty(commentTag) || !TextUtils.isEmpty(score) || !StringUtil.isEmpty(rankType)) {
                result.append("  ");
            }

            if (commentCount <= 99999) {
                result.append(commentCount);
            } else {
                result.append("99999+");
            }
        }
        return result.toString();
    }

    /**
     * Uses the same positive-count test as getVoterCountText, so the count and the suffix are
     * always empty or present together.
     */
    private static String getVoterSuffix(WiseHotelInfoViewModel hotelView) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 8) != null) {
            return (String) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 8).accessFunc(8, new Object[]{hotelView}, null);
        }
        int commentCount = StringUtil.toInt(hotelView.hotelAddInfo.customerVoter);
        return commentCount > 0 ? "条点评" : "";
    }

    /**
     * A non-empty rank gets a leading space; an empty rank is returned unchanged.
     */
    private static String getRankText(WiseHotelInfoViewModel hotelView) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 9) != null) {
            return (String) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 9).accessFunc(9, new Object[]{hotelView}, null);
        }
        HotelAddInfoViewModel hotelAddInfo = hotelView.hotelAddInfo;
        return StringUtil.isEmpty(hotelAddInfo.rankType) ? hotelAddInfo.rankType : " " + hotelAddInfo.rankType;
    }

    /**
     * Rank "0" selects the low star style, and any other value, null included, selects the high
     * one. Both styles are resolved for the hotel's low-status flag.
     */
    private static int getStarStyle(WiseHotelInfoViewModel hotelView) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 10) != null) {
            return (Integer) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 10).accessFunc(10, new Object[]{hotelView}, null);
        }
        HotelPeacockPlugin plugin = HotelPeacockPlugin.getInstance();
        HotelAddInfoViewModel hotelAddInfo = hotelView.hotelAddInfo;
        int styleLow = plugin.getStyle(isLowStatus(hotelView), "$style_star_low");
        int styleHigh = plugin.getStyle(isLowStatus(hotelView), "$style_star_high");
        return "0".equals(hotelAddInfo.rank) ? styleLow : styleHigh;
    }

    /**
     * Tests only bit 0x1000 of hotelStatusBitMap and ignores the other bits: 0x1001 is low status
     * and 0x0FFF is not.
     */
    private static boolean isLowStatus(WiseHotelInfoViewModel hotelView) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 11) != null) {
            return (Boolean) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 11).accessFunc(11, new Object[]{hotelView}, null);
        }
        return (hotelView.hotelStatusBitMap & 0x1000) == 0x1000;
    }

    /**
     * Appends the currency, the amount and a trailing "起" suffix. When there is no price, the
     * amount becomes "暂无价格" and the suffix is dropped, but the currency stays. The three styles
     * each switch on the low-status flag.
     */
    public static CharSequence buildPriceText(Context context, WiseHotelInfoViewModel hotelView) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 12) != null) {
            return (CharSequence) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 12).accessFunc(12, new Object[]{context, hotelView}, null);
        }
        boolean noPrice;

        String price = hotelView.avgPriceValueForDisplay;
        String currency = HotelUtil.getFormatCurrency(hotelView.avgPrice.currency);
        boolean lowStatus = isLowStatus(hotelView);
        // Both the display string and the numeric value are checked, so a non-empty display string
        // still counts as no price when priceValue is 0 or below.
        if (TextUtils.isEmpty(price) ||
                hotelView.avgPrice.price.priceValue <= 0) {
            noPrice = true;
        } else {
            noPrice = false;
        }

        SpannableStringBuilder priceTextBuilder = new SpannableStringBuilder("");
        int priceTextStyle = lowStatus ? 906690645 : 906690641;
        int priceStartTextStyle = lowStatus ? 906690643 : 906690637;
        int rmbStyle = lowStatus ? 906690643 : 906690802;

        if (noPrice) {
            price = "暂无价格";
        }

        priceTextBuilder.append(createStyledText(context, currency, rmbStyle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));

        priceTextBuilder.append(createStyledText(context, price, priceTextStyle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));

        if (!noPrice) {
            priceTextBuilder.append(createStyledText(context, "起", priceStartTextStyle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
        }

        return priceTextBuilder;
    }

    /**
     * Wraps the whole text in one TextAppearanceSpan built from the style resource, with the
     * caller's span flags. A null context or empty text yields an empty SpannableString, which
     * lets callers append pieces without checking them.
     */
    public static SpannableString createStyledText(Context context, String text, int styleResId, int flags) {
        if (ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 13) != null) {
            return (SpannableString) ASMUtils.getInterface("0616f3b28f0c781ad15e472584718671", 13).accessFunc(13, new Object[]{context, text, new Integer(styleResId), new Integer(flags)}, null);
        }
        if (context == null) {
            return new SpannableString("");
        }

        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }

        SpannableString commentLabel = new SpannableString(text);
        commentLabel.setSpan(new TextAppearanceSpan(context, styleResId), 0, text.length(), flags);
        return commentLabel;
    }
}
