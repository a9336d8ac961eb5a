/*
 * Gives a base room three sub-rooms, tagged 4|1, 4|2 and 4|1, and checks getFoldRoomCount against
 * an empty root, a null root and a root with one filter.
 */
package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;

/** A folded base room shows the sub-rooms that match the chosen filters; no filter, no limit. */
public class HotelBasicRoomFoldCountTest {

    /**
     * Sub-room carrying a single tag, named like a filter ID so that a selected filter can match
     * it.
     */
    private static HotelRoomInfoWrapper room(String tagName) {
        HotelRoomDataInfo info = new HotelRoomDataInfo();
        HotelRoomTagInfo tag = new HotelRoomTagInfo();
        tag.tagName = tagName;
        info.roomTagList.add(tag);
        return new HotelRoomInfoWrapper(info);
    }

    @Test
    public void foldCountIsTheNumberOfMatchingSubRooms() {
        HotelBasicRoomViewModel base = new HotelBasicRoomViewModel();
        base.subRoomList.add(room("4|1"));
        base.subRoomList.add(room("4|2"));
        base.subRoomList.add(room("4|1"));
        HotelRoomFilterRoot root = new HotelRoomFilterRoot();
        // An empty root and a null root both give 0, not the three sub-rooms.
        assertEquals(0, base.getFoldRoomCount(root));
        assertEquals(0, base.getFoldRoomCount(null));

        HotelCommonFilterItem item = new HotelCommonFilterItem();
        item.data.filterID = "4|1";
        item.data.type = "4";
        // The node's type is the prefix of its ID, set by hand, as addSelectNode is given it.
        root.addSelectNode(FilterUtils.justMakeFilterNode(item));
        // Only the first and third sub-rooms carry 4|1, so the count is 2.
        assertEquals(2, base.getFoldRoomCount(root));
    }
}
