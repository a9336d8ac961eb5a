package ctrip.android.hotel.detail.view.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.bus.Bus;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.PriceDescriptionDialogEvent;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.base.component.CtripBaseFragment;

/**
 * The grouped room list of a hotel with more than five rate plans (1005: 豪华大床房, 豪华双床房, 行政套房) as a finger scrolls
 * it, and the page's paths that look up or open its base rooms: the first and last room look-ups of the hotel_detail bus
 * object, the shop page's look-at-rooms, the price sheet's all-prices bar, the room sheet that opens its room again.
 * Hotel 1001 (four plans) keeps its plain list.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupedRoomListScrollTest {

    @Before
    public void setUp() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the screen of a finger's touches
        Bus.register(new HotelDetailBusObject("hotel_detail"));
    }

    private static ActivityController<HotelDetailActivity> open(int hotelId) throws InterruptedException {
        ActivityController<HotelDetailActivity> page = DetailPages.start(DetailPages.fromList(hotelId, 5, false));
        DetailPages.settle();
        return page;
    }

    private static ListView list(HotelDetailActivity activity) {
        return activity.findViewById(906559578);
    }

    /** Drags the list up by a finger, half its height at a time, until it can go no further; the rows it showed on the way. */
    private static String dragToTheEnd(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int drags = 0; list.canScrollVertically(1); drags++) {
            assertTrue("the list did not reach its end", drags < 100);
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.append(ViewTexts.of(list.getChildAt(i), "|")).append('\n');
            }
            DetailPages.dragUp(list, 0.75f, 0.5f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(ViewTexts.of(list.getChildAt(i), "|")).append('\n');
        }
        return shown.toString();
    }

    /** The base room's rows in the grouped list (its row and its plans), or null. */
    private static AdapterInfo section(HotelDetailPeaCockFragment page, String baseRoom) {
        List<AdapterInfo> infos = new ArrayList<>(page.getRoomListPresenter().leadingInfos);
        infos.addAll(page.getRoomListPresenter().trailingInfos);
        for (AdapterInfo info : infos) {
            Object room = ((BaseRoomAdapter) ((GroupListAdapter) info.mAdapter).getAdapterInfoAt(0).mAdapter).getExtra();
            if (baseRoom.equals(((HotelBasicRoomViewModel) room).getBaseRoomName().toString())) {
                return info;
            }
        }
        return null;
    }

    private static HotelBasicRoomViewModel baseRoom(HotelDetailPeaCockFragment page, String name) {
        for (HotelBasicRoomViewModel room : page.mDetailCacheBean.getGroupStyleRoomList()) {
            if (name.equals(room.getBaseRoomName().toString())) {
                return room;
            }
        }
        return null;
    }

    /** The rate plans that the page's list shows under the base room's row. */
    private static List<Integer> plansShown(HotelDetailPeaCockFragment page, AdapterInfo section) {
        List<Integer> plans = new ArrayList<>();
        for (int i = section.startIndex; i >= 0 && i <= section.endIndex; i++) {
            Object row = page.getGroupListAdapter().getItem(i);
            if (row instanceof HotelRoomInfoWrapper) {
                plans.add(((HotelRoomInfoWrapper) row).getRoomId());
            }
        }
        return plans;
    }

    /** Whether the base room's row is on the screen: one of the list's rows, within the list. */
    private static boolean onScreen(ListView list, AdapterInfo section) {
        View row = section.getHeaderView();
        return row != null && row.getParent() == list && row.isShown() && row.getBottom() > 0 && row.getTop() < list.getHeight();
    }

    /** Lets a smooth scroll run its frames. */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The grouped page scrolls by finger drags past its base rooms to the sections below them and its last row; so does 1001's plain page. */
    @Test
    public void thePageScrollsToItsEndByFingerDrags() throws Exception {
        String[][] hotels = {{"1005", "豪华大床房", "¥998起", "附近同类型酒店"}, {"1001", "高级大床房", "688", "同品牌酒店推荐"}};
        for (String[] hotel : hotels) {
            HotelDetailActivity activity = open(Integer.parseInt(hotel[0])).get();
            HotelDetailPeaCockFragment page = DetailPages.page(activity);
            assertEquals(hotel[0].equals("1005"), page.mDetailCacheBean.isShowAsGroup());
            ListView list = list(activity);

            String shown = dragToTheEnd(list);
            assertTrue(hotel[0] + ": " + shown, shown.contains("|" + hotel[1]) && shown.contains(hotel[2]) && shown.contains(hotel[3]));
            assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
            View last = list.getChildAt(list.getChildCount() - 1);
            assertTrue(last.getBottom() <= list.getHeight());
            activity.finish();
        }
    }

    /**
     * The bus object's first and last room look-ups answer the grouped page's first and last base rooms; the shop page's
     * look-at-rooms, asked at the page's end, brings the first base room's row back on the screen. A fragment that is no
     * detail page gets no room.
     */
    @Test
    public void theRoomLookUpsAnswerTheGroupedRooms() throws Exception {
        HotelDetailActivity activity = open(1005).get();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        ListView list = list(activity);

        AdapterInfo first = (AdapterInfo) Bus.callData(activity, "hotel_detail/get_first_basic_room_adapter_info", page);
        AdapterInfo last = (AdapterInfo) Bus.callData(activity, "hotel_detail/get_last_basic_room_adapter_info", page);
        assertSame(section(page, "豪华大床房"), first);
        assertSame(section(page, "行政套房"), last);
        assertTrue(first.startIndex >= 0);
        assertEquals(List.of(1005011, 1005012, 1005013), plansShown(page, first));

        dragToTheEnd(list);
        assertFalse(onScreen(list, first));
        Bus.callData(activity, "hotel_detail/on_shop_look_room_click", page);
        frames();
        assertTrue(onScreen(list, first));
        assertTrue(ViewTexts.of(first.getHeaderView(), "|"), ViewTexts.of(first.getHeaderView(), "|").contains("|豪华大床房"));

        assertNull(Bus.callData(activity, "hotel_detail/get_first_basic_room_adapter_info", new CtripBaseFragment()));
        assertNull(Bus.callData(activity, "hotel_detail/get_last_basic_room_adapter_info", new CtripBaseFragment()));
        activity.finish();
    }

    /**
     * The price sheet's all-prices bar (its listener posts the sheet's base room with the page's activity) opens that base
     * room's plans on the grouped page and scrolls its row onto the screen; the same bar of another page's sheet opens
     * nothing here, and 1001's plain list stays as it was.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the phone window
    public void thePriceSheetsAllPricesBarOpensItsBaseRoom() throws Exception {
        HotelDetailActivity activity = open(1005).get();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        ListView list = list(activity);
        AdapterInfo twin = section(page, "豪华双床房");

        PriceDescriptionDialogEvent elsewhere = new PriceDescriptionDialogEvent();
        elsewhere.context = Robolectric.buildActivity(HotelDetailActivity.class).get();
        elsewhere.basicRoomViewModel = baseRoom(page, "豪华双床房");
        CtripEventBus.post(elsewhere);
        frames();
        assertEquals(List.of(), plansShown(page, twin));
        assertFalse(onScreen(list, twin));

        PriceDescriptionDialogEvent bar = new PriceDescriptionDialogEvent();
        bar.context = activity;
        bar.basicRoomViewModel = baseRoom(page, "豪华双床房");
        CtripEventBus.post(bar);
        frames();
        assertEquals(List.of(1005021, 1005022), plansShown(page, twin));
        assertTrue(onScreen(list, twin));
        activity.finish();

        HotelDetailActivity plain = open(1001).get();
        HotelDetailPeaCockFragment plainPage = DetailPages.page(plain);
        int rows = plainPage.getGroupListAdapter().getCount();
        bar.context = plain;
        bar.basicRoomViewModel = plainPage.mDetailCacheBean.getGroupStyleRoomList().get(0);
        CtripEventBus.post(bar);
        frames();
        assertEquals(rows, plainPage.getGroupListAdapter().getCount());
        plain.finish();
    }

    /**
     * The room sheet's expand message opens the sheet's base room again as a new intent to the running page (single top);
     * the page opens that base room's plans and scrolls its row onto the screen. A room the hotel lacks opens nothing.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the phone window
    public void theRoomSheetOpensItsBaseRoomOnThePage() throws Exception {
        ActivityController<HotelDetailActivity> controller = open(1005);
        HotelDetailActivity activity = controller.get();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        ListView list = list(activity);
        AdapterInfo suite = section(page, "行政套房");
        try {
            Object[][] rooms = {{999999, "总统套房", List.of()}, {100503, "行政套房", List.of(1005031)}};
            for (Object[] room : rooms) {
                // the room sheet that was shown keeps its base room in the session, and asks the page to open it
                Session.getSessionInstance().putAttribute("last_show_room_detail_id", room[0]);
                Session.getSessionInstance().putAttribute("last_show_room_detail_name", room[1]);
                CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_ROOM_DIALOG_EXPAND_MSG_TAG", new JSONObject());
                shadowOf(Looper.getMainLooper()).idle();
                Intent again = shadowOf(activity).getNextStartedActivity();
                assertNotNull(again);
                assertEquals(HotelDetailActivity.class.getName(), again.getComponent().getClassName());
                assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);

                controller.newIntent(again);
                frames();
                assertEquals(room[2], plansShown(page, suite));
                assertEquals(!((List<?>) room[2]).isEmpty(), onScreen(list, suite));
            }
        } finally {
            Session.getSessionInstance().removeAttribute("last_show_room_detail_id");
            Session.getSessionInstance().removeAttribute("last_show_room_detail_name");
        }
        activity.finish();
    }
}
