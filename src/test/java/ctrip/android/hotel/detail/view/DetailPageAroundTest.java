package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ctrip.android.bus.Bus;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.businessModule.EntertainmentHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.SameBrandModule;
import ctrip.android.hotel.detail.view.businessModule.SameTypeAroundModule;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.toasty.ToastManager;
import ctrip.base.ui.ctcalendar.HotelListMapActivity;

/** The hotels and places around the hotel: the nearby-hotel tip leads to the nearby hotels, the nearby section lists the shops. */
@RunWith(RobolectricTestRunner.class)
public class DetailPageAroundTest {

    private static HotelDetailActivity open(HotelDetailPageRequest request) throws InterruptedException {
        HotelDetailActivity activity = DetailPages.open(request);
        DetailPages.settle();
        return activity;
    }

    /** Opened from the list's keyword search, the first scroll shows the nearby-hotel tip; its tap brings the nearby hotels up. */
    @Test
    public void theNearbyHotelTipLeadsToTheNearbyHotels() throws Exception {
        for (int hotelId : new int[]{1002, 1001}) {
            ShadowToast.reset();
            ToastManager.getInstance().unRegisterShowToast("toast_detail_bottom"); // as a page left before frees the bottom toasts' turn
            HotelDetailPageRequest request = DetailPages.fromList(hotelId, 5, false);
            request.sourceTag = "SOURCE_FROM_TAG_LIST_KEY_SERACH";
            HotelDetailActivity activity = open(request);
            HotelDetailPeaCockFragment page = DetailPages.page(activity);
            ListView list = activity.findViewById(906559578);
            list.smoothScrollBy(200, 0);
            // the page's bottom tips take turns: the tip may wait for an earlier one's time (1001's own tip, 3.5 s)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            AdapterInfo nearby = page.getNearbyOrSameBrandAdapterInfo();
            assertNotNull(nearby);
            View tip = ShadowToast.getLatestToast().getView();
            tip.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // the list shows the section's first row (the section is at the list's end, so it need not come to the top)
            int first = nearby.startIndex + list.getHeaderViewsCount();
            assertTrue(list.getFirstVisiblePosition() + " " + first, list.getFirstVisiblePosition() > 0
                    && first >= list.getFirstVisiblePosition() && first <= list.getLastVisiblePosition());
        }
    }

    /** The nearby section's shopping tab lists the shops the service finds around the hotel. */
    @Test
    public void theNearbySectionListsTheShops() throws Exception {
        String[][] hotels = {{"1001", "南京路步行街"}, {"1002", "国贸商城"}};
        for (String[] hotel : hotels) {
            HotelDetailPeaCockFragment page = DetailPages.page(open(DetailPages.fromList(Integer.parseInt(hotel[0]), 5, false)));
            GroupListAdapter rows = page.getGroupListAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                rows.getView(i, null, (ViewGroup) page.getView());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            DetailPages.idle();
            AdapterInfo nearby = page.moduleMap.get(EntertainmentHeaderModule.class.getName()).getAdapterInfo();
            View header = nearby.getHeaderView();
            nearby.mHeaderCreator.handleHeader(nearby);
            header.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            header.layout(0, 0, 720, header.getMeasuredHeight());
            for (View view : header.getTouchables()) {
                if (view instanceof TextView && "购物".contentEquals(((TextView) view).getText())) {
                    view.performClick();
                }
            }
            header.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            header.layout(0, 0, 720, header.getMeasuredHeight());
            assertTrue(ViewTexts.of(header, " | "), ViewTexts.of(header, " | ").contains(hotel[1]));
        }
    }

    /** Opens the hotel as the list page does and draws each row of its list once, so that its lazy sections ask their services, then lets them answer. */
    private HotelDetailPeaCockFragment withItsSections(int hotelId) throws Exception {
        HotelDetailPeaCockFragment page = DetailPages.page(open(DetailPages.fromList(hotelId, 5, false)));
        GroupListAdapter rows = page.getGroupListAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            rows.getView(i, null, (ViewGroup) page.getView());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        DetailPages.idle();
        return page;
    }

    /** The nearby hotels' map link, touched where it shows, opens the list map with those hotels under its title; a hotel unknown to the service shows no link. */
    @Test
    public void theNearbyHotelsMapLinkOpensTheListMapWithThem() throws Exception {
        String[][] hotels = {{"1001", "陆家嘴国际商务酒店 | 外滩江景酒店(人民广场店)"}, {"1002", "三里屯国际商务酒店"}, {"9999", null}};
        for (String[] hotel : hotels) {
            HotelDetailPeaCockFragment page = withItsSections(Integer.parseInt(hotel[0]));
            HotelDetailActivity activity = (HotelDetailActivity) page.getActivity();
            ListView list = activity.findViewById(906559578);
            GroupListAdapter rows = page.getGroupListAdapter();
            View header = null;
            for (int i = 0; i < rows.getCount() && header == null; i++) {
                if (ViewTexts.of(rows.getView(i, null, list), "|").contains("|地图查看全部")) {
                    // a third down the list, clear of the title bar that lies over its top
                    list.setSelectionFromTop(i + list.getHeaderViewsCount(), list.getHeight() / 3);
                    shadowOf(Looper.getMainLooper()).idle();
                    header = rows.getView(i, null, list);
                }
            }
            if (hotel[1] == null) {
                assertNull(header);
                continue;
            }
            View link = header.findViewById(906561136);
            assertTrue(link.isShown() && link.getWidth() > 0 && link.getHeight() > 0 && header.findViewById(906561134).getWidth() > 0);
            int[] at = new int[2];
            link.getLocationInWindow(at);
            float x = at[0] + link.getWidth() / 2f, y = at[1] + link.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            Intent map = shadowOf(activity).getNextStartedActivity();
            String shown = ViewTexts.of(Robolectric.buildActivity(HotelListMapActivity.class, map).setup().get().getWindow().getDecorView(), " | ");
            System.out.println(hotel[0] + ": " + ViewTexts.of(header, " | ") + "touched: " + shown);
            assertTrue(shown, shown.contains(hotel[1]));
        }
    }

