package ctrip.android.hotel.detail.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.base.ui.ctcalendar.DoubleCalendarDialog;

/** The date bar opens the stay calendar through the bus; the picked stay shows in the bar and the rooms are priced for it. */
@RunWith(RobolectricTestRunner.class)
public class StayCalendarTest {

    private static View shown(HotelDetailActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void theDateBarOpensTheCalendarAndThePickedStayIsShownAndPriced() throws InterruptedException {
        HotelDetailActivity activity = DetailPages.open();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        DetailPages.idle();
        shown(activity, "1月10日").performClick();
        DoubleCalendarDialog calendar = (DoubleCalendarDialog) ShadowDialog.getLatestDialog();
        calendar.findDay("20270115").performClick();
        calendar.findDay("20270118").performClick();
        DetailPages.idle();

        assertEquals("20270115", page.mDetailCacheBean.getCheckInDate());
        assertTrue(shown(activity, "1月18日") != null && shown(activity, "3晚") != null);
        assertEquals(3, page.mDetailCacheBean.getTileRoomList().get(0).getRoomInfo().priceInfo.get(0).totalDays);
    }
}
