package ctrip.android.hotel.detail.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.R;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.view.header.actions.HotelDetailActions;
import ctrip.android.hotel.view.common.pulltorefresh.library.HotelPullToRefreshListView;
import ctrip.android.map.CtripMapToolBarView;
import ctrip.android.map.CtripUnitedMapView;

/** The map that the detail page opens: its nearby panel lists the hotel's places on each tab, and its toolbar opens street view. */
@RunWith(RobolectricTestRunner.class)
public class PageMapNearbyTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) { // the service answers on its own thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void nearbyTabsListPlacesAndStreetViewOpens() throws Exception {
        HotelDetailActivity activity = DetailPages.open();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        idle();
        HotelDetailActions.getInstance().openMapAtIndex(page.getViewData(), page, 1); // the nearby section's "all food" link
        HotelDetailMapActivity map = Robolectric.buildActivity(HotelDetailMapActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();

        ListView rows = ((HotelPullToRefreshListView) map.findViewById(R.id.panel_scroll_view)).getRefreshableView();
        List<Integer> counts = new ArrayList<>();
        for (int tab : new int[]{R.id.tab_traffic, R.id.tab_food, R.id.tab_scenic, R.id.tab_shopping}) {
            map.findViewById(tab).performClick();
            idle();
            counts.add(((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount());
        }
        for (int count : counts) {
            assertTrue(counts.toString(), count > 0);
        }

        CtripMapToolBarView toolBar = find(map.getWindow().getDecorView(), CtripUnitedMapView.class).getMapToolBarView();
        assertEquals(View.VISIBLE, toolBar.getVisibility());
        toolBar.selectItem(toolBar.getToolBarItems().get(0)); // street view
        Intent street = shadowOf(map).getNextStartedActivity();
        ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(street, 0);
        assertNotNull(opens);
        assertEquals(StreetScenicActivity.class.getName(), opens.activityInfo.name);
        StreetScenicActivity streetView = Robolectric.buildActivity(StreetScenicActivity.class, street).setup().get();
        assertEquals(page.getViewData().getSosoUrl(), streetView.getIntent().getStringExtra("soso_street_url"));
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
