package ctrip.android.hotel.detail.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.base.ui.ctcalendar.DoubleCalendarDialog;

/**
 * The date bar opens the stay calendar through the bus; the days touched where the calendar lays them out pick the stay,
 * which shows in the bar, and the rooms are priced for it.
 */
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

    /** Touches the day where the calendar lays it out, after a finger's drag brings it on screen. */
    private static void touchDay(DoubleCalendarDialog calendar, String yyyyMMdd) {
        View scroller = calendar.getWindow().getDecorView().findViewById(android.R.id.content);
        while (!(scroller instanceof ScrollView)) {
            scroller = ((ViewGroup) scroller).getChildAt(0);
        }
        DetailPages.touch(DetailPages.dragUntilInMiddle(scroller, () -> calendar.findDay(yyyyMMdd)));
    }

    @Test
    public void theDateBarOpensTheCalendarAndThePickedStayIsShownAndPriced() throws InterruptedException {
        for (Object[] hotel : new Object[][]{{1001, 5, false, "¥798"}, {2001, 4, true, "¥1020"}}) {
            HotelDetailActivity activity = DetailPages.openFromList((int) hotel[0], (int) hotel[1], (boolean) hotel[2]);
            HotelDetailPeaCockFragment page = DetailPages.page(activity);
            DetailPages.idle();
            ListView list = activity.findViewById(906559578);
            DetailPages.touch(DetailPages.dragUntilInMiddle(list, () -> shown(activity, "1月10日")));
            DoubleCalendarDialog calendar = (DoubleCalendarDialog) ShadowDialog.getLatestDialog();
            // the same day touched twice is a check-in picked again: the calendar stays, the stay is not changed
            touchDay(calendar, "20270115");
            touchDay(calendar, "20270115");
            assertTrue(calendar.isShowing());
            assertEquals("20270110", page.mDetailCacheBean.getCheckInDate());
            touchDay(calendar, "20270117");
            DetailPages.idle();

            assertEquals("20270115", page.mDetailCacheBean.getCheckInDate());
            DetailPages.dragUntilInMiddle(list, () -> shown(activity, "1月17日"));
            assertTrue(shown(activity, "2晚") != null);
            // the first room's first rate, priced for the two weekend nights (it was 688 and 880 a night)
            DetailPages.dragUntilInMiddle(list, () -> shown(activity, (String) hotel[3])); // 1001011, 2001011
        }
    }
}
