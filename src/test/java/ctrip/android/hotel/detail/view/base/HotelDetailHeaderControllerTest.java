/*
 * Builds the detail header's date bar on a bare activity and fragment, then checks the texts the
 * controller writes into it from a page request and the adult/child filter. The controller is
 * bound to the fragment, then the view, then the data, and the test reads each result back by view
 * id.
 */
package ctrip.android.hotel.detail.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.R;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/** The page's date bar shows the stay, its nights and, in adult/child mode, rooms and guests. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailHeaderControllerTest {

    /**
     * Reads the text of a TextView under root; an id naming another kind of view throws
     * ClassCastException, and a missing id throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dateBarShowsTheStayNightsRoomsAndGuests() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow adds the view-less fragment at once, so it is already attached to the activity
        // when the controller is bound to it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        // Inflated with no parent: the header is a detached tree that the assertions read
        // directly.
        View root = LayoutInflater.from(activity).inflate(R.layout.hotel_detail_header_with_filter_view, null);

        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.checkInDate = "20270110";
        request.checkOutDate = "20270113";
        // Two rooms, expected below as "2间".
        request.quantity = 2;
        request.isNewAdultChild = true;
        HotelDetailWrapper wrapper = new HotelDetailWrapper();
        wrapper.setHotelDetailPageRequest(request);
        // Three adults on the wrapper's adult/child filter group, expected below as "3人".
        wrapper.getRoomFilterRoot().getAdultChildFilterGroup().setAdultSelectCount(3);

        HotelDetailHeaderController controller = new HotelDetailHeaderController();
        controller.bindFragment(fragment);
        controller.bindView(root);
        controller.bindData(wrapper);

        // 10 to 13 January 2027 is three nights, so the bar reads "3晚".
        assertEquals("3晚", text(root, 906560212));
        assertTrue(text(root, 1007026717).startsWith("2027-01-10"));
        // The check-out text starts with a space, so the prefix keeps it.
        assertTrue(text(root, 1007026721).startsWith(" 2027-01-13"));
        View guests = root.findViewById(1007026725);
        assertEquals(View.VISIBLE, guests.getVisibility());
        assertEquals("2间", text(guests, 906560126));
        assertEquals("3人", text(guests, 906560128));
    }
}
