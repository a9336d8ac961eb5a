package ctrip.android.hotel.detail.view.businessModule.multiNightBooking;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ctrip.android.hotel.R;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.contract.model.RecommendRoomItem;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.business.login.CtripLoginManager;

/** The split-stay layer opened from the page shows each stay's room with its price, and its book touch reaches the page's booking. */
@RunWith(RobolectricTestRunner.class)
public class SplitStayLayerRowsTest {

    private static RecommendRoomItem stay(String in, String out, int roomId) {
        RecommendRoomItem item = new RecommendRoomItem();
        item.checkInDate = in;
        item.checkOutDate = out;
        item.roomID = roomId;
        return item;
    }

    @Test
    public void eachStayShowsItsPriceAndItsBookTouchAsksTheSignedOutUserToSignIn() throws InterruptedException {
        HotelDetailActivity activity = DetailPages.open();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        DetailPages.idle();
        HotelDetailViewUtils.showMultiNightBooking(page, page.mDetailCacheBean,
                Arrays.asList(stay("20270110", "20270111", 1001011), stay("20270111", "20270112", 1001021)));
        DetailPages.idle();
        View layer = activity.getSupportFragmentManager().findFragmentByTag(HotelMultiNightBookingFragment.sTag).getView();
        String shown = ViewTexts.of(layer, "|");
        assertTrue(shown, shown.contains("¥688") && shown.contains("¥988"));

        layer.findViewById(R.id.ll_price_reserve_container).performClick();
        DetailPages.idle();
        assertNotNull(CtripLoginManager.getLastRequest());
    }
}
