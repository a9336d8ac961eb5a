package ctrip.android.hotel.detail.view.businessModule.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.R;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.contract.model.HotelCouponEntity;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.CouponReceiveModule.ReceiveCouponDialog.CouponReceiveDialogFragment;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.business.login.CtripLoginManager;

/** The coupon bar shows the service's coupons and opens the coupon dialog, where a tap claims a coupon. */
@RunWith(RobolectricTestRunner.class)
public class CouponClaimTest {

    @After
    public void signOut() {
        CtripLoginManager.setUserID("");
    }

    @Test
    public void aTappedCouponIsClaimedAndShowsReceived() throws InterruptedException {
        CtripLoginManager.setUserID("coupon-claim-test");
        HotelDetailActivity activity = DetailPages.open();
        DetailPages.idle();
        View bar = activity.findViewById(R.id.layout_coupon_container);
        assertEquals(View.VISIBLE, bar.getVisibility());

        bar.findViewById(R.id.ll_coupon_content).performClick();
        DetailPages.idle();
        CouponReceiveDialogFragment dialog = (CouponReceiveDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CouponReceiveDialogFragment.sFragmentTag);
        assertTrue(ViewTexts.of(dialog.getView(), "|").contains("酒店新客立减"));
        ArrayList<View> buttons = new ArrayList<>();
        dialog.getView().findViewsWithText(buttons, "立即领取", View.FIND_VIEWS_WITH_TEXT);
        HotelCouponEntity coupon = (HotelCouponEntity) buttons.get(0).getTag();
        buttons.get(0).performClick();
        DetailPages.idle();
        assertEquals(1, coupon.state);
        assertEquals("已领取", ((TextView) dialog.getView().findViewWithTag(coupon)).getText().toString());
    }
}
