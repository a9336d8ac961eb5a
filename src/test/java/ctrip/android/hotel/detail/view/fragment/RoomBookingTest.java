/*
 * Drives the hotel detail page the way a user books a room. open() starts the page from an intent
 * like the list page's, with a hook for each mode, and waits for its rooms. firstRoomRow() and
 * bookButton() find a room and leave it in the shared room field, which later assertions compare
 * against the request the order module receives. DetailPages.recordOrderModule fills orderModule
 * with the action and then the request, and handedRequest() polls until it is filled. Tests that
 * loop over hotels must reset room and orderModule, because the finders keep a room that is
 * already set.
 */
package ctrip.android.hotel.detail.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.roomdialog.RoomDialog;
import ctrip.android.hotel.detail.view.roomdialog.HotelDetailRoomDialogActivity;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.viewmodel.HotelNewRoomSelectedResultEvent;
import ctrip.business.login.CtripLoginManager;

/** The page's rooms are booked as their user books them: the 订 touch, the row tap and the room sheet's book. */
@RunWith(RobolectricTestRunner.class)
public class RoomBookingTest {

    /** What the order module was handed: its action, then the page's order request. */
    private final List<Object> orderModule = new ArrayList<>();
    /**
     * The page fragment of the latest open(); each new open() replaces it.
     */
    private HotelDetailPeaCockFragment page;
    /**
     * Sent as the isFromNewModificationPage extra by open(); false unless a test sets it, and
     * reset by JUnit's new instance per test.
     */
    private boolean fromModificationPage;
    /**
     * Set by the finders; bookButton() searches only while this is null.
     */
    private HotelRoomInfoWrapper room;

    /** Tests run so far, so that each starts its clock hours after the last one's taps. */
    private static int tests;

