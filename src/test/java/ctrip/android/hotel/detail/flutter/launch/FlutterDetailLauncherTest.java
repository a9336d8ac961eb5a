/*
 * Checks the gate that decides whether a hotel detail request may open the Flutter page, as driven
 * by the "HotelSwitch" config entry that the tests rewrite as JSON. A bare request is allowed. A
 * coupon source tag, two rooms or a live-room promotion make it native, though the shopping-cart
 * switch lets the two-room request through. In order-modification mode the modify switches decide
 * instead, overriding the coupon refusal, but a multi-night room change stays native. The config
 * is process-wide state, so it is reset after every test.
 */
package ctrip.android.hotel.detail.flutter.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

/** Which detail requests may open the Flutter page rather than the native one. */
@RunWith(RobolectricTestRunner.class)
public class FlutterDetailLauncherTest {
    /**
     * A single shared instance, so the only per-test state the tests control is the switch config.
     */
    private final FlutterDetailLauncher launcher = FlutterDetailLauncher.INSTANCE;

    /**
     * Replaces the whole entry, so keys set by an earlier call are gone after the next one.
     */
    private static void switches(String json) {
        CtripMobileConfigManager.putConfig("HotelSwitch", json);
    }

    @After
    public void tearDown() {
        // Resets the entry to an empty object so that switches from one test cannot leak into the
        // next.
        switches("{}");
    }

    @Test
    public void couponSourceMultiRoomLiveRoomAndMultiNightStayNative() {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        assertTrue(launcher.isFlutterDetailAllowed(request));

        request.sourceTag = "hotel_universal_coupon";
        assertFalse(launcher.isFlutterDetailAllowed(request));

        HotelDetailPageRequest rooms = new HotelDetailPageRequest();
        rooms.quantity = 2;
        assertFalse(launcher.isFlutterDetailAllowed(rooms));
        // With the shopping-cart switch at "1", the same two-room request is allowed.
        switches("{\"hotel_shoppingcart_flutter\":\"1\"}");
        assertTrue(launcher.isFlutterDetailAllowed(rooms));

        HotelDetailPageRequest live = new HotelDetailPageRequest();
        live.liveRoomPromotionId = 5;
        assertFalse(launcher.isFlutterDetailAllowed(live));
    }

    @Test
    public void orderModificationFollowsTheModifySwitchesOverEarlierRefusals() {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.sourceTag = "hotel_universal_coupon";
        request.setNewOrderModificationMode(true);
        switches("{\"modify_flutter_switch\":\"1\"}");
        assertTrue(launcher.isFlutterDetailAllowed(request));
        // This call drops the Flutter modify switch, and with the native switch and the Android
        // flag set, the same request is refused.
        switches("{\"modify_native_switch\":\"1\",\"flutter_modify_detail_android_flag\":\"1\"}");
        assertFalse(launcher.isFlutterDetailAllowed(request));

        // Even with the Flutter modify switch back on, a multi-night room change is refused.
        request.isChangeMultiNightRoom = true;
        switches("{\"modify_flutter_switch\":\"1\"}");
        assertFalse(launcher.isFlutterDetailAllowed(request));
    }
}
