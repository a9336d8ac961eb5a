package ctrip.android.hotel.detail.view.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.hotel.R;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.roomlist.RoomShoppingCart;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.business.handle.PriceType;

/** The cart panel lies in the window's container over the page; the page's message 5 shows it. */
@RunWith(RobolectricTestRunner.class)
public class FlyCartPanelTest {

    @After
    public void leaveTheCartExperiment() {
        HotelABTMapping.map.get("210624_HTL_cajg").setVersion("A");
        HotelSharedPreferenceUtils.getInstance().saveBooleanValue("NewUserGuideShowedKey", false); // the cart guide flag the cart test set
    }

    @Test
    public void messageFiveShowsTheCartPanelOverThePage() throws Exception {
        HotelDetailActivity activity = DetailPages.open();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewGroup window = activity.findViewById(R.id.decorView);
        assertEquals(1, window.getChildCount());
        View panel = window.getChildAt(0);
        assertEquals(View.GONE, panel.getVisibility());

        Field context = HotelDetailPeaCockFragment.class.getDeclaredField("moduleContext");
        context.setAccessible(true);
        ((HotelDetailHeaderState) context.get(page)).fragmentCallback.broadcastToModules(5, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void inCartModeTouchedRoomsGoIntoThePanelWhoseNextBooksThemTogether() throws Exception {
        HotelABTMapping.map.get("210624_HTL_cajg").setVersion("C"); // the experiment's version that turns the cart on
        HotelSharedPreferenceUtils.getInstance().saveBooleanValue("NewUserGuideShowedKey", true); // a user who has seen the cart's guide
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the screen of a finger's touches
        List<Object> orderModule = new ArrayList<>(); // what the order module was handed: its actions and the rooms' order requests
        Bus.register(new BusObject("hotel_order") {
            @Override
            public Object doDataJob(Context context, String action, Object... args) {
                orderModule.add(action);
                orderModule.add(((HotelOrderPageRequest) args[0]).selectRoomModel.getRoomId());
                return null;
            }
        });
        for (int[] hotel : new int[][]{{1001, 1001011, 1001012}, {1004, 1004011, 1004021}}) {
            orderModule.clear();
            HotelDetailActivity activity = DetailPages.openFromList(hotel[0], 5, false);
            HotelDetailPeaCockFragment page = DetailPages.page(activity);
            RoomShoppingCart cart = page.mDetailCacheBean.shoppingCartViewModel.getShoppingCart();
            waitFor(() -> !page.mDetailCacheBean.getRoomInfoList().isEmpty());

            View panel = ((ViewGroup) activity.findViewById(R.id.decorView)).getChildAt(0);
            for (int inCart = 1; inCart <= 2; inCart++) {
                DetailPages.touch(selectButton(activity, hotel[inCart]));
                String added = "已选" + inCart + "种房型，共" + inCart + "间";
                waitFor(() -> ViewTexts.of(panel, "|").contains(added));
            }
            long total = 0;
            for (HotelRoomInfoWrapper room : cart.getRoomListInShoppingCart()) {
                total += room.getTotalPriceAfterDiscount().priceValue;
            }
            String shown = ViewTexts.of(panel, "|");
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertTrue(shown, shown.contains(new PriceType(total).getPriceValueForDisplay())); // both rooms for the stay
            assertEquals("2", ViewTexts.of(panel.findViewById(R.id.count_tv), ""));

            // 下一步: each room goes through the order module's booking bean, then the multi-room booking page opens.
            DetailPages.touch(panel.findViewById(R.id.recording));
            String booking = "hotel_order/make_booking_cache_bean";
            assertEquals(List.of(booking, hotel[1], booking, hotel[2]), orderModule);
            assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("/rn_hotelMultiBooking/main.js"));

            // The panel opens the cart; a room's minus at its minimum asks, and 是，移出 takes it out.
            DetailPages.touch(panel.findViewById(R.id.root_info_panel));
            DetailPages.touch(activity.findViewById(R.id.cut_day));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> cart.getRoomCount() == 1);
            assertEquals(1, cart.getTotalSelectedQuantity());

            Field context = HotelDetailPeaCockFragment.class.getDeclaredField("moduleContext");
            context.setAccessible(true);
            ((HotelDetailHeaderState) context.get(page)).fragmentCallback.broadcastToModules(13, null); // the cart's clear
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(0, cart.getRoomCount());
            assertEquals(View.GONE, panel.getVisibility()); // an emptied cart leaves no 下一步 to touch
        }
    }

    /** The room's 选择 button once a finger has dragged the page's list until it lies in the middle third of the screen. */
    private static View selectButton(HotelDetailActivity activity, int roomId) {
        ListView list = activity.findViewById(906559578);
        return DetailPages.dragUntilInMiddle(list, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                Object room = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
                if (room instanceof HotelRoomInfoWrapper && ((HotelRoomInfoWrapper) room).getRoomId() == roomId) {
                    return list.getChildAt(i).findViewById(906560563);
                }
            }
            return null;
        });
    }

    /** Lets the hotel service answer on its thread until the page shows what the test waits for. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(done.getAsBoolean());
    }
}
