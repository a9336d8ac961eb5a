/*
 * Checks room-row adapters on their own and on the detail page. The adapters are wired by hand in
 * this order before getView: context, a detail wrapper with a page request, the rooms, then
 * options and listener. The tests cover the row count capped by the max count, a click reporting
 * its room, and a reused row's name colour after a sold-out room. They also cover the flagship
 * row's defect line and the picture's place beside the name, with and without a picture.
 */
package ctrip.android.hotel.detail.view.roomitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.R;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.detail.view.room2.HotelRoomItemAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup;

/** The tiled room rows: one row per room of the list, up to the shown count, a click names the room. */
@RunWith(RobolectricTestRunner.class)
public class CommonRoomAdapterTest {

    /**
     * Builds a room whose base room ID equals its room ID, so every room stands as its own base
     * room.
     */
    private static HotelRoomInfoWrapper room(int id, String name) {
        HotelRoomDataInfo info = new HotelRoomDataInfo();
        info.roomID = id;
        info.baseRoomID = id;
        info.roomName = name;
        return new HotelRoomInfoWrapper(info);
    }

    @Test
    public void roomsOfTheListBecomeRowsThatReportTheirRoom() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<HotelRoomInfoWrapper> rooms = new ArrayList<>();
        rooms.add(room(1, "Standard Twin"));
        rooms.add(room(2, "Deluxe King"));
        rooms.add(room(3, "Suite"));
        CommonRoomAdapter adapter = new CommonRoomAdapter();
        adapter.setContext(activity);
        HotelDetailWrapper wrapper = new HotelDetailWrapper();
        wrapper.setHotelDetailPageRequest(new HotelDetailPageRequest()); // as the page sets it
        adapter.setDetailWrapper(wrapper);
        adapter.setRooms(rooms);
        // Three rooms but a max count of 2, so getCount gives 2 and only the first two rooms
        // become rows.
        adapter.setMaxCount(2);
        // One-element slots the anonymous listener can write, since it may only capture
        // effectively final locals; index 0 gets the room and index 1 the click type.
        final Object[] clicked = new Object[2];
        adapter.setItemListener(new BaseRoomAdapter.RoomActionListener() {
            public void onRoomTagClick(HotelRoomInfoWrapper wrapper, String type) {
                clicked[0] = wrapper;
                clicked[1] = type;
            }

            public void onItemClick(View view, HotelRoomInfoWrapper roomInfo, String roomType) {
            }
        });

