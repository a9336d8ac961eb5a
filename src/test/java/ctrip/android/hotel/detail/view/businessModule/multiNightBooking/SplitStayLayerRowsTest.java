package ctrip.android.hotel.detail.view.businessModule.multiNightBooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.hotel.R;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.business.login.CtripLoginManager;

/**
 * The room list's split-stay panel: a touch on a stay's card opens the split-stay layer, whose rows show each stay's room
 * with its price and 订, and a touch on a stay's 订 hands that room to the order module, as the page's own rows do.
 */
@RunWith(RobolectricTestRunner.class)
public class SplitStayLayerRowsTest {

    @After
    public void signOut() {
        CtripLoginManager.setUserID("");
    }

    @Test
    public void aCardOpensTheLayerWhoseStaysShowTheirPricesAndBookByTheirTouch() throws InterruptedException {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the screen of a finger's touches
        List<Object> orderModule = new ArrayList<>(); // what the order module was handed: its action and the room
        Bus.register(new BusObject("hotel_order") {
            @Override
            public Object doDataJob(Context context, String action, Object... args) {
                orderModule.add(action);
                orderModule.add(((HotelOrderPageRequest) args[0]).selectRoomModel);
                return null;
            }
        });
        CtripLoginManager.setUserID("u-split");
        for (Object[] hotel : new Object[][]{{1001, 5, false, "¥688", "¥788"}, {2001, 4, true, "¥880", "¥1120"}}) {
            orderModule.clear();
            HotelDetailActivity activity = DetailPages.openFromList((int) hotel[0], (int) hotel[1], (boolean) hotel[2]);
            for (int i = 0; i < 5 && DetailPages.page(activity).mDetailCacheBean.getRecommendRoomListResponse() == null; i++) {
                DetailPages.settle();
            }
            ListView list = activity.findViewById(906559578);
            // The first stay's card, once a finger's drag of the page's list has brought its room's name to the middle of the screen.
            View card = (View) DetailPages.dragUntilInMiddle(list, firstCardsName(list)).getParent();
            DetailPages.touch(card);
            DetailPages.idle();
            Fragment layer = activity.getSupportFragmentManager().findFragmentByTag(HotelMultiNightBookingFragment.sTag);
            assertNotNull(layer);

            // Each stay's row: its room with its price, 订 and its pay line.
            List<View> stays = new ArrayList<>(), books = new ArrayList<>();
            all(layer.getView(), R.id.cross_room, stays);
            all(layer.getView(), R.id.tv_longrent_reserve, books);
            assertEquals(2, stays.size());
            for (int i = 0; i < 2; i++) {
                String shown = ViewTexts.of(stays.get(i), "|");
                assertTrue(shown, shown.contains((String) hotel[3 + i]) && shown.contains("|订|在线付|"));
            }

            // 订 of the second stay, where a finger's drag of the layer brings it, hands its room to the order module.
            View book = DetailPages.dragUntilInMiddle(layer.getView(), () -> books.get(1));
            DetailPages.touch(book);
            for (int i = 0; i < 100 && orderModule.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("hotel_order/edit_order_sender", orderModule.get(0));
            assertEquals(((HotelRoomInfoWrapper) ((View) book.getParent()).getTag()).getRoomId(), ((HotelRoomInfoWrapper) orderModule.get(1)).getRoomId());
            activity.finish();
            DetailPages.idle();
        }

        // A hotel with no split-stay offer shows no panel however far the list is dragged.
        HotelDetailActivity noOffer = DetailPages.openFromList(1003, 3, false);
        DetailPages.settle();
        ListView list = noOffer.findViewById(906559578);
        assertThrows(AssertionError.class, () -> DetailPages.dragUntilInMiddle(list, firstCardsName(list)));
        DetailPages.idle();
    }

    /** The room's name on the first stay's card of the split-stay panel among the page's rows laid out now, or null. */
    private static Supplier<View> firstCardsName(ListView list) {
        return () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                ViewGroup cards = list.getChildAt(i).findViewById(R.id.room_container);
                if (cards != null && cards.isShown() && cards.getChildCount() > 0) {
                    return cards.getChildAt(0).findViewById(R.id.recommend_room_name);
                }
            }
            return null;
        };
    }

    private static void all(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
