package ctrip.android.hotel.detail.view.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import ctrip.android.hotel.R;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.roomlist.RoomShoppingCart;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;

/** A plan's 订 in the grouped room list (hotel 1005, six rate plans) books as the plain list's does. */
@RunWith(RobolectricTestRunner.class)
public class GroupedRoomBookingTest {

    /** What the order module was handed: its action, then the page's order request. */
    private final List<Object> orderModule = new ArrayList<>();
    private HotelDetailPeaCockFragment page;

    @Before
    public void playTheOrderModule() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the screen of a finger's touches
        ShadowSystemClock.advanceBy(Duration.ofHours(1)); // no tap within the double-tap guard's half second of an earlier test's
        DetailPages.recordOrderModule(orderModule);
    }

    @After
    public void signOut() {
        CtripLoginManager.setUserID("");
    }

    /**
     * The 订 of the plan in the grouped list (a row of the group adapter, not of the plain list), once a finger has dragged
     * the page's list until it lies in the middle third of the screen.
     */
    private View bookButton(int roomId) {
        ListView list = page.getActivity().findViewById(906559578);
        Supplier<View> find = () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
                View row = list.getChildAt(i);
                if (item instanceof HotelRoomInfoWrapper && ((HotelRoomInfoWrapper) item).getRoomId() == roomId
                        && row.findViewById(R.id.hotel_room_group_item_base) != null) {
                    return row.findViewById(R.id.long_rent_total_tip);
                }
            }
            return null;
        };
        return DetailPages.dragUntilInMiddle(list, find);
    }

    /** What the order module was handed once the touch's posts have run. */
    private HotelOrderPageRequest handedRequest() throws InterruptedException {
        for (int i = 0; i < 100 && orderModule.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("hotel_order/edit_order_sender", orderModule.get(0));
        return (HotelOrderPageRequest) orderModule.get(1);
    }

    @Test
    public void aPlansBookTouchAsksSignedOutUsersToSignInAndHandsSignedInUsersPlanToTheOrderPage() throws Exception {
        HotelDetailPageRequest request = DetailPages.fromList(1005, 5, false);
        request.checkInDate = "20270114"; // a Thursday and a Friday night: a weekday and a weekend price
        request.checkOutDate = "20270116";
        page = DetailPages.page(DetailPages.open(request));
        for (int i = 0; i < 100 && page.mDetailCacheBean.getRoomInfoList().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        DetailPages.settle();
        assertTrue(page.mDetailCacheBean.isShowAsGroup());

        CtripLoginModel before = CtripLoginManager.getLastRequest();
        DetailPages.touch(bookButton(1005011));
        assertNotNull(CtripLoginManager.getLastRequest());
        assertNotSame(before, CtripLoginManager.getLastRequest());
        DetailPages.idle();
        assertTrue(orderModule.isEmpty());

        CtripLoginManager.setUserID("u1005");
        int[][] plans = {{1005011, 998 + 1098}, {1005013, 1018 + 1118}}; // 含早 online, no meal paid at the hotel
        for (int[] plan : plans) {
            orderModule.clear();
            DetailPages.touch(bookButton(plan[0]));
            HotelOrderPageRequest booked = handedRequest();
            assertEquals(1005, booked.hotelID);
            assertEquals(plan[0], booked.selectRoomModel.getRoomId());
            assertEquals("20270114", booked.checkInDate);
            assertEquals("20270116", booked.checkOutDate);
            HotelRoomPriceInfo price = booked.selectRoomModel.getLocalPrice();
            assertEquals(2, price.totalDays);
            assertEquals(String.valueOf(plan[1]), price.totalPriceAfterDiscount.getPriceValueForDisplay());
        }
    }

    @Test
    public void inCartModeAPlansTouchPutsItInTheCart() throws Exception {
        HotelABTMapping.map.get("210624_HTL_cajg").setVersion("C"); // the experiment's version that turns the cart on
        HotelSharedPreferenceUtils.getInstance().saveBooleanValue("NewUserGuideShowedKey", true); // a user who has seen the cart's guide
        try {
            page = DetailPages.page(DetailPages.open(DetailPages.fromList(1005, 5, false)));
            RoomShoppingCart cart = page.mDetailCacheBean.shoppingCartViewModel.getShoppingCart();
            for (int i = 0; i < 100 && page.mDetailCacheBean.getRoomInfoList().isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            DetailPages.settle();
            assertTrue(page.mDetailCacheBean.isCartBtnFloatScence());

            DetailPages.touch(bookButton(1005011)); // an empty cart can take more room types
            DetailPages.idle();
            assertNull(ShadowToast.getTextOfLatestToast());
            assertEquals(1, cart.getRoomCount());
            assertEquals(1005011, cart.getRoomListInShoppingCart().get(0).getRoomId());
        } finally {
            HotelABTMapping.map.get("210624_HTL_cajg").setVersion("A");
            HotelSharedPreferenceUtils.getInstance().saveBooleanValue("NewUserGuideShowedKey", false);
        }
    }
}
