package ctrip.android.hotel.detail.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUiAutomation;

import ctrip.android.bus.Bus;
import ctrip.android.hotel.R;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.hotel.detail.view.FireflyRedPacketHeaderTest;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.business.login.CtripLoginManager;

/** The back key offers a signed-in user the firefly's hotel and red packet before the page leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class FireflyPopupBackKeyTest {

    @Before
    public void signIn() {
        // a user of its own: the popup receives the red packet's coupon for the user in the hotel service
        CtripLoginManager.setUserID("firefly-popup-guest");
        Bus.register(new HotelDetailBusObject("hotel_detail")); // 立即去抢 opens the hotel through the bus
    }

    @After
    public void signOut() {
        CtripLoginManager.setUserID("");
        HotelUtils.clearFireflyHotel();
    }

    private static HotelDetailActivity open(int hotelId, int star, boolean abroad) throws Exception {
        HotelDetailActivity activity = DetailPages.openFromList(hotelId, star, abroad);
        DetailPages.settle();
        return activity;
    }

    /** The back key pressed and let go, as the phone sends it to the window in front. */
    private static void pressBack() {
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The firefly popup that the back key showed over the page (the page stays). */
    private static View popupAfterBack(HotelDetailActivity activity) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pressBack();
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a new popup shows", shown != popup && shown.isShowing());
        assertFalse(activity.isFinishing());
        return shown.getContentView();
    }

    private static String text(View popup, int id) {
        TextView view = popup.findViewById(id);
        return view.isShown() ? view.getText().toString() : "";
    }

    @Test
    public void theBackKeyOffersTheFireflyWhoseButtonOpensItsHotelWithTheRedPacket() throws Exception {
        // the page, the firefly's hotel, its name, the red packet line, its first room and the header above it
        String[][] pages = {{"1004", "4", "1001", "外滩江景酒店", "已获得该酒店的随机红包 ¥50", "高级大床房", "酒店新客立减|预订本酒店满300元减50元|"},
                {"2002", "3", "2001", "东京银座站前酒店", "已获得该酒店的随机红包 ¥80", "标准双人间", "海外酒店券|预订本酒店满800元减80元|"}};
        for (String[] page : pages) {
            int id = Integer.parseInt(page[0]);
            HotelDetailActivity activity = open(id, Integer.parseInt(page[1]), id > 2000);
            View popup = popupAfterBack(activity);
            assertEquals(page[3], text(popup, R.id.firefly_hotel_name));
            assertEquals(page[4], text(popup, R.id.firefly_red_packet_desc));
            assertEquals("广告 drawn", 0xFF, Color.alpha(((TextView) popup.findViewById(R.id.firefly_tag)).getCurrentTextColor()));
            assertEquals("立即去抢", text(popup, R.id.firefly_red_packet_btn));
            DetailPages.touch(popup.findViewById(R.id.firefly_red_packet_btn));
            assertFalse(popup.isShown());

            Intent opened = shadowOf(activity).getNextStartedActivity();
            HotelDetailPageRequest request = HotelDetailPageRequest.readPageRequest(opened, null);
            assertEquals(Integer.parseInt(page[2]), request.hotelId);
            assertEquals("firefly", request.fromAction);
            HotelDetailActivity firefly = Robolectric.buildActivity(HotelDetailActivity.class, opened).setup().get();
            DetailPages.settle();
            assertEquals(page[6], FireflyRedPacketHeaderTest.redPacketHeader(firefly, page[5]));
            // the page opened from the popup holds its red packet: it asks no firefly and leaves at once
            PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            pressBack();
            assertTrue(firefly.isFinishing());
            assertTrue(before == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            HotelUtils.clearFireflyHotel();
        }
    }

    @Test
    public void theCloseButtonClosesThePopupAndThePageLeaves() throws Exception {
        HotelDetailActivity activity = open(1004, 4, false);
        View popup = popupAfterBack(activity);
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        DetailPages.touch(popup.findViewById(R.id.firefly_btn_close));
        assertFalse(shown.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue("no second popup", shown == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() && !shown.isShowing());
    }

    @Test
    public void withoutAFireflyTheBackKeyLeavesAtOnce() throws Exception {
        CtripLoginManager.setUserID(""); // signed out
        HotelDetailActivity signedOut = open(1004, 4, false);
        pressBack();
        assertTrue(signedOut.isFinishing());
        CtripLoginManager.setUserID("firefly-popup-guest");
        HotelDetailActivity noCoupon = open(1003, 3, false); // no hotel of its city has a cash coupon
        pressBack();
        assertTrue(noCoupon.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
