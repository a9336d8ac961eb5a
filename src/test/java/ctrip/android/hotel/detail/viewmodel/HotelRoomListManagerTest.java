/*
 * Checks how HotelDetailWrapper turns a room-list response into the page's room list. setUp builds
 * four base rooms and four sub-rooms, each with a total, a status and one tag. Every test sets
 * that response on a fresh wrapper, then reads the grouped list, the flat list or the lowest
 * price. The expected grouping puts base rooms with bookable, cheaper sub-rooms first and drops
 * base rooms without rooms. A selected room filter followed by updateRoomListForLocalFilterChange
 * narrows both lists.
 */
package ctrip.android.hotel.detail.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;

/** The page's room list from a room-list response: grouped under base rooms, ordered, filtered. */
@RunWith(RobolectricTestRunner.class)
public class HotelRoomListManagerTest {
    private final HotelDetailWrapper wrapper = new HotelDetailWrapper();
    private final HotelRoomListResponse response = new HotelRoomListResponse();

    private void base(int id) {
        HotelBaseRoomDataInfo base = new HotelBaseRoomDataInfo();
        base.baseRoomID = id;
        response.baseRoomList.add(base);
    }

    /**
     * The discounted total, with and without tax, is the given total and the average is half of
     * it; 40000 gives an average of 20000.
     */
    private void room(int id, int baseId, long total, int status, String tag) {
        HotelRoomDataInfo room = new HotelRoomDataInfo();
        room.roomID = id;
        room.baseRoomID = baseId;
        room.roomStatus = status;
        HotelRoomPriceInfo price = new HotelRoomPriceInfo();
        price.totalPriceAfterDiscountIncludeTax.priceValue = total;
        price.totalPriceAfterDiscount.priceValue = total;
        price.avgPriceAfterDiscount.priceValue = total / 2;
        room.priceInfo.add(price);
        HotelRoomTagInfo roomTag = new HotelRoomTagInfo();
        roomTag.tagName = tag;
        room.roomTagList.add(roomTag);
        response.roomList.add(room);
    }

    @Before
    public void setUp() {
        wrapper.setHotelDetailPageRequest(new HotelDetailPageRequest());
        base(1);
        base(2);
        base(3);
        base(4);
        // Base room 4 gets no sub-room, and room 12 is added after room 11 although it is cheaper.
        room(11, 1, 60000, 0, "4|1");
        room(21, 2, 40000, 0, "4|2");
        room(12, 1, 50000, 0, "4|2");
        room(31, 3, 10000, 4, "4|1"); // cheapest, but cannot be booked
    }

    private static List<Integer> ids(List<HotelRoomInfoWrapper> rooms) {
        List<Integer> ids = new ArrayList<>();
        for (HotelRoomInfoWrapper room : rooms) {
            ids.add(room.getRoomId());
        }
        return ids;
    }

    @Test
    public void subRoomsGroupUnderTheirBaseRoomBookableAndCheapestFirst() {
        wrapper.setRoomListResponse(response);
        List<HotelBasicRoomViewModel> groups = wrapper.getGroupStyleRoomList();

        // Groups come in the order base room 2 (bookable at 40000), base room 1 (cheapest 50000),
        // then base room 3, whose only room cannot be booked. Inside group 1 the rooms keep
        // response order, 11 before 12.
        assertEquals(3, groups.size()); // base room 4 has no rooms
        assertEquals(2, groups.get(0).getBaseRoomId());
        assertEquals(1, groups.get(1).getBaseRoomId());
        assertEquals(3, groups.get(2).getBaseRoomId());
        assertEquals(List.of(11, 12), ids(groups.get(1).subRoomList));
        // Only the first group starts expanded.
        assertTrue(groups.get(0).isOpenSubRoom);
        assertFalse(groups.get(1).isOpenSubRoom);
    }

    @Test
    public void aChosenRoomFilterHidesTheRoomsThatLackIt() {
        wrapper.setRoomListResponse(response);
        // Filter 4|1 matches the tags of rooms 11 and 31. The flat list keeps both, the unbookable
        // one included, and the first group then becomes base room 1 with only room 11.
        HotelCommonFilterItem item = new HotelCommonFilterItem();
        item.data.filterID = "4|1";
        item.data.type = "4";
        wrapper.getRoomFilterRoot().addSelectNode(FilterUtils.justMakeFilterNode(item));
        wrapper.updateRoomListForLocalFilterChange();

        assertEquals(List.of(11, 31), ids(wrapper.getRoomInfoList()));
        List<HotelBasicRoomViewModel> groups = wrapper.getGroupStyleRoomList();
        assertEquals(List.of(11), ids(groups.get(0).subRoomList));
    }

    @Test
    public void thePagesLowestPriceIsTheCheapestBookableRoomNightlyOrForTheStay() {
        wrapper.setRoomListResponse(response);
        assertEquals(21, wrapper.getStartRoomInfo().getRoomId()); // 31 is cheaper but cannot be booked
        // The lowest price reads room 21's average, 20000, shown as 200. With viewTotalPriceType 2
        // it reads the total, 40000, shown as 400; each shown value is the stored one divided by
        // 100.
        assertEquals("200", wrapper.getHotelMinPrice());
        wrapper.getPageRequest().viewTotalPriceType = 2;
        assertEquals("400", wrapper.getHotelMinPrice());
    }
}
