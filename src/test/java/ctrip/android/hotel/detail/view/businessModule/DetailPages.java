package ctrip.android.hotel.detail.view.businessModule;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowUiAutomation;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.model.HotelStarTypeEnum;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/** Opens the detail page of hotel 1001 for 10 to 12 January 2027, as another page hands the request over. */
public final class DetailPages {

    private DetailPages() {
    }

    public static HotelDetailActivity open() {
        return open(request());
    }

    /** The page request of hotel 1001 for 10 to 12 January 2027, for a test to change before it opens the page. */
    public static HotelDetailPageRequest request() {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = 1001;
        request.checkInDate = "20270110";
        request.checkOutDate = "20270112";
        return request;
    }

    /** Opens the hotel as the list page does: with the list's hotel model, whose star and home/abroad type choose the header. */
    public static HotelDetailActivity openFromList(int hotelId, int star, boolean abroad) {
        return open(fromList(hotelId, star, abroad));
    }

    /** The page request the list page hands over, for a test to change before it opens the page. */
    public static HotelDetailPageRequest fromList(int hotelId, int star, boolean abroad) {
        HotelDetailPageRequest request = request();
        request.hotelId = hotelId;
        request.isFromList = true;
        request.hotelDataType = abroad ? 2 : 1;
        request.hotel = new WiseHotelInfoViewModel();
        request.hotel.hotelBasicInfo.hotelID = hotelId;
        request.hotel.hotelBasicInfo.hotelDataType = request.hotelDataType;
        request.hotel.hotelActiveInfoModel.starEType = HotelStarTypeEnum.fromValue(star);
        request.hotel.isOversea = abroad;
        return request;
    }

    public static HotelDetailActivity open(HotelDetailPageRequest request) {
        return start(request).get();
    }

    /** Opens the page and keeps its controller, for a test that closes the page as the user leaves it. */
    public static ActivityController<HotelDetailActivity> start(HotelDetailPageRequest request) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("ctrip.android.hotel", HotelDetailActivity.class.getName());
        intent.putExtra(HotelDetailPageRequest.EXTRA_KEY, request);
        return Robolectric.buildActivity(HotelDetailActivity.class, intent).setup();
    }

    /** Lets the hotel service's answers, which come on its own thread, reach the page: a second of main-looper turns. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the service's answers reach the page and its delayed posts run: 1.2 s of main-looper time, turn by turn. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static HotelDetailPeaCockFragment page(HotelDetailActivity activity) {
        return (HotelDetailPeaCockFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HotelDetailPeaCockFragment.class.getName());
    }

    /**
     * A finger's tap where the view lies on the screen: through the window at the view's on-screen centre, past the
     * double-tap guard. A view that is hidden, of no size, or not wholly on the screen can't be touched, and fails.
     */
    public static void touch(View view) {
        touch(view, Duration.ofSeconds(1));
    }

    /** The same tap, the given time after the last one (a tap within half a second of the last is the double-tap guard's to drop). */
    public static void touch(View view, Duration afterTheLast) {
        Rect seen = new Rect();
        View root = view.getRootView();
        assertTrue(view + " can't be touched", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight()
                && seen.left >= 0 && seen.top >= 0 && seen.right <= root.getWidth() && seen.bottom <= root.getHeight());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        ShadowSystemClock.advanceBy(afterTheLast);
        long t = SystemClock.uptimeMillis();
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers an order module that records each call: its action, then its first argument (the page's order request). */
    public static void recordOrderModule(List<Object> calls) {
        Bus.register(new BusObject("hotel_order") {
            @Override
            public Object doDataJob(android.content.Context context, String action, Object... args) {
                calls.add(action);
                calls.add(args[0]);
                return null;
            }
        });
    }

    /** A finger's drag up the scrolling view, a quarter of its width from its left, from the given fraction of its height by the given fraction of it. */
    public static void dragUp(View scroller, float from, float by) {
        int[] top = new int[2];
        scroller.getLocationInWindow(top);
        long t = SystemClock.uptimeMillis();
        float x = top[0] + scroller.getWidth() / 4f, y = top[1] + scroller.getHeight() * from, dy = scroller.getHeight() * by;
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t + 100 * step, MotionEvent.ACTION_MOVE, x, y - dy * step / 10, 0));
        }
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    /** Drags the scrolling view up by a finger, a sixth of its height at a time (half that where a drag would carry it over the middle third), until the view it looks for lies in its middle third (or wholly in it, at its end). */
    public static View dragUntilInMiddle(View scroller, Supplier<View> find) {
        int[] at = new int[2], top = new int[2];
        int last = Integer.MIN_VALUE; // the view's place before the last drag
        for (int drags = 0; drags < 40; drags++) {
            View view = find.get();
            float by = 1 / 6f;
            scroller.getLocationInWindow(top);
            if (view != null && view.isShown()) {
                view.getLocationInWindow(at);
                int y = at[1] - top[1];
                if (y > scroller.getHeight() / 3 && y + view.getHeight() < scroller.getHeight() * 2 / 3
                        || !scroller.canScrollVertically(1) && y >= 0 && y + view.getHeight() <= scroller.getHeight()) {
                    return view;
                }
                // a view below the middle third that a drag as long as the last would carry over it goes by half a drag
                if (last != Integer.MIN_VALUE && y + view.getHeight() >= scroller.getHeight() * 2 / 3 && y - (last - y) <= scroller.getHeight() / 3) {
                    by = 1 / 12f;
                }
                last = y;
            } else {
                last = Integer.MIN_VALUE;
            }
            dragUp(scroller, 0.6f, by);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("not brought on screen by dragging " + scroller);
    }
}
