package ctrip.android.hotel.detail.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.roomdialog.HotelDetailRoomDialogActivity;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.business.login.CtripLoginManager;

/** The page's rooms are booked as their user books them: the 订 touch, the row tap and the room sheet's book. */
@RunWith(RobolectricTestRunner.class)
public class RoomBookingTest {

    /** What the order module was handed: its action, then the page's order request. */
    private final List<Object> orderModule = new ArrayList<>();
    private HotelDetailPeaCockFragment page;
    private boolean fromModificationPage;
    private HotelRoomInfoWrapper room;

    @Before
    public void playTheOrderModule() {
        Bus.register(new BusObject("hotel_order") {
            @Override
            public Object doDataJob(android.content.Context context, String action, Object... args) {
                orderModule.add(action);
                orderModule.add(args[0]);
                return null;
            }
        });
    }

    @After
    public void signOut() {
        CtripLoginManager.setUserID("");
    }

    private HotelDetailPeaCockFragment open(int hotelId, String checkIn, String checkOut, Consumer<HotelDetailPageRequest> mode) throws InterruptedException {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = hotelId;
        request.checkInDate = checkIn;
        request.checkOutDate = checkOut;
        request.isFromList = true;
        mode.accept(request);
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("ctrip.android.hotel", HotelDetailActivity.class.getName());
        intent.putExtra(HotelDetailPageRequest.EXTRA_KEY, request);
        intent.putExtra("isFromNewModificationPage", fromModificationPage);
        HotelDetailActivity activity = Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get();
        page = pageOf(activity);
        for (int i = 0; i < 100 && page.mDetailCacheBean.getRoomInfoList().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return page;
    }

    private static HotelDetailPeaCockFragment pageOf(HotelDetailActivity activity) {
        return (HotelDetailPeaCockFragment) activity.getSupportFragmentManager().findFragmentByTag(HotelDetailPeaCockFragment.class.getName());
    }

    /** The first room row of the page's list; room holds its room. */
    private View firstRoomRow() {
        GroupListAdapter list = page.getGroupListAdapter();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItem(i) instanceof HotelRoomInfoWrapper) {
                room = (HotelRoomInfoWrapper) list.getItem(i);
                return list.getView(i, null, new FrameLayout(page.getActivity()));
            }
        }
        throw new AssertionError("no room row");
    }

    /** The room of the order that the caller modifies or picks for. */
    private static HotelRoomInfoWrapper bookedRoom(int roomId) {
        HotelRoomDataInfo info = new HotelRoomDataInfo();
        info.roomID = roomId;
        return new HotelRoomInfoWrapper(info);
    }

    private static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HotelOrderPageRequest handedRequest(String action) {
        assertEquals(action, orderModule.get(0));
        return (HotelOrderPageRequest) orderModule.get(1);
    }

    @Test
    public void signedOutTheBookTouchAsksForSignIn() throws Exception {
        open(1001, "20270110", "20270112", r -> { });
        touch(firstRoomRow().findViewById(906560563));
        assertNotNull(CtripLoginManager.getLastRequest());
        assertTrue(orderModule.isEmpty());
    }

    @Test
    public void signedInTheBookTouchHandsTheRoomToTheOrderModule() throws Exception {
        CtripLoginManager.setUserID("u1001");
        open(1002, "20270110", "20270113", r -> { });
        touch(firstRoomRow().findViewById(906560563));
        HotelOrderPageRequest request = handedRequest("hotel_order/edit_order_sender");
        assertEquals(1002, request.hotelID);
        assertSame(room, request.selectRoomModel);
        assertEquals("20270110", request.checkInDate);
        assertEquals("20270113", request.checkOutDate);
        assertEquals(1, request.quantity);
        assertEquals(3, request.selectRoomModel.getLocalPrice().totalDays);
    }

    @Test
    public void aRowTapOpensTheRoomSheetWhoseBookBooksIt() throws Exception {
        CtripLoginManager.setUserID("u1001");
        open(2001, "20270110", "20270112", r -> { });
        firstRoomRow().performClick();
        Intent sheet = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(HotelDetailRoomDialogActivity.class.getName(), sheet.getComponent().getClassName());
        Bus.register(new HotelDetailBusObject("hotel_detail"));
        Bus.callData(page.getActivity(), "hotel_detail/book_click");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(room, handedRequest("hotel_order/edit_order_sender").selectRoomModel);
    }

    @Test
    public void orderModificationGivesThePickedRoomAndDatesBackAndCloses() throws Exception {
        CtripLoginManager.setUserID("u1001");
        fromModificationPage = true;
        open(1001, "20270110", "20270112", r -> r.originalRoom = bookedRoom(1001021));
        touch(firstRoomRow().findViewById(906560563));
        HotelOrderPageRequest request = handedRequest("hotel_order/make_booking_cache_bean");
        assertSame(room, request.selectRoomModel);
        assertEquals("20270112", request.checkOutDate);
        assertTrue(page.getActivity().isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(page.getActivity()).getResultCode());
    }

    @Test
    public void sendRoomCardHandsTheRoomOn() throws Exception {
        CtripLoginManager.setUserID("u1001");
        open(2001, "20270110", "20270112", r -> r.isSendRoomCardType = true);
        touch(firstRoomRow().findViewById(906560563));
        assertSame(room, handedRequest("hotel_order/edit_order_sender").selectRoomModel);
    }

    private void tapFavourite() throws InterruptedException {
        Bus.register(new HotelDetailBusObject("hotel_detail"));
        boolean before = page.getHotelBottomBarPresenter().isCollected();
        Bus.callData(page.getActivity(), "hotel_detail/on_hotel_enshrine_click", page);
        for (int i = 0; i < 100 && page.getHotelBottomBarPresenter().isCollected() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theFavouriteFollowsTheDetailAnswerAndEachTap() throws Exception {
        CtripLoginManager.setUserID("u-fav");
        open(1002, "20270110", "20270112", r -> { });
        tapFavourite();
        assertTrue(page.getHotelBottomBarPresenter().isCollected());
        open(1002, "20270110", "20270112", r -> { });
        assertTrue(page.getHotelBottomBarPresenter().isCollected());
        tapFavourite();
        assertFalse(page.getHotelBottomBarPresenter().isCollected());
        org.json.JSONObject message = new org.json.JSONObject().put("actionName", "update_favorite_state").put("favoriteState", "1");
        CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_MSG_TAG", message);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getHotelBottomBarPresenter().isCollected());
    }
}
