/*
 * Robolectric tests of the calendar activity and of room cloning. The first test puts a room in
 * the shared Session under "roomModel", launches the activity, clicks the room button and checks
 * that the room dialog fragment shows the same joined name; a second launch with nothing put back
 * must finish. The second test clones a room and replaces price models on the clone only.
 */
package ctrip.android.hotel.detail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.R;
import ctrip.android.hotel.detail.view.fragment.RoomInfoDialogFragment;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelTinyPriceViewModel;
import ctrip.business.handle.PriceType;

/** The room's price calendar: it shows the room the session hands it, opens the room panel, and without a room closes. */
@RunWith(RobolectricTestRunner.class)
public class HotelCalendarSelectActivityTest {

    @Test
    public void showsTheSessionRoomAndOpensItsPanel() {
        HotelRoomInfoViewModel room = new HotelRoomInfoViewModel();
        room.roomBasicInfo.roomID = 11;
        // The trailing space matters, because the expected button text is the two names joined as
        // they stand: "Deluxe " + "King" = "Deluxe King".
        room.roomBasicInfo.baseRoomName = "Deluxe ";
        room.roomBasicInfo.roomName = "King";
        Session.getSessionInstance().putAttribute("roomModel", room);
        HotelCalendarSelectActivity calendar = Robolectric.buildActivity(HotelCalendarSelectActivity.class).setup().get();

        TextView roomButton = calendar.findViewById(R.id.room_dialog_btn);
        assertEquals("Deluxe King", roomButton.getText().toString());
        roomButton.performClick();
        // The click's fragment transaction is posted to the main looper, and idling it runs the
        // commit; without this, findFragmentByTag would find no panel yet.
        shadowOf(Looper.getMainLooper()).idle();
        RoomInfoDialogFragment panel = (RoomInfoDialogFragment) calendar.getSupportFragmentManager().findFragmentByTag("RoomInfoDialogFragment");
        assertNotNull(panel);
        TextView title = panel.getView().findViewById(R.id.hotel_detail_room_info_dialog_title_txt);
        assertEquals("Deluxe King", title.getText().toString());

        // Nothing is put in the Session before this second launch, yet it must be finishing, so
        // the room put above is not handed to it again.
        assertTrue(Robolectric.buildActivity(HotelCalendarSelectActivity.class).setup().get().isFinishing());
    }

    /** The room the panel gets is a copy: a price set on the copy's nightly or stay price leaves the list's room as it was. */
    @Test
    public void theRoomCopysPricesAreItsOwn() throws Exception {
        HotelRoomInfoViewModel room = new HotelRoomInfoViewModel();
        room.avgPriceViewModel.mainRoomPrice.price = new PriceType(30000);
        HotelRoomInfoViewModel copy = room.clone();
        copy.avgPriceViewModel.mainRoomPrice = new HotelTinyPriceViewModel();
        copy.totalPriceViewModel.subRoomPrice = new HotelTinyPriceViewModel();
        copy.totalPriceViewModel.subRoomPrice.price = new PriceType(60000);
        assertEquals(30000, room.avgPriceViewModel.mainRoomPrice.price.priceValue);
        // The list room's stay price was never set, so this also expects a new view model to hold
        // a zero-valued price there rather than null.
        assertEquals(0, room.totalPriceViewModel.subRoomPrice.price.priceValue);
    }
}
