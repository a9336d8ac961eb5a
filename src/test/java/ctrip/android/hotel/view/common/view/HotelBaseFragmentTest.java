/*
 * Adds a minimal HotelBaseFragment to a Robolectric activity and hides it. It then sends the
 * activity to the background and back, recording each hidden flag the state callback reports. The
 * last flag must still be true after the return, so coming back does not report a hidden overlay
 * as shown.
 */
package ctrip.android.hotel.view.common.view;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The overlay fragments' base: what its state callback hears as the page shows, hides and comes back. */
@RunWith(RobolectricTestRunner.class)
public class HotelBaseFragmentTest {

    /**
     * Smallest concrete subclass: a blank view and an empty onViewCreateCompleted, so only the
     * base class's own state handling runs.
     */
    public static class Overlay extends HotelBaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }

        @Override
        public void onViewCreateCompleted() {
        }
    }

    @Test
    public void aHiddenOverlayStaysHiddenWhenTheAppComesBack() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = page.get();
        final List<Boolean> heard = new ArrayList<>();
        Overlay overlay = new Overlay();
        // Registered before the add, so no report from the add or the hide is missed.
        overlay.setHotelBaseFragmentStateChangeCB((hidden, fragment) -> heard.add(hidden));
        // commitNow runs each transaction at once, so the checks that follow already see its
        // callbacks.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, overlay).commitNow();
        activity.getSupportFragmentManager().beginTransaction().hide(overlay).commitNow();
        assertEquals(Boolean.TRUE, heard.get(heard.size() - 1));

        page.pause().stop().restart().start().resume(); // to the background and back
        assertEquals(Boolean.TRUE, heard.get(heard.size() - 1));
    }
}
