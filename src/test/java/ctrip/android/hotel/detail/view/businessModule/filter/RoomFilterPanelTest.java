/*
 * Opens detail pages for set hotel ids, drives the room filter panel and its chips by touch, and
 * checks the page's tiled room count after each choice. Helpers open a page by id, open the panel
 * by dragging the page list to its entry, and touch a choice only once it lies wholly on screen.
 * Counts are read from the cache bean's tile room list, so each expected number depends on the
 * rooms the page's answers give for that hotel.
 */
package ctrip.android.hotel.detail.view.businessModule.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Supplier;

import ctrip.android.hotel.R;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.businessModule.header.SellingPointModule;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.view.fragment.HotelRoomFilterTiledStyleFragment;

/** The filter entry opens the room filter panel with the answer's groups; a choice there narrows the rooms, reset restores them, close and the mask close it; the other filters' chips wrap within the panel; abroad the total-price switch shows the stay's total. */
@RunWith(RobolectricTestRunner.class)
public class RoomFilterPanelTest {

    /** A finger's touch on the panel's choice where it lies: at once when it is wholly on screen, else once the panel's groups are dragged to it. */
    private static void touch(View panel, String text) throws InterruptedException {
        // Looked up anew on every call, so after a drag moves the views it still yields the
        // current one; with no match, get(0) throws IndexOutOfBoundsException.
        Supplier<View> choice = () -> {
            ArrayList<View> found = new ArrayList<>();
            panel.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return found.get(0);
        };
        Rect seen = new Rect();
        // Wholly on screen means the visible rectangle is as tall as the view; a choice with only
        // 20 of its 48 pixels showing fails this and is dragged first.
        boolean onScreen = choice.get().getGlobalVisibleRect(seen) && seen.height() == choice.get().getHeight();
        // The drag acts on the panel's grandparent view.
        DetailPages.touch(onScreen ? choice.get() : DetailPages.dragUntilInMiddle((View) panel.getParent().getParent(), choice));
        DetailPages.idle();
    }

    private static HotelDetailActivity open(int hotelId) throws InterruptedException {
        // Starts from DetailPages' default request and changes only the hotel id.
        HotelDetailPageRequest request = DetailPages.request();
        request.hotelId = hotelId;
        HotelDetailActivity activity = DetailPages.open(request);
        DetailPages.idle();
        return activity;
    }

    /** Opens the panel by touching the page's filter entry and returns its groups' view. */
    private static View openPanel(HotelDetailActivity activity) throws InterruptedException {
        DetailPages.touch(DetailPages.dragUntilInMiddle(activity.findViewById(906559578), () -> activity.findViewById(906559844)));
        DetailPages.idle();
        return activity.findViewById(906559845);
    }

    private static Object panelShown(HotelDetailActivity activity) {
        // Only a tiled filter fragment counts as the panel; anything else in the container, or
        // nothing, gives null.
        Object panel = DetailPages.page(activity).getParentFragmentManager().findFragmentById(R.id.hotel_page_container);
        return panel instanceof HotelRoomFilterTiledStyleFragment ? panel : null;
    }

    @Test
    public void choicesInThePanelKeepOnlyThoseRoomsResetRestoresThemCloseClosesIt() throws InterruptedException {
        HotelDetailActivity activity = open(1001);
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        View panel = openPanel(activity);
        ArrayList<String> rows = new ArrayList<>();
        // Each child is cast to TextView, so a row of any other type fails with
        // ClassCastException.
        for (int i = 0; i < ((ViewGroup) panel).getChildCount(); i++) {
            rows.add(((TextView) ((ViewGroup) panel).getChildAt(i)).getText().toString());
        }
        // The rows found are the failure message, so a missing group shows what was there instead.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("床型", "早餐", "支付方式", "确认与取消")));

        touch(panel, "大床");
        // Choices add up: hotel 1001 drops to 3 rooms with 大床 and to 2 once 含早餐 is added.
        assertEquals(3, page.mDetailCacheBean.getTileRoomList().size());
        touch(panel, "含早餐");
        assertEquals(2, page.mDetailCacheBean.getTileRoomList().size());

        DetailPages.touch(activity.findViewById(906559950));
        DetailPages.idle();
        // The touch before this must clear both choices, bringing back all 4 rooms.
        assertEquals(4, page.mDetailCacheBean.getTileRoomList().size());

        DetailPages.touch(activity.findViewById(906559951));
        DetailPages.idle();
        // Closed means the container no longer holds a tiled filter fragment.
        assertNull(panelShown(activity));
    }

    @Test
    public void aCombinationNoRoomHasEmptiesTheListResetRestoresItTheMaskCloses() throws InterruptedException {
        HotelDetailActivity activity = open(2001);
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        View panel = openPanel(activity);
        touch(panel, "大床");
        touch(panel, "含早餐");
        // For hotel 2001 no room has both choices, so the list is empty, yet reset still restores
        // its 2 rooms.
        assertEquals(0, page.mDetailCacheBean.getTileRoomList().size());

        DetailPages.touch(activity.findViewById(906559950));
        DetailPages.idle();
        assertEquals(2, page.mDetailCacheBean.getTileRoomList().size());

        DetailPages.touch(activity.findViewById(906559838));
        DetailPages.idle();
        // A different view from the first test's close control also closes the panel.
        assertNull(panelShown(activity));
    }

