package ctrip.android.hotel.detail.view.base;

import static org.junit.Assert.assertEquals;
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

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit.RoomNumAndGuestsNumEditPage;

/** In the list's adult/child mode the guests row opens the editor; three adults see only the rooms for three. */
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

    @Test
    public void threeAdultsGetOnlyTheRoomsForThree() throws InterruptedException {
        HotelDetailPageRequest request = DetailPages.request();
        request.isNewAdultChild = true;
        HotelDetailActivity activity = DetailPages.open(request);
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        idle();
        assertEquals(4, page.mDetailCacheBean.getTileRoomList().size());

        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view.getId() == 1007026725 && view.isShown()) {
                view.performClick();
            }
        }
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        RoomNumAndGuestsNumEditPage edit = Robolectric.buildActivity(RoomNumAndGuestsNumEditPage.class, editor).setup().get();
        tap(edit, "+", 1);
        tap(edit, "完成", 0);
        shadowOf(activity).receiveResult(editor, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();

        assertEquals(1, page.mDetailCacheBean.getTileRoomList().size());
        assertEquals(100103, page.mDetailCacheBean.getTileRoomList().get(0).getRoomInfo().baseRoomID);
    }
}
