package ctrip.android.hotel.detail.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit.RoomNumAndGuestsNumEditModel;
import ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit.RoomNumAndGuestsNumEditPage;

/** In the list's adult/child mode the guests row, touched where it shows, opens the editor; three adults see only the rooms for three. */
@RunWith(RobolectricTestRunner.class)
public class GuestsEditTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void tap(android.app.Activity activity, String text, int index) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(index).performClick();
    }

    /** The guests row that shows the stay's rooms and guests, brought on screen by a finger and touched where it lies: it opens the editor. */
    private static Intent touchGuests(HotelDetailActivity activity) {
        // none lies under the title bar, where a touch meant for it would go back
        int[] at = new int[2], bar = new int[2];
        activity.findViewById(1007092050).getLocationInWindow(bar);
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            view.getLocationInWindow(at);
            assertFalse(view.getId() == 1007026725 && view.isShown() && at[1] < bar[1] + activity.findViewById(1007092050).getHeight());
        }
        View guests = DetailPages.dragUntilInMiddle(activity.findViewById(906559578), () -> {
            for (View view : activity.getWindow().getDecorView().getTouchables()) {
                if (view.getId() == 1007026725 && view.isShown()) {
                    return view;
                }
            }
            return null;
        });
        assertEquals("1间2人", ViewTexts.of(guests, ""));
        DetailPages.touch(guests);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The row of a hotel opened from the list, with the picture header (2001) or the plain one (1003), hands the stay's counts to the editor. */
    @Test
    public void theGuestsRowOpensTheEditorWithTheStaysCounts() throws InterruptedException {
        for (int hotelId : new int[]{2001, 1003}) {
            HotelDetailPageRequest request = DetailPages.fromList(hotelId, hotelId == 1003 ? 3 : 4, hotelId == 2001);
            request.isNewAdultChild = true;
            HotelDetailActivity activity = DetailPages.open(request);
            idle();
            RoomNumAndGuestsNumEditModel counts = (RoomNumAndGuestsNumEditModel) touchGuests(activity).getSerializableExtra(RoomNumAndGuestsNumEditPage.INPUT_KEY);
            assertEquals(1, counts.getRoomQuatity());
            assertEquals(2, counts.getAdultQuatity());
        }
    }

    @Test
    public void threeAdultsGetOnlyTheRoomsForThree() throws InterruptedException {
        HotelDetailPageRequest request = DetailPages.request();
        request.isNewAdultChild = true;
        HotelDetailActivity activity = DetailPages.open(request);
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        idle();
        assertEquals(4, page.mDetailCacheBean.getTileRoomList().size());

        Intent editor = touchGuests(activity);
        RoomNumAndGuestsNumEditPage edit = Robolectric.buildActivity(RoomNumAndGuestsNumEditPage.class, editor).setup().get();
        tap(edit, "+", 1);
        tap(edit, "完成", 0);
        shadowOf(activity).receiveResult(editor, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();

        assertEquals(1, page.mDetailCacheBean.getTileRoomList().size());
        assertEquals(100103, page.mDetailCacheBean.getTileRoomList().get(0).getRoomInfo().baseRoomID);
    }
}
