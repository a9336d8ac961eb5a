package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.view.common.widget.toasty.ToastManager;

/** The page's tip: the hotel's tip shows as the page's bottom toast at once, its timer tip ten seconds later; a hotel without one shows none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class DetailTipToastTest {

    @Test
    public void theHotelsTipShowsAtThePagesBottom() throws Exception {
        // hotel, star, abroad, its tip, its timer tip (1003 has none)
        Object[][] hotels = {{1001, 5, false, "豪华江景双床房近期热订，所剩不多", "现预订江景客房可享1000积分"},
                {2001, 4, true, "近期来东京的住客多选高级双床间", "现预订可享500积分"}, {1003, 3, false, null, null}};
        for (Object[] hotel : hotels) {
            ShadowToast.reset();
            ToastManager.getInstance().unRegisterShowToast("toast_detail_bottom"); // as a page left before frees the bottom toasts' turn
            ActivityController<HotelDetailActivity> page = DetailPages.start(DetailPages.fromList((int) hotel[0], (int) hotel[1], (boolean) hotel[2]));
            DetailPages.settle();
            assertEquals(hotel[3], tip());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            assertEquals(hotel[3], tip()); // the timer tip waits its ten seconds,
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500)); // then at most the first tip's 3.5 s turn
            assertEquals(hotel[4], tip());
            page.pause().stop().destroy(); // the user leaves: the page's tips end with it
        }
    }

    /** The latest toast's text, at the window's bottom 68dp up (136 px at xhdpi); null when none showed. */
    private static String tip() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        assertEquals(Gravity.BOTTOM, toast.getGravity());
        assertEquals(136, toast.getYOffset());
        return ((TextView) toast.getView().findViewById(906560592)).getText().toString();
    }
}
