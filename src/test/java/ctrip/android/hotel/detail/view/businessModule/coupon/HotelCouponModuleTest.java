package ctrip.android.hotel.detail.view.businessModule.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.HotelReceiveCouponCenterResponse;
import ctrip.android.hotel.contract.model.HotelCouponEntity;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/** The coupon bar of the running page: shown from the coupon response, its filter button filters the rooms. */
@RunWith(RobolectricTestRunner.class)
public class HotelCouponModuleTest {

    private HotelDetailActivity activity;
    private HotelDetailPeaCockFragment page;
    private HotelReceiveCouponCenterResponse response;
    private HotelDetailWrapper wrapper;
    private HotelCouponModule module;
    private ViewGroup bar;

    @Before
    public void openPageWithACouponResponse() throws InterruptedException {
        activity = DetailPages.openFromList(1001, 5, false);
        // the hotel service answers on its own thread, the page handles the answers on the main one (its rooms, at least, before the test goes on)
        for (int i = 0; i < 200 && (i < 50 || DetailPages.page(activity).mDetailCacheBean.getRoomInfoList().isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        page = DetailPages.page(activity);
        wrapper = page.mDetailCacheBean;
        module = (HotelCouponModule) page.moduleMap.get(HotelCouponModule.class.getName());
        bar = (ViewGroup) activity.findViewById(R.id.layout_coupon_container);

        response = new HotelReceiveCouponCenterResponse();
        HotelCouponEntity coupon = new HotelCouponEntity();
        coupon.title = "Save 20";
        response.hotelCouponsFlow.hotelCouponList.add(coupon);
        response.hotelCouponsFlow.btnText = "Use coupon";
        response.hotelCouponsFlow.filter.data.filterID = "23|99";
        response.hotelCouponsFlow.filter.data.title = "Coupon";
        // What the page does with the coupon centre's answer (handleCouponReceiveResponse).
        wrapper.setCouponReceiveResponse(response);
    }

    /** A finger's touch on the bar's button where it lies, once the page's list is dragged to it. */
    private void touch(View button) {
        DetailPages.touch(DetailPages.dragUntilInMiddle(activity.findViewById(906559578), () -> button));
    }

    private void refresh() {
        module.refreshCouponData();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page marks the incentive done with its room list; the bar still waits for the coupon service. */
    @Test
    public void theBarWaitsUntilTheIncentiveAndCouponServicesAreBothDone() {
        assertTrue(wrapper.encourageServiceDone);
        wrapper.receiveCouponServiceDone = false;
        refresh();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(0, bar.getChildCount());
    }

    /** The coupon centre's answer, as the page's handler gets it, marks the coupon service done and shows the bar. */
    @Test
    public void couponsShowTheBarInThePageHeader() throws Exception {
        Field handler = HotelDetailPeaCockFragment.class.getDeclaredField("messageHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(page)).obtainMessage(1016, response).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wrapper.receiveCouponServiceDone);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1, bar.getChildCount());
    }

    @Test
    public void theFilterButtonAddsAndCancelsTheCouponFilterOfTheRooms() throws InterruptedException {
        wrapper.encourageServiceDone = true;
        wrapper.receiveCouponServiceDone = true;
        refresh();
        TextView button = (TextView) bar.findViewById(R.id.tv_coupon_filter);
        assertEquals("Use coupon", button.getText().toString());

        touch(button);
        assertEquals(1, wrapper.getRoomFilterRoot().getSelectedLeafNodes().size());
        assertEquals("取消筛选", button.getText().toString());

        touch(button);
        assertEquals(0, wrapper.getRoomFilterRoot().getSelectedLeafNodes().size());
        assertEquals("Use coupon", button.getText().toString());
        DetailPages.idle(); // the room requests of the two taps answer here, not in the next test's set-up
    }
}
