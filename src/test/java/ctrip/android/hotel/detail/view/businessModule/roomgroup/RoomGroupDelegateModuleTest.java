/*
 * Checks how the page's room list module groups its tiled rooms and folds those after the first
 * sold-out one. The setup opens the detail page through DetailPages and waits until the page's
 * cache holds four tiled rooms. attach() hands the module a fresh GroupListAdapter and returns the
 * nested group adapter it adds, and header() builds that group's last row. Tests that want a
 * sold-out room set its status flag before calling attach(), so the grouping is built from the
 * changed rooms.
 */
package ctrip.android.hotel.detail.view.businessModule.roomgroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.businessModule.RoomListModule;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

/** The page's room list module (a room group module) puts its tiled rooms as one group in the list: rooms up to the first sold-out one, the rest behind a header. */
@RunWith(RobolectricTestRunner.class)
public class RoomGroupDelegateModuleTest {

    private HotelDetailActivity activity;
    private HotelDetailPeaCockFragment page;
    private List<HotelRoomInfoWrapper> rooms;

    @Before
    public void openPageWithItsRooms() throws InterruptedException {
        activity = DetailPages.open();
        page = DetailPages.page(activity);
        // Polls at most 50 times, 20 ms apart, running the main looper each time so the page's
        // posted loading work can finish; this waits about one second at most.
        for (int i = 0; i < 50 && page.mDetailCacheBean.getTileRoomList().size() < 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        rooms = page.mDetailCacheBean.getTileRoomList();
        // Every test below counts on exactly these four rooms.
        assertEquals(4, rooms.size());
    }

    /** The group's own list: its rooms, then its fold header when some rooms are folded. */
    private GroupListAdapter attach() {
        GroupListAdapter pageList = new GroupListAdapter();
        // The module is looked up in the page's module map by its class name and adds its rows to
        // the adapter given here.
        page.moduleMap.get(RoomListModule.class.getName()).attachAdapter(pageList);
        // The module adds exactly one entry, its own group, whose adapter is the nested
        // GroupListAdapter returned.
        assertEquals(1, pageList.getAdapterInfoSize());
        return (GroupListAdapter) pageList.getAdapterInfoAt(0).mAdapter;
    }

    private View header(GroupListAdapter group) {
        // The header is the group's last position; a null convertView and a throwaway FrameLayout
        // parent make the group build a new view.
        return group.getView(group.getCount() - 1, null, new FrameLayout(activity));
    }

    @Test
    public void withNoSoldOutRoomEveryRoomShowsAndNothingFolds() {
        GroupListAdapter group = attach();
        // With no sold-out room the group holds only the rows entry, with no header after it.
        assertEquals(1, group.getAdapterInfoSize());
        assertEquals(4, group.getCount());
    }

    @Test
    public void roomsFoldAfterTheFirstSoldOutOneAndTheHeaderTogglesThem() {
        // Marks the second room sold out. Worked: rows show rooms 0 and 1, up to and including
        // that room, so the rows adapter counts 2 and a header entry follows.
        rooms.get(1).getRoomInfo().roomStatus |= 2;
        GroupListAdapter group = attach();
        AdapterInfo rows = group.getAdapterInfoAt(0);
        assertEquals(2, group.getAdapterInfoSize());
        assertEquals(2, rows.mAdapter.getCount());

        View header = header(group);
        // Each click on the header toggles the folded rooms: 2 rows become 4, and the second click
        // folds them back to 2.
        header.performClick();
        assertEquals(4, rows.mAdapter.getCount());
        header.performClick();
        assertEquals(2, rows.mAdapter.getCount());
    }

    @Test
    public void aSoldOutFirstRoomCountsTheOtherSoldOutPricesInTheHeader() {
        // With the first room sold out the rows hold only that room and the other three rooms sit
        // behind the header.
        rooms.get(0).getRoomInfo().roomStatus |= 2;
        GroupListAdapter group = attach();
        assertEquals(1, group.getAdapterInfoAt(0).mAdapter.getCount());
        TextView tip = (TextView) header(group).findViewById(906561128);
        // The number in the tip, 3, matches the three rooms folded behind the header.
        assertEquals("满房了，查看另有3个订完的价格", tip.getText().toString());
    }
}
