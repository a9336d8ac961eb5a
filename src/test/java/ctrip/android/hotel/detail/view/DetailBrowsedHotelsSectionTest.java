/*
 * The detail page is opened for one hotel after another, every row of its group list is rendered
 * as text, and the test checks that a hotel opened earlier appears under the recently browsed
 * title. Tapping that row must start the detail page for that hotel. Browse history lives in the
 * session under "#hotel_user_browse" and is cleared first, so the first opening has nothing to
 * show.
 */
package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.bus.Bus;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;

/** The hotels the user opened before (the page's browse-history request, 1036) show in the recently browsed hotels section. */
@RunWith(RobolectricTestRunner.class)
public class DetailBrowsedHotelsSectionTest {

    private HotelDetailActivity activity;

    /** The page's list, row by row, once the section answers are in; the row of the first text holding {@code tap} is tapped. */
    private String rows(int hotelId, String tap) throws InterruptedException {
        // A bus object is registered before each opening, ahead of opening the page.
        Bus.register(new HotelDetailBusObject("hotel_detail"));
        activity = DetailPages.openFromList(hotelId, 5, false);
        // Waits for the page's section requests to be answered before the rows are read.
        DetailPages.settle();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        GroupListAdapter list = page.getGroupListAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each row.
            View row = list.getView(i, null, (ViewGroup) page.getView());
            String texts = ViewTexts.of(row, " | ");
            // Only the first row whose text holds the given text is tapped; clearing tap stops any
            // later match from being tapped too.
            if (tap != null && texts.contains(tap)) {
                row.performClick();
                tap = null;
            }
            rows.append(texts).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void theHotelsBrowsedBeforeShowUnderTheTitleAndATapOpensTheHotel() throws Exception {
        Session.getSessionInstance().removeAttribute("#hotel_user_browse");
        // With the history just cleared, the first visit has no browsed hotels, so the section and
        // its title are absent.
        assertFalse(rows(1001, null).contains("最近浏览酒店"));
        // Visiting 1002 records it in the browse history.
        rows(1002, null);
        String rows = rows(1001, "国贸商务酒店");
        assertTrue(rows, rows.contains("最近浏览酒店"));
        // all loaded, the section stands below the around-hotel lists, above the same-brand recommendation
        String section = rows.substring(rows.indexOf("最近浏览酒店"), rows.indexOf("同品牌酒店推荐"));
        assertTrue(section, section.contains("国贸商务酒店"));
        assertFalse(section.contains("陆家嘴国际商务酒店"));
        assertFalse(section.contains("外滩江景酒店(人民广场店)"));
        // Runs the work the tap posted on the main looper, so the started activity is there to
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(1002, ((HotelDetailPageRequest) opened.getSerializableExtra(HotelDetailPageRequest.EXTRA_KEY)).hotelId);
    }
}
