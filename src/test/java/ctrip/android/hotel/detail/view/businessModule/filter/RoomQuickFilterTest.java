/*
 * Opens detail pages from the list for two hotels and touches the quick tag 含早餐 twice on each,
 * checking the tiled room count after each touch and that every room kept carries that tag.
 */
package ctrip.android.hotel.detail.view.businessModule.filter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;

/** The room answer's filters show as quick tags on the page; a tag narrows the rooms and a second touch restores them. */
@RunWith(RobolectricTestRunner.class)
public class RoomQuickFilterTest {

    /** A finger's touch on the tag where it lies, once the page's list is dragged to it. */
    private static void touch(HotelDetailActivity activity, String text) throws InterruptedException {
        DetailPages.touch(DetailPages.dragUntilInMiddle(activity.findViewById(906559578), () -> {
            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // Only a shown, clickable view with the text counts; when none is found, null is
            // handed to the drag helper.
            return found.stream().filter(view -> view.isShown() && view.isClickable()).findFirst().orElse(null);
        }));
        DetailPages.idle();
    }

    @Test
    public void theBreakfastTagKeepsOnlyRoomsWithBreakfastUntilTouchedAgain() throws InterruptedException {
        // Each row holds the three openFromList arguments, the third as 0 or 1 for the boolean,
        // then the tiled rooms before the tag and after it; hotel 1001 goes from 4 to 3.
        int[][] hotels = {{1001, 5, 0, 4, 3}, {2001, 4, 1, 2, 1}};
        for (int[] hotel : hotels) {
            HotelDetailActivity activity = DetailPages.openFromList(hotel[0], hotel[1], hotel[2] == 1);
            HotelDetailPeaCockFragment page = DetailPages.page(activity);
            DetailPages.idle();
            assertEquals(hotel[3], page.mDetailCacheBean.getTileRoomList().size());

            touch(activity, "含早餐");
            assertEquals(hotel[4], page.mDetailCacheBean.getTileRoomList().size());
            for (HotelRoomInfoWrapper room : page.mDetailCacheBean.getTileRoomList()) {
                // Each remaining room's tag named 5|1 must carry the title 含早餐; get() throws
                // NoSuchElementException if a room lacks that tag.
                assertEquals("含早餐", room.getRoomInfo().roomTagList.stream().filter(t -> t.tagName.equals("5|1")).findFirst().get().title);
            }

            touch(activity, "含早餐");
            // The second touch must restore the full count.
            assertEquals(hotel[3], page.mDetailCacheBean.getTileRoomList().size());
            activity.finish();
        }
    }
}
