/*
 * Tests the single-hotel map. The bus action show_detail_map_new turns a map URI into a
 * HotelDetailMapInitConfig extra on an intent to HotelDetailMapActivity. The header's
 * openMapAtIndex builds the same kind of intent from a detail wrapper, and starts nothing once the
 * hotel's coordinates are cleared. Tests that build the activity pump the main looper so that
 * markers and bubbles appear. One test also reaches a private field and method through reflection
 * to check how tab widths are shared. The find helper locates the map view in the window.
 */
package ctrip.android.hotel.detail.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import java.time.Clock;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.hotel.detail.view.header.actions.HotelDetailActions;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.BaseActivity;
import ctrip.business.comm.hotelservice.HotelService;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelDetailMapInitConfig;
import ctrip.android.map.CtripUnitedMapView;

/** The single-hotel map: opened from a URL through the bus object, then run with its config. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailMapTest {

    /**
     * Runs the bus action from a fresh host and returns the intent it recorded, or null when
     * nothing was started.
     */
    private static Intent openFromUrl(String url) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new HotelDetailBusObject("hotel_detail").doDataJob(host, "hotel_detail/show_detail_map_new", Uri.parse(url), false);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void urlOpensTheMapOnTheHotelPoint() throws Exception {
        Intent intent = openFromUrl("ctrip://wireless/map?c1=Test%20Hotel&c2=31.23&c3=121.47&c7=2&c8=23&c6=3");
        assertEquals(HotelDetailMapActivity.class.getName(), intent.getComponent().getClassName());
        // The config is stored under its class's simple name as the extra key.
        HotelDetailMapInitConfig config = (HotelDetailMapInitConfig) intent.getSerializableExtra(HotelDetailMapInitConfig.class.getSimpleName());
        assertEquals("Test Hotel", config.getHotelName());
        assertEquals(2, config.getPoiTabIndex());   // poi type 23 is tab code 2
        assertEquals(1, config.getHotelDataType()); // data type 3 is folded to 1

        HotelDetailMapActivity map = Robolectric.buildActivity(HotelDetailMapActivity.class, intent).setup().get();
        // The real sleep gives background threads time, and idleFor advances the main looper by
        // 100 ms per round, so 30 rounds cover 3 s of looper time and pass the 500 ms delay.
        for (int i = 0; i < 30; i++) { // the map state is drawn 500 ms after load; the POIs come from the service
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        CtripUnitedMapView mapView = find(map.getWindow().getDecorView(), CtripUnitedMapView.class);
        assertNotNull(mapView);
        assertFalse(mapView.getMarkers().isEmpty());
        assertEquals(31.23, mapView.getMarkers().get(0).getMarkerPosition().getLatitude(), 0.01); // the hotel, shifted to the map's datum
    }

    @Test
    public void headerOpensTheMapAtItsTabOnlyForAHotelWithCoordinates() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get(); // the page's activity
        Fragment page = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        HotelDetailWrapper wrapper = new HotelDetailWrapper();
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = 1001;
        wrapper.setHotelDetailPageRequest(request);
        HotelDetailSearchV2Request detail = new HotelDetailSearchV2Request();
        detail.hotelID = 1001;
        // The response comes from the service's answer for hotel 1001, so the expected hotel name
        // and coordinates are whatever that answer supplies.
        HotelDetailSearchV2Response response = (HotelDetailSearchV2Response) new HotelService(Clock.systemDefaultZone()).answer(detail, "");
        wrapper.setHotelDetailResponse(response);

        // The index passed here reaches the config as the POI tab index.
        HotelDetailActions.getInstance().openMapAtIndex(wrapper, page, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(HotelDetailMapActivity.class.getName(), intent.getComponent().getClassName());
        HotelDetailMapInitConfig config = (HotelDetailMapInitConfig) intent.getSerializableExtra(HotelDetailMapInitConfig.class.getSimpleName());
        assertEquals(1001, config.getHotelId());
        assertEquals(2, config.getPoiTabIndex());
        assertEquals(response.hotelBasicInfo.hotelName, config.getHotelName());

        response.hotelActiveInfo.coordinateItemList.clear(); // a domestic hotel without coordinates gets a notice instead
        HotelDetailActions.getInstance().openMapAtIndex(wrapper, page, 2);
        // No intent is recorded, which shows the map was not opened.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void tabWidthsGoToTheVisibleTabsWhenAHiddenTabComesFirst() throws Exception {
        Intent intent = openFromUrl("ctrip://wireless/map?c1=Test%20Hotel&c2=31.23&c3=121.47&c7=2&c8=23&c6=3");
        HotelDetailMapActivity map = Robolectric.buildActivity(HotelDetailMapActivity.class, intent).setup().get();
        // These private members are reached by name through reflection, so renaming them breaks
        // this test only when it runs, not when it compiles.
        java.lang.reflect.Field panel = HotelDetailMapActivity.class.getDeclaredField("panelContainer");
        panel.setAccessible(true);
        android.widget.LinearLayout tabs = ((ViewGroup) panel.get(map)).findViewById(1007026565);
        tabs.removeAllViews();
        for (int i = 0; i < 3; i++) { // a hidden tab, then two shown ones
            android.widget.LinearLayout tab = new android.widget.LinearLayout(map);
            tab.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so every tab starts at its content
            // width.
            tabs.addView(tab, new android.widget.LinearLayout.LayoutParams(-2, -1));
        }
        java.lang.reflect.Method adjust = HotelDetailMapActivity.class.getDeclaredMethod("adjustTabWidths");
        adjust.setAccessible(true);
        adjust.invoke(map);
        // The screen width is shared between the two visible tabs, so on a 1080 px screen each
        // gets 540. The hidden first tab keeps WRAP_CONTENT.
        int half = ctrip.foundation.util.DeviceUtil.getScreenWidth() / 2;
        assertEquals(-2, tabs.getChildAt(0).getLayoutParams().width);
        assertEquals(half, tabs.getChildAt(1).getLayoutParams().width);
        assertEquals(half, tabs.getChildAt(2).getLayoutParams().width);
    }

    /**
     * Depth-first search in child order, starting with the root itself. It returns the first view
     * of the given type, or null when the subtree has none.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anOverseasHotelsBubbleLiesOnItsMarker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Same URI form as openFromUrl, but with other values and the final flag set to true.
        new HotelDetailBusObject("hotel_detail").doDataJob(host, "hotel_detail/show_detail_map_new",
                Uri.parse("ctrip://wireless/map?c1=Tokyo%20Hotel&c2=35.6812&c3=139.7671&c7=228&c8=23&c6=3"), true);
        HotelDetailMapActivity map = Robolectric.buildActivity(HotelDetailMapActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 30; i++) { // the hotel's marker and bubble come 500 ms after load
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ctrip.android.map.CMapMarker hotel = find(map.getWindow().getDecorView(), CtripUnitedMapView.class).getMarkers().get(0);
        assertNotNull(hotel.getBubble());
        // Both positions are converted back to WGS84, so they can be compared with the URI's
        // coordinates and with each other to within 0.0001 degrees.
        com.baidu.mapapi.model.LatLng marker = hotel.getMarkerPosition().convertWGS84LatLng();
        com.baidu.mapapi.model.LatLng bubble = hotel.getBubble().getMarkerPosition().convertWGS84LatLng();
        assertEquals(35.6812, marker.latitude, 0.0001);
        assertEquals(marker.latitude, bubble.latitude, 0.0001);
        assertEquals(marker.longitude, bubble.longitude, 0.0001);
    }
}
