/*
 * Checks the price and score texts that HotelInfoTextFormatter builds for a hotel row from a
 * WiseHotelInfoViewModel. hotel() fills only the fields these texts read: the display price, the
 * price value in cents with its currency, the customer score, the voter count and a fixed comment
 * level. Each assertion compares the built text's string form, so spans and styling are not
 * checked.
 */
package ctrip.android.hotel.detail.view.flagship;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/** The price and score lines of a hotel row in the flagship hotel list. */
@RunWith(RobolectricTestRunner.class)
public class HotelInfoTextFormatterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the display price, price value, score and voter count vary between cases; the comment
     * level is always the same.
     */
    private static WiseHotelInfoViewModel hotel(String price, long cents, String point, String voters) {
        WiseHotelInfoViewModel model = new WiseHotelInfoViewModel();
        model.avgPriceValueForDisplay = price;
        model.avgPrice.currency = "RMB";
        model.avgPrice.price.priceValue = cents;
        model.hotelAddInfo.customerPoint = point;
        model.hotelAddInfo.customerVoter = voters;
        model.hotelAddInfo.commentLevel = "超棒";
        return model;
    }

    @Test
    public void priceTextShowsStartPriceOrNoPrice() {
        // A display price with a nonzero value gives the start price: "300" with a value of 30000
        // shows as a price with a trailing 起.
        assertEquals("¥300起", HotelInfoTextFormatter.buildPriceText(context, hotel("300", 30000, "", "")).toString());
        // A zero price value, or an empty display price, gives the no-price text even when the
        // other field is set.
        assertEquals("¥暂无价格", HotelInfoTextFormatter.buildPriceText(context, hotel("300", 0, "", "")).toString());
        assertEquals("¥暂无价格", HotelInfoTextFormatter.buildPriceText(context, hotel("", 30000, "", "")).toString());
    }

    @Test
    public void scoreTextJoinsScoreLevelAndCappedReviewCount() {
        // Score, level and review count are joined with the spacing shown here.
        assertEquals("4.6 分 超棒  1234条点评",
                HotelInfoTextFormatter.buildScoreText(context, hotel("", 0, "4.6", "1234")).toString());
        // Worked: a score of "0.0" shows the no-score text directly before the level, and 120000
        // voters is capped at 99999+.
        assertEquals("暂无评分超棒  99999+条点评",
                HotelInfoTextFormatter.buildScoreText(context, hotel("", 0, "0.0", "120000")).toString());
        // Zero voters gives empty text even with a score present.
        assertEquals("", HotelInfoTextFormatter.buildScoreText(context, hotel("", 0, "4.6", "0")).toString());
    }
}
