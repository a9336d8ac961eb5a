package ctrip.android.hotel.detail.view.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.R;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;

/** The cart panel lies in the window's container over the page; the page's message 5 shows it. */
@RunWith(RobolectricTestRunner.class)
public class FlyCartPanelTest {

    @Test
    public void messageFiveShowsTheCartPanelOverThePage() throws Exception {
        HotelDetailActivity activity = DetailPages.open();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewGroup window = activity.findViewById(R.id.decorView);
        assertEquals(1, window.getChildCount());
        View panel = window.getChildAt(0);
        assertEquals(View.GONE, panel.getVisibility());

        Field context = HotelDetailPeaCockFragment.class.getDeclaredField("moduleContext");
        context.setAccessible(true);
        ((HotelDetailHeaderState) context.get(page)).fragmentCallback.broadcastToModules(5, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
