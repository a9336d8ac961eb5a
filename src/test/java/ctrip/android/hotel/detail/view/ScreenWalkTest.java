package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import ctrip.android.hotel.R;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.view.base.holder.DetailTitleBarHolder;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.view.roomdialog.HotelDetailRoomDialogActivity;
import ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit.RoomNumAndGuestsNumEditPage;
import ctrip.android.hotel.view.common.widget.recyclable.pagerecycler.PullToRefreshRecyclerView;
import ctrip.base.ui.ctcalendar.DoubleCalendarDialog;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;
import ctrip.business.share.CTShare;

/**
 * The walk from the start on a phone of 360 x 740 dp: the page opened as the list page opens it, and its main ways in
 * followed by a finger, one touch at a time through the window. Before each touch the control must be shown, of a size,
 * wholly in the window (and, in the page's list, clear of the title bar that the list scrolls under), and a touch at its
 * centre must reach it; each way ends back on the page. A control that fails is listed, and its way is not followed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    private final List<String> faults = new ArrayList<>();
    private HotelDetailActivity activity;

    @Test
    public void eachWayInIsSeenAndReachedByATouchAndLeadsBackToThePage() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the screen of a finger's touches
        HotelDetailPageRequest request = DetailPages.fromList(1001, 5, false);
        request.isNewAdultChild = true; // the list's adult/child mode, in which the date bar shows the guests row
        activity = DetailPages.open(request);
        DetailPages.settle();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);

        // the title bar: signed out, the favourite asks for sign-in first; the share hands the hotel to the share sheet
        if (touch("favourite", activity.findViewById(R.id.ht_ib_collection), false)) {
            assertEquals(DetailTitleBarHolder.TAG_LOGIN_BEFORE_ENSHRINE, CtripLoginManager.getLastRequest().tag);
        }
        CTShare.lastShared = null;
        if (touch("share", activity.findViewById(R.id.ht_ib_share), false)) {
            assertNotNull(CTShare.lastShared);
        }
        // the header picture (the see-through title bar lies over its top by design) opens the hotel's album
        PullToRefreshRecyclerView pictures = activity.findViewById(1007026694);
        if (touch("header picture", pictures.getRefreshableView().getChildAt(0), false)) {
            DetailPages.idle();
            String album = shadowOf(activity).getNextStartedActivity().getDataString();
            assertTrue(album, album.contains("flutter_hotel_album"));
        }
        // the dates open the calendar, which the back key closes
        if (touch("dates", inList(() -> shown(v -> v instanceof TextView && ((TextView) v).getText().toString().contains("1月10日"))), true)) {
            DoubleCalendarDialog calendar = (DoubleCalendarDialog) ShadowDialog.getLatestDialog();
            assertTrue(calendar.isShowing());
            back(calendar);
            assertFalse(calendar.isShowing());
        }
        // the guests row opens the editor, which the back key closes
        if (touch("guests", inList(() -> shown(v -> v.getId() == 1007026725)), true)) {
            Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
            backFrom(Robolectric.buildActivity(RoomNumAndGuestsNumEditPage.class, editor).setup());
        }
        // a quick filter tag narrows the rooms, and touched again gives them all back
        int rooms = page.mDetailCacheBean.getTileRoomList().size();
        Supplier<View> breakfast = () -> shown(v -> v instanceof TextView && "含早餐".contentEquals(((TextView) v).getText()) && v.isClickable());
        if (touch("quick filter tag", inList(breakfast), true)) {
            DetailPages.idle();
            assertTrue(page.mDetailCacheBean.getTileRoomList().size() < rooms);
            if (touch("quick filter tag, again", inList(breakfast), true)) {
                DetailPages.idle();
                assertEquals(rooms, page.mDetailCacheBean.getTileRoomList().size());
            }
        }
        // a room row opens the room sheet, which the back key closes; its book button asks a signed-out user to sign in
        if (touch("room row", inList(() -> shown(v -> v.getId() == 1007026363)), true)) {
            Intent sheet = shadowOf(activity).getNextStartedActivity();
            assertEquals(HotelDetailRoomDialogActivity.class.getName(), sheet.getComponent().getClassName());
            backFrom(Robolectric.buildActivity(HotelDetailRoomDialogActivity.class, sheet).setup());
        }
        CtripLoginModel before = CtripLoginManager.getLastRequest();
        if (touch("book button", inList(() -> shown(v -> v.getId() == 906560563)), true)) {
            assertNotSame(before, CtripLoginManager.getLastRequest());
        }
        // a section further down: 查看设施 below the facilities opens the hotel's information page
        if (touch("see facilities", inList(() -> shown(v -> v.getId() == R.id.see_facility_text)), true)) {
            DetailPages.idle();
            String information = shadowOf(activity).getNextStartedActivity().getDataString();
            assertTrue(information, information.contains("subhotelid=1001"));
        }
        assertFalse(activity.isFinishing());
        assertTrue("controls a finger can't use:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** Checks the control as a finger finds it and, if it passes, touches it through the window; a control that fails is listed. */
    private boolean touch(String way, View control, boolean inTheList) {
        System.out.println("WALK " + way + ": " + (control == null ? "none" : describe(control)));
        String fault = fault(control, inTheList ? activity.findViewById(1007092050) : null);
        if (fault != null) {
            faults.add(way + ": " + fault);
            return false;
        }
        DetailPages.touch(control);
        return true;
    }

    /**
     * Why a finger can't use the control, or null: it is hidden, 0 px, not wholly in the window, under the title bar, or
     * the deepest view that takes touches under its centre (its window's tree walked by hit rectangles, topmost drawn
     * first) is neither inside it nor the view that takes its touches (itself, or the row that holds a room's name).
     */
    private static String fault(View control, View titleBar) {
        if (control == null) {
            return "not on the screen, nor brought there by finger drags of the page's list";
        }
        if (!control.isShown()) {
            return describe(control) + " is not shown";
        }
        View root = control.getRootView();
        Rect at = rect(control), seen = new Rect();
        if (at.width() <= 0 || at.height() <= 0) {
            return describe(control) + " is 0 px";
        }
        if (!control.getGlobalVisibleRect(seen) || !seen.equals(at) || at.left < 0 || at.top < 0 || at.right > root.getWidth() || at.bottom > root.getHeight()) {
            return describe(control) + " is not wholly in the window " + root.getWidth() + "x" + root.getHeight() + " (seen: " + seen.toShortString() + ")";
        }
        if (titleBar != null && at.top < rect(titleBar).bottom) {
            return describe(control) + " lies under the title bar, which ends at y=" + rect(titleBar).bottom;
        }
        View holder = control, taker = taker(root, at.centerX(), at.centerY()), inside = taker;
        while (!holder.isClickable() && holder.getParent() instanceof View) {
            holder = (View) holder.getParent();
        }
        while (inside != null && inside != control) {
            inside = inside.getParent() instanceof View ? (View) inside.getParent() : null;
        }
        if (inside != null || taker != null && taker == holder) {
            return null;
        }
        return describe(control) + ": a touch at its centre goes to " + (taker == null ? "nothing" : describe(taker));
    }

    /** The deepest shown view at the window point that takes touches (clickable), children tried topmost drawn first. */
    private static View taker(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            children.sort(Comparator.comparing(View::getZ)); // stable: drawn in child order, then by elevation
            for (int i = children.size() - 1; i >= 0; i--) {
                View child = children.get(i);
                View taker = child.getVisibility() == View.VISIBLE && rect(child).contains(x, y) ? taker(child, x, y) : null;
                if (taker != null) {
                    return taker;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static Rect rect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String describe(View view) {
        String name = view.getClass().getSimpleName();
        try {
            name += " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            // a view without an id
        }
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return name + text + " " + rect(view).toShortString();
    }

    /** The first shown view of the page's window that matches. */
    private View shown(Predicate<View> match) {
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view.isShown() && match.test(view)) {
                return view;
            }
            for (int j = 0; view instanceof ViewGroup && j < ((ViewGroup) view).getChildCount(); j++) {
                views.add(((ViewGroup) view).getChildAt(j));
            }
        }
        return null;
    }

    /** The control that finger drags of the page's list bring to its middle (or, if they can't, as it lies). */
    private View inList(Supplier<View> find) {
        try {
            return DetailPages.dragUntilInMiddle(activity.findViewById(906559578), find);
        } catch (AssertionError notBrought) {
            return find.get();
        }
    }

    /** The back key on a screen that the page started: it finishes, and its window goes as the page shows again. */
    private static void backFrom(ActivityController<?> screen) {
        back(screen.get());
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** The back key, pressed and let go on the screen (an activity or a dialog). */
    private static void back(Window.Callback screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