    @Before
    public void playTheOrderModule() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the screen of a finger's touches
        ShadowSystemClock.advanceBy(java.time.Duration.ofHours(++tests)); // no tap within the double-tap guard's half second of the last test's
        // Registered before any page opens, so every hand-off to the order module in the test is
        // recorded.
        DetailPages.recordOrderModule(orderModule);
    }

    @After
    public void signOut() {
        // The signed-in user is static state, so it is cleared to keep one test's sign-in from
        // reaching the next.
        CtripLoginManager.setUserID("");
    }

    /** Opens the hotel as the list page does (the order pages add isFromNewModificationPage) and waits for its rooms. */
    private HotelDetailPeaCockFragment open(int hotelId, String checkIn, String checkOut, Consumer<HotelDetailPageRequest> mode) throws InterruptedException {
        HotelDetailPageRequest request = DetailPages.request();
        request.hotelId = hotelId;
        request.checkInDate = checkIn;
        request.checkOutDate = checkOut;
        request.isFromList = true;
        // The mode hook runs after the defaults, so a test can add or override any request field.
        mode.accept(request);
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("ctrip.android.hotel", HotelDetailActivity.class.getName());
        intent.putExtra(HotelDetailPageRequest.EXTRA_KEY, request);
        // Sent as its own extra, apart from the request object.
        intent.putExtra("isFromNewModificationPage", fromModificationPage);
        page = DetailPages.page(Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get());
        // Polls up to 100 times, 20 ms apart, until the cache holds rooms.
        for (int i = 0; i < 100 && page.mDetailCacheBean.getRoomInfoList().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Then runs one second of simulated delayed posts, so the list is settled before any
        // touch.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return page;
    }

    /** The first room row of the page's list, held by no window; room holds its room. */
    private View firstRoomRow() {
        GroupListAdapter list = page.getGroupListAdapter();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItem(i) instanceof HotelRoomInfoWrapper) {
                room = (HotelRoomInfoWrapper) list.getItem(i);
                // The row is built by the adapter with no convertView and belongs to no window, so
                // it can only be clicked, not touched.
                return list.getView(i, null, new FrameLayout(page.getActivity()));
            }
        }
        throw new AssertionError("no room row");
    }

    /** The booking button (订, 选择, 发送) of the page's first room, where a finger's drag of the page's list brings it; room holds its room. */
    private View firstBookButton() {
        return bookButton(r -> true);
    }

    /**
     * The booking button of the first room that matches, once a finger has dragged the page's list until it lies in the
     * middle third of the screen; room holds its room.
     */
    private View bookButton(Predicate<HotelRoomInfoWrapper> which) {
        GroupListAdapter rooms = page.getGroupListAdapter();
        // Stops at the first match; a room still set from an earlier search is kept as it is.
        for (int i = 0; i < rooms.getCount() && room == null; i++) {
            if (rooms.getItem(i) instanceof HotelRoomInfoWrapper && which.test((HotelRoomInfoWrapper) rooms.getItem(i))) {
                room = (HotelRoomInfoWrapper) rooms.getItem(i);
            }
        }
        assertNotNull("no room row", room);
        // The page's scrolling list, dragged by a finger until the row's button is in view.
        ListView list = page.getActivity().findViewById(906559578);
        return DetailPages.dragUntilInMiddle(list, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Children are only the rows laid out now, so the adapter position is the first
                // visible position plus the child index; the room is matched by identity.
                if (list.getItemAtPosition(list.getFirstVisiblePosition() + i) == room) {
                    return list.getChildAt(i).findViewById(906560563);
                }
            }
            // Not laid out yet, so the drag goes on.
            return null;
        });
    }

    /** The room of the order that the caller modifies or picks for. */
    private static HotelRoomInfoWrapper bookedRoom(int roomId) {
        // Only the room id is set; the tests use hotel × 1000 + 21, for example 1001021 for hotel
        // 1001.
        HotelRoomDataInfo info = new HotelRoomDataInfo();
        info.roomID = roomId;
        return new HotelRoomInfoWrapper(info);
    }

    /** What the order module was handed once the touch's posts have run. */
    private HotelOrderPageRequest handedRequest(String action) throws InterruptedException {
        // Polls up to 100 times, 20 ms apart, letting the touch's posted work run until the order
        // module has been handed something.
        for (int i = 0; i < 100 && orderModule.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first recorded entry is the action; the second is the request.
        assertEquals(action, orderModule.get(0));
        return (HotelOrderPageRequest) orderModule.get(1);
    }

    @Test
    public void signedOutTheBookTouchAsksForSignIn() throws Exception {
        open(1001, "20270110", "20270112", r -> { });
        DetailPages.touch(firstBookButton());
        // Signed out, the touch asks for sign-in instead of booking.
        assertNotNull(CtripLoginManager.getLastRequest());
        DetailPages.idle();
        assertTrue(orderModule.isEmpty());
    }

    @Test
    public void signedInTheBookTouchHandsTheRoomToTheOrderModule() throws Exception {
        CtripLoginManager.setUserID("u1001");
        open(1002, "20270110", "20270113", r -> { });
        DetailPages.touch(firstBookButton());
        HotelOrderPageRequest request = handedRequest("hotel_order/edit_order_sender");
        assertEquals(1002, request.hotelID);
        assertSame(room, request.selectRoomModel);
        assertEquals("20270110", request.checkInDate);
        assertEquals("20270113", request.checkOutDate);
        // A single room is booked by default.
        assertEquals(1, request.quantity);
        // The check-in and check-out dates span three nights, so the room's price carries three
        // days.
        assertEquals(3, request.selectRoomModel.getLocalPrice().totalDays);
    }

    @Test
    public void aRowTapOpensTheRoomSheetWhoseBookBooksIt() throws Exception {
        CtripLoginManager.setUserID("u1001");
        open(2001, "20270110", "20270112", r -> { });
        firstRoomRow().performClick();
        // The row tap opens the room sheet as its own activity rather than booking.
        Intent sheet = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(HotelDetailRoomDialogActivity.class.getName(), sheet.getComponent().getClassName());
        // Routes "hotel_detail/..." calls to the detail module, so the sheet's book click can be
        // sent through the bus.
        Bus.register(new HotelDetailBusObject("hotel_detail"));
        Bus.callData(page.getActivity(), "hotel_detail/book_click");
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's book click hands the same room the row was built for.
        assertSame(room, handedRequest("hotel_order/edit_order_sender").selectRoomModel);
    }

    @Test
    public void aFullRoomIsNotBookedItsTapOpensTheRoomSheet() throws Exception {
        CtripLoginManager.setUserID("u1001");
        open(1002, "20270108", "20270110", r -> { }); // the twin room is full on Saturday nights
        DetailPages.touch(bookButton(r -> "标准双床房".equals(r.getRoomName())));
        // The touch lands on a full room, which opens its sheet instead of booking.
        assertTrue(room.isFull());
        DetailPages.idle();
        assertTrue(orderModule.isEmpty());
        assertEquals(HotelDetailRoomDialogActivity.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStayThatHasBegunIsNotBooked() throws Exception {
        CtripLoginManager.setUserID("u1001");
        open(1001, "20270110", "20270112", r -> { });
        // Moves check-in to yesterday, in yyyyMMdd form, so the stay has already begun when the
        // touch comes.
        page.mDetailCacheBean.setCheckInDate(java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        DetailPages.touch(firstBookButton());
        DetailPages.idle();
        assertTrue(orderModule.isEmpty());
    }

    @Test
    public void theHourRoomShowsOnThePageAndBooks() throws Exception {
        CtripLoginManager.setUserID("u1001");
        open(1002, "20270110", "20270111", r -> { });
        // Picks the page's hour-room row by its own test.
        DetailPages.touch(bookButton(HotelRoomInfoWrapper::isHourRoom));
        assertEquals(1002013, handedRequest("hotel_order/edit_order_sender").selectRoomModel.getRoomId());
    }

    @Test
    public void theHourRoomFromTheListOpensItsSheetWhoseBookBooksIt() throws Exception {
        CtripLoginManager.setUserID("u1001");
        // A bare request for the list page's call, separate from the one open() builds.
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = 1002;
        request.checkInDate = "20270110";
        request.checkOutDate = "20270111";
        // Opens the page with the same hotel and dates only to read the encrypted id of its first
        // hour room.
        String hourRoom = open(1002, "20270110", "20270111", r -> { }).mDetailCacheBean.getHourRoomRoomList().get(0).getEncryptedRoomId();
        CtripBaseActivity listPage = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
        Bus.register(new HotelDetailBusObject("hotel_detail"));
        Bus.callData(listPage, "hotel_detail/show_hour_room_dialog_from_list", request, hourRoom);
        // Polls until the list page has started an activity.
        for (int i = 0; i < 100 && shadowOf(listPage).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(HotelDetailRoomDialogActivity.class.getName(), shadowOf(listPage).getNextStartedActivity().getComponent().getClassName());
        // The sheet's default room is the hour room the list page asked for.
        assertEquals(1002013, RoomDialog.defaultRoom.getRoomId());
        Bus.callData(listPage, "hotel_detail/book_click");
        // Booking from the list page's sheet uses the make_booking_cache_bean action, not the
        // page's edit_order_sender.
        assertEquals(1002013, handedRequest("hotel_order/make_booking_cache_bean").selectRoomModel.getRoomId());
    }

    @Test
    public void pickModeChecksThePickedRoomAndGivesItAndTheDatesBack() throws Exception {
        // No user is signed in here, and the pick is still given back.
        for (int hotel : new int[]{1001, 2001}) {
            room = null;
            open(hotel, "20270110", "20270112", r -> {
                r.isPickMode = true;
                r.originalRoom = bookedRoom(hotel * 1000 + 21);
            });
            DetailPages.touch(firstBookButton());
            // Polls until the page finishes with its result.
            for (int i = 0; i < 100 && !page.getActivity().isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(page.getActivity().isFinishing());
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(page.getActivity()).getResultCode());
            Intent result = shadowOf(page.getActivity()).getResultIntent();
            // The result carries a session key under "room_handle"; the session holds the picked
            // room itself under that key.
            assertSame(room, Session.getSessionInstance().getAttribute(result.getStringExtra("room_handle")));
            assertEquals("20270110", result.getStringExtra("check_in_date"));
            assertEquals("20270112", result.getStringExtra("check_out_date"));
        }
    }

    @Test
    public void orderModificationGivesThePickedRoomAndDatesBackAndCloses() throws Exception {
        CtripLoginManager.setUserID("u1001");
        // Holds for every hotel in the loop below.
        fromModificationPage = true;
        for (int hotel : new int[]{1001, 2001}) {
            room = null;
            orderModule.clear();
            // Only the booked room is set, without pick mode.
            open(hotel, "20270110", "20270112", r -> r.originalRoom = bookedRoom(hotel * 1000 + 21));
            DetailPages.touch(firstBookButton());
            HotelOrderPageRequest request = handedRequest("hotel_order/make_booking_cache_bean");
            assertSame(room, request.selectRoomModel);
            assertEquals("20270112", request.checkOutDate);
            // The page hands the room on and closes with RESULT_OK, without waiting for a result.
            assertTrue(page.getActivity().isFinishing());
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(page.getActivity()).getResultCode());
        }
    }

    /** A split stay's modification keeps the page open on the booking page; the order module's result then reaches the page. */
    @Test
    public void splitModificationWaitsForTheOrderModulesResult() throws Exception {
        CtripLoginManager.setUserID("u1001");
        fromModificationPage = true;
        // With the split-modify flag the page stays open after the touch until the order module
        // answers through the event bus.
        open(1002, "20270110", "20270112", r -> { r.originalRoom = bookedRoom(1002011); r.isSplitModifyType = true; });
        DetailPages.touch(firstBookButton());
        assertFalse(page.getActivity().isFinishing());
        HotelNewRoomSelectedResultEvent result = new HotelNewRoomSelectedResultEvent();
        // Result code 2 with an error tip shows the tip as a toast and keeps the page open.
        result.resultCode = 2;
        result.errorTip = "房型已满";
        CtripEventBus.post(result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("房型已满", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(page.getActivity().isFinishing());
        // The same event with result code 1 closes the page with RESULT_OK.
        result.resultCode = 1;
        CtripEventBus.post(result);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getActivity().isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(page.getActivity()).getResultCode());
    }

    @Test
    public void sendRoomCardHandsTheRoomOn() throws Exception {
        CtripLoginManager.setUserID("u1001");
        for (int hotel : new int[]{2001, 1001}) {
            room = null;
            orderModule.clear();
            open(hotel, "20270110", "20270112", r -> r.isSendRoomCardType = true);
            DetailPages.touch(firstBookButton());
            // In send-room-card mode the touch hands the room on with edit_order_sender.
            assertSame(room, handedRequest("hotel_order/edit_order_sender").selectRoomModel);
        }
    }

    /**
     * Taps favourite through the bus and polls until the bottom bar's state flips; callers assert
     * the new state.
     */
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
        // Reopening the page takes the favourite state from the detail answer, which is still
        // collected after the tap.
        open(1002, "20270110", "20270112", r -> { });
        assertTrue(page.getHotelBottomBarPresenter().isCollected());
        tapFavourite();
        assertFalse(page.getHotelBottomBarPresenter().isCollected());
        // A favourite-state message sent to the event center under the page's tag sets the state,
        // here back to collected.
        org.json.JSONObject message = new org.json.JSONObject().put("actionName", "update_favorite_state").put("favoriteState", "1");
        CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_MSG_TAG", message);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getHotelBottomBarPresenter().isCollected());
    }
}
