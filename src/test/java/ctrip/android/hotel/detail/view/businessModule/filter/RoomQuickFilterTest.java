package ctrip.android.hotel.detail.view.businessModule.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;

/** The room answer's filters show as quick tags on the page; a tag narrows the rooms and a second tap restores them. */
@RunWith(RobolectricTestRunner.class)
public class RoomQuickFilterTest {

    private static void tap(HotelDetailActivity activity, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && view.isClickable()) {
                view.performClick();
                DetailPages.idle();
                return;
            }
        }
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void theBreakfastTagKeepsOnlyRoomsWithBreakfastUntilTappedAgain() throws InterruptedException {
        HotelDetailActivity activity = DetailPages.open();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        DetailPages.idle();
        assertEquals(4, page.mDetailCacheBean.getTileRoomList().size());

        tap(activity, "含早餐");
        assertEquals(3, page.mDetailCacheBean.getTileRoomList().size());
        for (HotelRoomInfoWrapper room : page.mDetailCacheBean.getTileRoomList()) {
            assertEquals("含早餐", room.getRoomInfo().roomTagList.stream().filter(t -> t.tagName.equals("5|1")).findFirst().get().title);
        }

        tap(activity, "含早餐");
        assertEquals(4, page.mDetailCacheBean.getTileRoomList().size());
    }
}
