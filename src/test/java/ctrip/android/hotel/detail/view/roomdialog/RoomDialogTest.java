/*
 * Sends the bus object's show_sub_room_detail action from a plain host activity and checks the
 * sheet intent and the room kept for it. It then builds the sheet from that intent, finds its RN
 * page fragment, and closes it through the event center's close message.
 */
package ctrip.android.hotel.detail.view.roomdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.reactnative.CRNBaseFragment;

/** The room sheet: another page asks the bus object for a sub-room's sheet; the sheet runs its RN page and closes on its message. */
@RunWith(RobolectricTestRunner.class)
public class RoomDialogTest {

    @Test
    public void subRoomSheetOpensAndClosesOnTheRnMessage() {
        // With activity checking on, starting an activity that no manifest entry resolves throws,
        // so the sheet must be declared for the start to succeed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotelRoomDataInfo data = new HotelRoomDataInfo();
        data.roomID = 7;
        HotelRoomInfoWrapper room = new HotelRoomInfoWrapper(data);
        // The extras the action reads: the sub-room, an oversea flag and the night count.
        Intent request = new Intent().putExtra("subInfo", room).putExtra("mIsOversea", true).putExtra("nightCount", 2);
        new HotelDetailBusObject("hotel_detail").doDataJob(host, "hotel_detail/show_sub_room_detail", request);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(HotelDetailRoomDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("hotelType", 0)); // oversea
        // The room is kept in RoomDialog's static defaultRoom; roomID 7 ties it to the room built
        // above.
        assertEquals(7, RoomDialog.defaultRoom.getRoomInfo().roomID);

        // The captured intent itself starts the sheet, so the sheet sees the same extras the
        // action put.
        HotelDetailRoomDialogActivity sheet = Robolectric.buildActivity(HotelDetailRoomDialogActivity.class, intent).setup().get();
        // The RN page is looked up by the tag of its class name.
        CRNBaseFragment page = (CRNBaseFragment) sheet.getSupportFragmentManager().findFragmentByTag(CRNBaseFragment.class.getName());
        assertNotNull(page);
        assertTrue(page.getArguments().getString("CRNURLKey").contains("HotelOrderDetailOperSelectSheet"));

        CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG", null);
        // Runs the main looper's queued tasks, so any work the message posted, such as finishing,
        // happens before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isFinishing());
    }
}