    /**
     * Native graphics mode measures text for real, so the chips' widths and line counts are
     * meaningful.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOtherFiltersChipsWrapWithinThePanelAndFreeCancellationKeepsOnlyThoseRooms() throws InterruptedException {
        // Each row gives the hotel id, the tiled rooms before the 免费取消 chip and after it; hotel
        // 1002 goes from 3 to 2 and back.
        int[][] roomsBeforeAndAfter = {{1002, 3, 2}, {1001, 4, 3}};
        for (int[] hotel : roomsBeforeAndAfter) {
            HotelDetailActivity activity = open(hotel[0]);
            HotelDetailPeaCockFragment page = DetailPages.page(activity);
            View panel = openPanel(activity);
            // The chips are the second child of the panel's parent.
            ViewGroup chips = (ViewGroup) ((ViewGroup) panel.getParent()).getChildAt(1);
            int[] at = new int[2], panelAt = new int[2];
            panel.getLocationInWindow(panelAt);
            for (int i = 0; i < chips.getChildCount(); i++) {
                TextView chip = (TextView) chips.getChildAt(i);
                chip.getLocationInWindow(at);
                // Each chip needs a width, one line of text and both edges within the panel in
                // window coordinates: with the panel at 16 and 328 wide, so ending at 344, a chip
                // at 260 and 80 wide ends at 340 and fits, while 90 wide ends at 350 and fails.
                assertTrue(chip.getText() + " at " + at[0], chip.getWidth() > 0 && chip.getLineCount() == 1
                        && at[0] >= panelAt[0] && at[0] + chip.getWidth() <= panelAt[0] + panel.getWidth());
            }
            assertEquals(hotel[1], page.mDetailCacheBean.getTileRoomList().size());
            touch(chips, "免费取消");
            assertEquals(hotel[2], page.mDetailCacheBean.getTileRoomList().size());
            ArrayList<View> chosen = new ArrayList<>();
            chips.findViewsWithText(chosen, "免费取消", View.FIND_VIEWS_WITH_TEXT);
            // The chip's selected state must show the choice.
            assertTrue(chosen.get(0).isSelected());
            // A second touch undoes it and the count returns.
            touch(chips, "免费取消");
            assertEquals(hotel[1], page.mDetailCacheBean.getTileRoomList().size());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void theTotalPriceSwitchAbroadShowsTheStaysTotal() throws InterruptedException {
        HotelDetailActivity activity = open(2001);
        // Each touch of the switch flips the price text, from one containing 880 to one containing
        // 1936 and back; contains ignores any text around the number.
        assertTrue(((TextView) activity.findViewById(1007026353)).getText().toString().contains("880"));
        DetailPages.touch(activity.findViewById(1007026371));
        DetailPages.idle();
        assertTrue(((TextView) activity.findViewById(1007026353)).getText().toString().contains("1936"));
        DetailPages.touch(activity.findViewById(1007026371));
        DetailPages.idle();
        assertTrue(((TextView) activity.findViewById(1007026353)).getText().toString().contains("880"));
    }

    /**
     * The header of the chosen room filters (a multi-night room change's), made before the user chooses a bed in the
     * panel, shows that choice, as its pinned copy does, once the page binds it again.
     */
    @Test
    public void theFilterHeaderShowsAChoiceMadeSinceItWasFirstShown() throws Exception {
        HotelDetailActivity activity = open(1001);
        // The page's moduleContext field is private, so it is read by reflection; renaming it
        // breaks this test at run time, not at compile time.
        Field context = HotelDetailPeaCockFragment.class.getDeclaredField("moduleContext");
        context.setAccessible(true);
        HotelDetailHeaderState state = (HotelDetailHeaderState) context.get(DetailPages.page(activity));
        // A new module, not one from the page, bound to the page's header state before any choice
        // is made.
        SellingPointModule header = new SellingPointModule();
        header.bindPage(state);
        TextView filters = header.getAdapterInfo().getHeaderView().findViewById(906559817);
        assertFalse(filters.getText().toString().contains("大床"));

        touch(openPanel(activity), "大床");
        // Binding again after the choice must bring it into both the header and its pinned copy; a
        // header that kept its first text fails here.
        header.bindPage(state);
        filters = header.getAdapterInfo().getHeaderView().findViewById(906559817);
        TextView pinned = header.getAdapterInfo().getPinnedHeaderView().findViewById(906559817);
        assertTrue(filters.getText().toString(), filters.getText().toString().contains("大床"));
        assertEquals(pinned.getText().toString(), filters.getText().toString());
    }
}
