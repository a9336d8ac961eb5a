/*
 * Builds rooms tagged with names in the filter-ID form and fills a HotelRoomFilterRoot through
 * addSelectNode, then checks isMatch and isNewMatch against those rooms.
 */
package ctrip.android.hotel.viewmodel.filter.room;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;

/** Which rooms the chosen room filters keep: all filters must match, or one under relation 1. */
public class HotelRoomFilterRootMatchTest {

    private static HotelRoomInfoWrapper room(String... tags) {
        HotelRoomDataInfo info = new HotelRoomDataInfo();
        for (String name : tags) {
            HotelRoomTagInfo tag = new HotelRoomTagInfo();
            tag.tagName = name;
            info.roomTagList.add(tag);
        }
        return new HotelRoomInfoWrapper(info);
    }

    private static void choose(HotelRoomFilterRoot root, String filterId) {
        HotelCommonFilterItem item = new HotelCommonFilterItem();
        item.data.filterID = filterId;
        // The filter type is the part before '|', so "4|1" has type "4"; an ID without '|' makes
        // substring throw here.
        item.data.type = filterId.substring(0, filterId.indexOf('|'));
        root.addSelectNode(FilterUtils.justMakeFilterNode(item));
    }

    @Test
    public void roomsMatchTheChosenFilters() {
        HotelRoomFilterRoot root = new HotelRoomFilterRoot();
        // With nothing selected, any room matches.
        assertTrue(root.isMatch(room("4|2"), false));

        choose(root, "4|1");
        choose(root, "5|1");
        assertTrue(root.isSelectMustKingSizeBed());
        assertFalse(root.isSelectMustDoubleBed());
        // The extra tag 7|2 does no harm; a room with 4|1 alone lacks 5|1 and fails.
        assertTrue(root.isMatch(room("4|1", "5|1", "7|2"), false));
        assertFalse(root.isMatch(room("4|1"), false));
        // Relation 1 is satisfied by one selected filter, 4|1; a room tagged 4|2 matches neither.
        assertTrue(root.isNewMatch(room("4|1"), false, 1));
        assertFalse(root.isNewMatch(room("4|2"), false, 1));
    }
}
