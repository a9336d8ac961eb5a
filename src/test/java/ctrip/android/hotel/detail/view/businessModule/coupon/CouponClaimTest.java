/*
 * Signs a test user in, opens detail pages from the list for two hotels and, on each, drags the
 * coupon bar into view, checks its texts, touches it to open the coupon dialog and claims the
 * first coupon offered. A third hotel then shows that a page without coupons hides the bar. The
 * user id is cleared after the test so later tests run signed out.
 */
package ctrip.android.hotel.detail.view.businessModule.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** The coupon bar shows the service's coupons and 领取 and a touch on it opens the coupon dialog, where a touch claims a coupon; a hotel without coupons has no bar. */
@RunWith(RobolectricTestRunner.class)
public class CouponClaimTest {

    @After
    public void signOut() {
        // Runs even when an assertion fails, so the signed-in id does not leak into later tests.
        CtripLoginManager.setUserID("");
    }

    @Test
    public void aTouchOnTheBarOpensTheDialogWhereATouchedCouponIsClaimed() throws InterruptedException {
        // Set before any page opens, so each page in this test sees a signed-in user.
        CtripLoginManager.setUserID("coupon-claim-test");
        // Each row holds the three openFromList arguments and a text that both the bar's coupon
        // strip and the dialog must contain.
        Object[][] hotels = {{1001, 5, false, "酒店新客立减"}, {2001, 4, true, "海外酒店券"}};
        for (Object[] hotel : hotels) {
            HotelDetailActivity activity = DetailPages.openFromList((int) hotel[0], (int) hotel[1], (boolean) hotel[2]);
            DetailPages.idle();
            View bar = activity.findViewById(R.id.layout_coupon_container);
            // The page list is dragged until the coupon content sits mid-screen; the view returned
            // is the one touched later.
            View strip = DetailPages.dragUntilInMiddle(activity.findViewById(906559578), () -> bar.findViewById(R.id.ll_coupon_content));
            TextView receive = bar.findViewById(R.id.tv_coupon_flow);
            assertTrue(receive.isShown());
            assertEquals("领取", receive.getText().toString());
            TextView coupons = bar.findViewById(R.id.tv_valid_coupons); // the hotel's coupons on the strip
            // isShown alone would pass for a text with zero width, so the width is checked as
            // well.
            assertTrue(coupons.isShown() && coupons.getWidth() > 0 && coupons.getText().toString().contains((String) hotel[3]));

            DetailPages.touch(strip);
            DetailPages.idle();
            CouponReceiveDialogFragment dialog = (CouponReceiveDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(CouponReceiveDialogFragment.sFragmentTag);
            assertTrue(ViewTexts.of(dialog.getView(), "|").contains((String) hotel[3]));
            ArrayList<View> buttons = new ArrayList<>();
            dialog.getView().findViewsWithText(buttons, "立即领取", View.FIND_VIEWS_WITH_TEXT);
            // The button's tag is the coupon entity it claims; after the touch that entity's state
            // is read, and the same entity finds the button again through findViewWithTag.
            HotelCouponEntity coupon = (HotelCouponEntity) buttons.get(0).getTag();
            DetailPages.touch(buttons.get(0));
            DetailPages.idle();
            // The entity's state must become 1 and its button must read 已领取.
            assertEquals(1, coupon.state);
            assertEquals("已领取", ((TextView) dialog.getView().findViewWithTag(coupon)).getText().toString());
            // Each page is finished before the next hotel's opens.
            activity.finish();
        }

        HotelDetailActivity withoutCoupons = DetailPages.openFromList(1003, 3, false);
        DetailPages.idle();
        assertFalse(withoutCoupons.findViewById(R.id.layout_coupon_container).isShown());
    }
}
