package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import ctrip.android.hotel.R;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.detail.header.adapter.HotelHeaderImageAdapter;
import ctrip.android.hotel.detail.map.HotelDetailMapActivity;
import ctrip.android.hotel.detail.view.base.holder.DetailTitleBarHolder;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.view.common.widget.recyclable.pagerecycler.PullToRefreshRecyclerView;
import ctrip.android.hotel.view.common.widget.CtripWordMenuDialogFragment;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.util.CheckDoubleClick;

/** The page opened as the list page does: its header, title bar and address as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class DetailPageHeaderTest {

    /** Lets the hotel service answer on its thread and the page handle the answers. */
    private static HotelDetailActivity settle(HotelDetailActivity activity) throws InterruptedException {
        DetailPages.settle();
        return activity;
    }

    @Test
    public void aFiveStarHotelShowsItsScoreAndTheTitleBarActs() throws Exception {
        HotelDetailActivity activity = settle(DetailPages.openFromList(1001, 5, false));
        assertTrue(ViewTexts.of(activity.getWindow().getDecorView(), "\n").contains("4.8分 超棒 3256条点评"));
        assertEquals("外滩江景酒店", ((TextView) activity.findViewById(R.id.common_view_title)).getText().toString());

        // signed out, the favourite asks the user to sign in first
        activity.findViewById(R.id.ht_ib_collection).performClick();
        assertEquals(DetailTitleBarHolder.TAG_LOGIN_BEFORE_ENSHRINE, CtripLoginManager.getLastRequest().tag);
        activity.findViewById(R.id.common_view_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The picture header of a five-star hotel: its pager holds the hotel's two pictures, the no-picture box stays hidden. */
    @Test
    public void theHeaderPagerHoldsTheHotelsPictures() throws Exception {
        HotelDetailActivity activity = settle(DetailPages.openFromList(1001, 5, false));
        PullToRefreshRecyclerView pager = activity.findViewById(1007026694);
        assertEquals(View.VISIBLE, pager.getVisibility());
        HotelHeaderImageAdapter pictures = (HotelHeaderImageAdapter) pager.getRefreshableView().getAdapter();
        assertEquals(2, pictures.getItemCount());
        assertEquals("https://pic.example.com/hotel/1001/outside_l.jpg", pictures.getImageModel(0).largeUrl);
        assertEquals("https://pic.example.com/hotel/1001/lobby_l.jpg", pictures.getImageModel(1).largeUrl);
        assertFalse(activity.findViewById(1007026675).isShown());
    }

    @Test
    public void theFavouriteShowsTheStateThatTheServiceLeaves() throws Exception {
        HotelDetailActivity activity = settle(DetailPages.openFromList(2001, 4, true));
        View favourite = activity.findViewById(R.id.ht_ib_collection);
        CtripLoginManager.setUserID("favourite-tester");
        try {
            forgetEarlierTaps();
            favourite.performClick();
            settle(activity);
            assertTrue(favourite.isSelected());
            // the page opened again shows the favourite the service holds, and a tap removes it
            activity = settle(DetailPages.openFromList(2001, 4, true));
            favourite = activity.findViewById(R.id.ht_ib_collection);
            assertTrue(favourite.isSelected());
            forgetEarlierTaps();
            favourite.performClick();
            settle(activity);
            assertFalse(favourite.isSelected());
        } finally {
            CtripLoginManager.setUserID("");
        }
    }

    /** A second tap on the favourite before the service has answered the first sends nothing more: the star shows what the service holds. */
    @Test
    public void aSecondFavouriteTapBeforeTheAnswerKeepsTheStarAsTheServiceHoldsIt() throws Exception {
        HotelDetailActivity activity = settle(DetailPages.openFromList(2001, 4, true));
        View favourite = activity.findViewById(R.id.ht_ib_collection);
        CtripLoginManager.setUserID("favourite-twice");
        try {
            forgetEarlierTaps();
            favourite.performClick();
            forgetEarlierTaps();
            favourite.performClick();
            settle(activity);
            assertTrue(favourite.isSelected());
            activity = settle(DetailPages.openFromList(2001, 4, true));
            favourite = activity.findViewById(R.id.ht_ib_collection);
            assertTrue(favourite.isSelected());
            forgetEarlierTaps();
            favourite.performClick(); // the service keeps no favourite for later tests
            settle(activity);
        } finally {
            CtripLoginManager.setUserID("");
        }
    }

    @Test
    public void theLowStarAddressOpensTheMapAndOffersToCopy() throws Exception {
        HotelDetailActivity activity = settle(DetailPages.openFromList(1003, 3, false));
        TextView address = activity.findViewById(1007026721);
        assertTrue(address.getText().length() > 0);

        forgetEarlierTaps();
        address.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelDetailMapActivity.class.getName(), map.getComponent().getClassName());
        address.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean copyMenu = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            copyMenu |= fragment instanceof CtripWordMenuDialogFragment;
        }
        assertTrue(copyMenu);
    }

    /**
     * The picture header shows the hotel's name over the bottom of its picture, and a touch on its line opens the
     * hotel's selling points (the hotel's information page); the plain header of three stars has no such line.
     */
    @Test
    public void thePictureHeaderShowsTheNameOverThePictureAndItsLineOpensTheSellingPoints() throws Exception {
        String[][] hotels = {{"1001", "外滩江景酒店"}, {"2001", "东京银座站前酒店"}};
        for (String[] hotel : hotels) {
            int id = Integer.parseInt(hotel[0]);
            HotelDetailActivity activity = settle(DetailPages.openFromList(id, id == 1001 ? 5 : 4, id == 2001));
            View line = activity.findViewById(R.id.sell_point);
            View picture = activity.findViewById(1007026694);
            assertTrue(ViewTexts.of(line, "").contains(hotel[1]));
            Rect name = new Rect(), shown = new Rect();
            assertTrue(activity.findViewById(R.id.hotelName).getGlobalVisibleRect(name) && picture.getGlobalVisibleRect(shown));
            assertTrue(name + " over " + shown, name.height() > 0 && shown.contains(name));
            forgetEarlierTaps();
            DetailPages.touch(line);
            String page = shadowOf(activity).getNextStartedActivity().getDataString();
            assertTrue(page, page.contains("subhotelid=" + id));
        }
        assertEquals(null, settle(DetailPages.openFromList(1003, 3, false)).findViewById(R.id.sell_point));
    }

    /** The page lays its title bar over the top of its list: the plain header of three stars starts below it, the picture header under it. */
    @Test
    public void theLowStarNameLiesBelowTheTitleBar() throws Exception {
        HotelDetailActivity activity = settle(DetailPages.openFromList(1003, 3, false));
        View titleBar = activity.findViewById(1007092050);
        View header = ((ViewGroup) activity.findViewById(906559578)).getChildAt(0);
        TextView name = header.findViewById(1007026717);
        assertEquals("西湖山居民宿", name.getText().toString());
        assertTrue(titleBar.getHeight() > 0);
        assertTrue(top(name) >= top(titleBar) + titleBar.getHeight());

        activity = settle(DetailPages.openFromList(1001, 5, false));
        header = ((ViewGroup) activity.findViewById(906559578)).getChildAt(0);
        assertEquals(top(activity.findViewById(1007092050)), top(header));
        assertEquals(0, header.getPaddingTop());
    }

    /** The picture header's notice bar shows the emergency notice of the hotel's city: Tokyo's for 2001, none for Shanghai's 1001. */
    @Test
    public void theNoticeBarShowsTheCitysEmergencyNotice() throws Exception {
        HotelDetailActivity activity = settle(DetailPages.openFromList(2001, 4, true));
        TextView notice = activity.findViewById(906559939);
        // the user scrolls the page's list until the bar lies in the middle of the screen
        ListView list = activity.findViewById(906559578);
        list.setSelectionFromTop(0, top(list) - top(notice) + list.getHeight() / 2);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        System.out.println("2001 notice bar at y=" + top(notice) + ", " + notice.getWidth() + "x" + notice.getHeight() + ": " + notice.getText());
        assertTrue(notice.isShown() && notice.getGlobalVisibleRect(seen) && seen.height() == notice.getHeight() && seen.width() > 0);
        assertEquals("受台风影响，东京部分电车线路暂停运行，入住前请确认交通安排。", notice.getText().toString());
        assertFalse(settle(DetailPages.openFromList(1001, 5, false)).findViewById(906559939).isShown());
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    /**
     * The page drops a tap within half a second of the last one; the guard keeps the time of the last
     * tap of an earlier test too, whose clock began anew.
     */
    static void forgetEarlierTaps() throws ReflectiveOperationException {
        Field lastClick = CheckDoubleClick.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }
}
