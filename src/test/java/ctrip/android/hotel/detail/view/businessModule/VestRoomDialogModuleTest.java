/*
 * Opens a detail page, asks the booking controller in the vest-room module's page context to show
 * its jump layer, and checks the dialog this shows: its texts, its closing after one second and
 * its closing on a tap. The set-up takes the latest dialog from ShadowDialog, so each test acts on
 * the notice opened just before it.
 */
package ctrip.android.hotel.detail.view.businessModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ctrip.android.hotel.R;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;

/** A vest room is booked after a one-second notice that the page's booking controller opens. */
@RunWith(RobolectricTestRunner.class)
public class VestRoomDialogModuleTest {

    private HotelDetailPeaCockFragment page;
    /**
     * The dialog most recently shown when the set-up ran; every test asserts on it.
     */
    private Dialog notice;

    @Before
    public void openPageAndBookAVestRoom() {
        HotelDetailActivity activity = DetailPages.open();
        shadowOf(Looper.getMainLooper()).idle();
        page = DetailPages.page(activity);
        HotelDetailModule module = page.moduleMap.get(VestRoomDialogModule.class.getName());
        // The text passed here is what the notice's title must show.
        module.pageContext.bookingController.showJumpLayer("Booked through a partner", new HotelRoomInfoWrapper(null), false);
        // Taken right after the call without idling the main looper, so a delayed close the dialog
        // posts has not run yet.
        notice = ShadowDialog.getLatestDialog();
    }

    @Test
    public void theNoticeShowsTheTextAndTheHotel() {
        assertTrue(notice.isShowing());
        TextView title = notice.findViewById(R.id.detail_banner_multi_room_pop_tittle);
        assertEquals("Booked through a partner", title.getText().toString());
        TextView hotel = notice.findViewById(R.id.detail_banner_multi_room_pop_hotel_name);
        // String.valueOf turns a null name into "null", so the comparison still holds for a view
        // given the same value.
        assertEquals(String.valueOf(page.mDetailCacheBean.getHotelName()), hotel.getText().toString());
    }

    @Test
    public void theNoticeClosesItselfAfterOneSecond() {
        // 999 ms leaves the notice up and one more millisecond closes it, pinning the delay at
        // 1000 ms of the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(notice.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(notice.isShowing());
    }

    @Test
    public void tappingTheNoticeClosesIt() {
        // performClick runs the listener at once, so no idle is needed before the check.
        notice.findViewById(R.id.detail_banner_multi_room_pop_bg).performClick();
        assertFalse(notice.isShowing());
    }
}
