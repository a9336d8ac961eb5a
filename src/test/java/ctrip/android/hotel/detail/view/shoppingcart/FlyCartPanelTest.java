package ctrip.android.hotel.detail.view.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import ctrip.android.hotel.R;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.roomlist.RoomShoppingCart;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.business.handle.PriceType;

/** The cart panel lies in the window's container over the page; the page's message 5 shows it. */
@RunWith(RobolectricTestRunner.class)
public class FlyCartPanelTest {

    @After
    public void leaveTheCartExperiment() {
        HotelABTMapping.map.get("210624_HTL_cajg").setVersion("A");
        HotelSharedPreferenceUtils.getInstance().saveBooleanValue("NewUserGuideShowedKey", false); // the cart guide the first add showed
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
    public void inCartModeTappedRoomsGoIntoThePanelAndOutAgain() throws Exception {
        HotelABTMapping.map.get("210624_HTL_cajg").setVersion("C"); // the experiment's version that turns the cart on
        for (int hotelId : new int[]{1001, 1004}) {
            HotelDetailPageRequest request = DetailPages.request();
            request.hotelId = hotelId;
            request.isFromList = true;
            Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("ctrip.android.hotel", HotelDetailActivity.class.getName());
            intent.putExtra(HotelDetailPageRequest.EXTRA_KEY, request);
            HotelDetailActivity activity = Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get();
            HotelDetailPeaCockFragment page = DetailPages.page(activity);
            RoomShoppingCart cart = page.mDetailCacheBean.shoppingCartViewModel.getShoppingCart();
            waitFor(() -> !page.mDetailCacheBean.getRoomInfoList().isEmpty());

            View panel = ((ViewGroup) activity.findViewById(R.id.decorView)).getChildAt(0);
            GroupListAdapter list = page.getGroupListAdapter();
            int tapped = 0;
            for (int i = 0; i < list.getCount() && tapped < 2; i++) {
                if (list.getItem(i) instanceof HotelRoomInfoWrapper) {
                    tap(list.getView(i, null, new FrameLayout(activity)).findViewById(906560563)); // the room's 选择 button
                    int inCart = ++tapped;
                    waitFor(() -> ViewTexts.of(panel, "|").contains("已选" + inCart + "种房型，共" + inCart + "间"));
                }
            }
            long total = 0;
            for (HotelRoomInfoWrapper room : cart.getRoomListInShoppingCart()) {
                total += room.getTotalPriceAfterDiscount().priceValue;
            }
            String shown = ViewTexts.of(panel, "|");
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertTrue(shown, shown.contains(new PriceType(total).getPriceValueForDisplay())); // both rooms for the stay
            assertEquals("2", ViewTexts.of(panel.findViewById(R.id.count_tv), ""));

            // The panel opens the cart; a room's minus at its minimum asks, and 是，移出 takes it out.
            tap(panel.findViewById(R.id.root_info_panel));
            tap(activity.findViewById(R.id.cut_day));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> cart.getRoomCount() == 1);
            assertEquals(1, cart.getTotalSelectedQuantity());

            Field context = HotelDetailPeaCockFragment.class.getDeclaredField("moduleContext");
            context.setAccessible(true);
            ((HotelDetailHeaderState) context.get(page)).fragmentCallback.broadcastToModules(13, null); // the cart's clear
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(0, cart.getRoomCount());
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    /** A finger's tap: its touch-down, then its click, past the double-tap guard. */
    private static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