    /** A finger's tap on a nearby hotel's row, where it lies on the page, opens that hotel's page; a hotel without nearby hotels shows no such row. */
    @Test
    public void aTouchOnANearbyHotelsRowOpensItsPage() throws Exception {
        String[][] hotels = {{"1001", "陆家嘴国际商务酒店", "1005"}, {"1002", "三里屯国际商务酒店", "1006"}, {"9999", null, null}};
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the screen of a finger's touches
        Bus.register(new HotelDetailBusObject("hotel_detail")); // the page opens a hotel through the bus
        for (String[] hotel : hotels) {
            HotelDetailPeaCockFragment page = withItsSections(Integer.parseInt(hotel[0]));
            HotelDetailActivity activity = (HotelDetailActivity) page.getActivity();
            ListView list = activity.findViewById(906559578);
            if (hotel[1] == null) {
                AdapterInfo section = page.moduleMap.get(SameTypeAroundModule.class.getName()).getAdapterInfo();
                for (int i = 0; i < page.getGroupListAdapter().getCount(); i++) {
                    assertFalse(page.getGroupListAdapter().getCurrentAdapterInfo(i) == section);
                }
                continue;
            }
            // the list is set just above the row (the rooms above it are long), then a finger drags it to the middle
            GroupListAdapter rows = page.getGroupListAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                if (ViewTexts.of(rows.getView(i, null, list), "|").contains("|" + hotel[1] + " ")) {
                    list.setSelection(i - 1 + list.getHeaderViewsCount());
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            // the row's name, where the finger lands on the row
            View name = DetailPages.dragUntilInMiddle(list, () -> {
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (ViewTexts.of(list.getChildAt(i), "|").contains("|" + hotel[1] + " ")) {
                        return list.getChildAt(i).findViewById(906559978);
                    }
                }
                return null;
            });
            DetailPages.touch(name);
            // the list clicks its row once the row has shown pressed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertNotNull(hotel[0] + ": the row opened nothing", opened);
            assertEquals(Integer.parseInt(hotel[2]), HotelDetailPageRequest.readPageRequest(opened, null).hotelId);
        }
    }

    /** The nearby same-type hotels' rows show the short tag that the service gives a hotel, and no tag for a hotel without one. */
    @Test
    public void theNearbyHotelRowsShowTheirTags() throws Exception {
        String[][] hotels = {{"1001", "陆家嘴国际商务酒店", "近陆家嘴地铁站"}, {"1001", "外滩江景酒店(人民广场店)", ""}, {"1002", "三里屯国际商务酒店", "近三里屯太古里"}};
        for (String[] hotel : hotels) {
            HotelDetailPeaCockFragment page = withItsSections(Integer.parseInt(hotel[0]));
            AdapterInfo section = page.moduleMap.get(SameTypeAroundModule.class.getName()).getAdapterInfo();
            GroupListAdapter rows = page.getGroupListAdapter();
            TextView tag = null;
            for (int i = 0; i < rows.getCount(); i++) {
                View row = rows.getView(i, null, (ViewGroup) page.getView());
                if (rows.getCurrentAdapterInfo(i) == section && ViewTexts.of(row, "|").contains("|" + hotel[1] + " ")) {
                    tag = row.findViewById(1007026452);
                }
            }
            System.out.println(hotel[0] + " " + hotel[1] + ": tag \"" + tag.getText() + "\" visible " + (tag.getVisibility() == View.VISIBLE));
            assertEquals(hotel[2], tag.getText().toString());
            assertEquals(!hotel[2].isEmpty(), tag.getVisibility() == View.VISIBLE);
        }
    }

    /** Opened from the list (its rooms answer before the detail), the same-brand section lists the brand's other hotels of the city, no other brand's. */
    @Test
    public void theSameBrandSectionListsTheBrandsHotels() throws Exception {
        String[][] hotels = {{"1001", "外滩江景酒店(人民广场店)", "陆家嘴国际商务酒店"}, {"1002", "三里屯国际商务酒店", "外滩江景酒店"}};
        for (String[] hotel : hotels) {
            HotelDetailPeaCockFragment page = DetailPages.page(open(DetailPages.fromList(Integer.parseInt(hotel[0]), 5, false)));
            AdapterInfo section = page.moduleMap.get(SameBrandModule.class.getName()).getAdapterInfo();
            GroupListAdapter rows = page.getGroupListAdapter();
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < rows.getCount(); i++) {
                if (rows.getCurrentAdapterInfo(i) == section) {
                    shown.append(ViewTexts.of(rows.getView(i, null, (ViewGroup) page.getView()), " | "));
                }
            }
            assertTrue(shown.toString(), shown.toString().contains(hotel[1]));
            assertFalse(shown.toString(), shown.toString().contains(hotel[2]));
        }
    }
}