        assertEquals(2, adapter.getCount());
        ViewGroup parent = new FrameLayout(activity);
        // Position 1 is the second room, Deluxe King; with no convert view, a new row is built.
        View row = adapter.getView(1, null, parent);
        assertTrue(ViewTexts.of(row, "\n").contains("Deluxe King"));
        // The click reaches onRoomTagClick, not onItemClick, with the type tile_room.
        row.performClick();
        assertSame(rooms.get(1), clicked[0]);
        assertEquals("tile_room", clicked[1]);
    }

    /** A row that showed a sold-out room greys its name; reused for a bookable room, the name takes the row's own colour again. */
    @Test
    public void aReusedRowShowsABookableRoomsNameUngreyed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<HotelRoomInfoWrapper> rooms = new ArrayList<>();
        rooms.add(room(1, "Standard Twin"));
        rooms.add(room(2, "Deluxe King"));
        rooms.get(0).getRoomInfo().roomStatus = 2; // sold out
        CommonRoomAdapter adapter = new CommonRoomAdapter();
        adapter.setContext(activity);
        HotelDetailWrapper wrapper = new HotelDetailWrapper();
        wrapper.setHotelDetailPageRequest(new HotelDetailPageRequest());
        adapter.setDetailWrapper(wrapper);
        adapter.setRooms(rooms);
        ViewGroup parent = new FrameLayout(activity);
        // The name colour of a freshly built bookable row is read first, as the baseline the
        // reused row must return to.
        int own = ((TextView) adapter.getView(1, null, parent).findViewById(1007026363)).getCurrentTextColor();

        View row = adapter.getView(0, null, parent);
        // The sold-out row's name shows the grey 0xFF999999.
        assertEquals(0xFF999999, ((TextView) row.findViewById(1007026363)).getCurrentTextColor());
        // Passing the row back as convertView must return the same view, so the second room's
        // binding runs over the sold-out state.
        assertSame(row, adapter.getView(1, row, parent));
        TextView name = row.findViewById(1007026363);
        assertEquals("Deluxe King", name.getText().toString());
        assertEquals(own, name.getCurrentTextColor());
    }

    /** The flagship page's room row holds the defect line that its binding fills. */
    @Test
    public void flagshipRoomRowBindsItsDefectLine() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<HotelRoomInfoWrapper> rooms = new ArrayList<>();
        rooms.add(room(1, "Standard Twin"));
        HotelRoomItemAdapter adapter = new HotelRoomItemAdapter();
        adapter.setContext(activity);
        HotelDetailWrapper wrapper = new HotelDetailWrapper();
        wrapper.setHotelDetailPageRequest(new HotelDetailPageRequest());
        adapter.setDetailWrapper(wrapper);
        adapter.setRooms(rooms);
        // In a row built with no convert view, the defect line must be a ParagraphLayoutViewGroup.
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertTrue(row.findViewById(R.id.defect_decline_layout) instanceof ParagraphLayoutViewGroup);
    }

    /** On the page, the room row shows its picture (its placeholder while none loads) beside the room's name; a room without picture too. */
    @Test
    public void theRoomPictureShowsBesideTheName() throws Exception {
        // 1001 and 1002 open as served; -1002 opens hotel 1002 again with its first room's
        // pictures removed, since Math.abs picks the hotel and the sign picks the case.
        for (int hotelId : new int[]{1001, 1002, -1002}) {
            HotelDetailActivity activity = DetailPages.openFromList(Math.abs(hotelId), 5, false);
            DetailPages.settle();
            ListView list = activity.findViewById(906559578);
            GroupListAdapter rows = DetailPages.page(activity).getGroupListAdapter();
            // Walks past leading rows that are not rooms to the first room row; the loop has no
            // bound, so each hotel must have one.
            int first = 0;
            while (!(rows.getItem(first) instanceof HotelRoomInfoWrapper)) {
                first++;
            }
            HotelRoomInfoWrapper room = (HotelRoomInfoWrapper) rows.getItem(first);
            if (hotelId < 0) { // the room without picture
                // Clearing the base room's picture list and notifying the adapter rebinds the row
                // without a picture before it is laid out.
                room.getBaseRoomInfo().pictureList.clear();
                rows.notifyDataSetChanged();
            }
            // List positions count the header views before the adapter's rows, so the index is
            // shifted by the header count. After idle, the child index is that position less the
            // first visible one: first 2, one header and first visible 3 give child 0.
            list.setSelection(first + list.getHeaderViewsCount());
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getChildAt(first + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
            View picture = row.findViewById(1007026494);
            TextView name = row.findViewById(1007026363);
            int[] at = new int[2];
            int[] nameAt = new int[2];
            picture.getLocationInWindow(at);
            name.getLocationInWindow(nameAt);
            // Prints sizes and places for reading in the test output; the asserts below make the
            // decision.
            System.out.println(hotelId + " " + name.getText() + " [" + room.getImageUrl() + "]: picture " + picture.getWidth() + "x" + picture.getHeight()
                    + " at " + at[0] + "," + at[1] + ", name at " + nameAt[0] + "," + nameAt[1]);
            assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
            // The picture's right edge lies at or left of the name's left edge, and the name's top
            // lies above the picture's bottom, so the name sits beside the picture.
            assertTrue(at[0] + picture.getWidth() <= nameAt[0] && nameAt[1] < at[1] + picture.getHeight());
        }
    }
}
