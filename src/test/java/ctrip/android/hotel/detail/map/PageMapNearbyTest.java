package ctrip.android.hotel.detail.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowUiAutomation;

import java.time.Duration;

import ctrip.android.hotel.R;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.view.common.pulltorefresh.library.HotelPullToRefreshListView;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CtripMapToolBarView;
import ctrip.android.map.CtripUnitedMapView;

/**
 * The map that the page's address opens, touched where its controls lie: a tab lists the hotel's places, a drag up
 * expands the panel and shows the sort buttons, a place opens its card (at home with the walking route), the toolbar's
 * street view opens and closes, back closes the map; a tab with no places says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PageMapNearbyTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) { // the service answers on its own thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void theAddressOpensTheMapWhoseTabsSortButtonsAndPlacesAreTouchedWhereTheyLie() throws Exception {
        // hotel, star, abroad, the food tab's nearest place, the place touched
        for (Object[] hotel : new Object[][]{{1001, 5, false, "外滩小笼馆", "老正兴菜馆"}, {2001, 4, true, "筑地场外市场", "筑地场外市场"}}) {
            HotelDetailActivity activity = DetailPages.openFromList((int) hotel[0], (int) hotel[1], (boolean) hotel[2]);
            HotelDetailPeaCockFragment page = DetailPages.page(activity);
            DetailPages.settle();
            String address = page.mDetailCacheBean.getHotelAddress();
            DetailPages.touch(DetailPages.dragUntilInMiddle(activity.findViewById(906559578), () -> withText(activity.getWindow().getDecorView(), address)));
            HotelDetailMapActivity map = Robolectric.buildActivity(HotelDetailMapActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            idle();

            DetailPages.touch(map.findViewById(R.id.tab_food));
            idle();
            View sortBar = map.findViewById(R.id.root_panel_content);
            assertFalse(sortBar.isShown()); // the tab anchors the panel
            ListView rows = ((HotelPullToRefreshListView) map.findViewById(R.id.panel_scroll_view)).getRefreshableView();
            dragUp(rows); // expands the panel
            DetailPages.touch(map.findViewById(R.id.tv_sort_distance)); // nearest first
            idle();
            String first = ViewTexts.of(rows.getChildAt(0), "|");
            assertTrue(first, first.startsWith(hotel[3] + "|"));
            for (int id : new int[]{R.id.tab_traffic, R.id.tab_food, R.id.tab_scenic, R.id.tab_shopping, R.id.tv_sort_smart, R.id.tv_sort_distance}) {
                assertEquals(0xFF, Color.alpha(((TextView) map.findViewById(id)).getCurrentTextColor())); // the words drawn, not clear
            }

            DetailPages.touch(withText(rows, (String) hotel[4]));
            idle(); // the list takes its item's tap after the pressed state
            CtripUnitedMapView mapView = HotelDetailMapTest.find(map.getWindow().getDecorView(), CtripUnitedMapView.class);
            CMapMarker card = null;
            for (CMapMarker marker : mapView.getMarkers()) {
                if (hotel[4].equals(marker.getParamsModel().mTitle) && marker.getParamsModel().isSelected) {
                    card = marker;
                }
            }
            assertNotNull(card);
            assertTrue(card.getBubble().isShowing());
            assertFalse(map.isFinishing()); // a touch on the list no longer closes the map
            // at home the walking route from the hotel, its text on the card; abroad none
            assertEquals((boolean) hotel[2] ? null : "步行距离854米，约10分钟", card.getBubble().getParamsModel().mExtraInfo);
            assertEquals(!(boolean) hotel[2], !mapView.getRouters().isEmpty());

            CtripMapToolBarView toolBar = mapView.getMapToolBarView();
            if (!(boolean) hotel[2]) { // a hotel at home offers street view in the toolbar, abroad the inquire card
                toolBar.selectItem(toolBar.getToolBarItems().get(0));
                Intent street = shadowOf(map).getNextStartedActivity();
                ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(street, 0);
                assertEquals(StreetScenicActivity.class.getName(), opens.activityInfo.name);
                ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
                ActivityController<StreetScenicActivity> streetScreen = Robolectric.buildActivity(StreetScenicActivity.class, street).setup();
                StreetScenicActivity streetView = streetScreen.get();
                assertEquals(page.getViewData().getSosoUrl(), streetView.getIntent().getStringExtra("soso_street_url"));
                DetailPages.touch(StreetScenicActivityTest.closeButton(streetView));
                assertTrue(streetView.isFinishing());
                streetScreen.pause().stop().destroy(); // its window goes, the map is on top again
            }
            DetailPages.touch(mapView.getMapNavBarView().getChildAt(0)); // back
            assertTrue(map.isFinishing());
        }
    }

    @Test
    public void aTabWithNoPlacesSaysSoWhereTheListWouldBe() throws Exception {
        HotelDetailActivity activity = DetailPages.openFromList(1003, 3, false);
        DetailPages.settle();
        DetailPages.touch(activity.findViewById(1007026721)); // the plain header's address
        HotelDetailMapActivity map = Robolectric.buildActivity(HotelDetailMapActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        DetailPages.touch(map.findViewById(R.id.tab_shopping));
        idle();
        View none = withText(map.getWindow().getDecorView(), "暂无周边信息");
        DetailPages.touch(none);
        Rect list = new Rect(), shown = new Rect();
        map.findViewById(R.id.panel_scroll_view).getGlobalVisibleRect(list);
        none.getGlobalVisibleRect(shown);
        assertTrue(shown + " in " + list, list.contains(shown));
    }

    /** A finger's slow drag up across the middle of the view, through the window. */
    private static void dragUp(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() * 0.6f, dy = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t + 50 * step, MotionEvent.ACTION_MOVE, x, y - dy * step / 10, 0));
        }
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y - dy, 0));
        idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
