/*
 * Checks that a chosen nightly price filter is turned into a price range for the whole stay, with
 * both bounds multiplied by the number of nights and the result put into a separate ghost root.
 * Each test builds a root holding one price node of type "15" and converts it into an empty ghost
 * root. The first test converts through resetToCityPrice and checks that the original root keeps
 * its nightly range. The second test converts twice through handleRoomTotalPrice and then saves
 * the root's price, checking that only the later stay's range remains and that a static price
 * value reads back as 300.
 */
package ctrip.android.hotel.common;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;

/** Total-price mode: a chosen nightly price range becomes a range for the whole stay. */
@RunWith(RobolectricTestRunner.class)
public class CityPriceFilterTest {

    /** A filter root with the nightly price range 100 to 300 chosen. */
    private static HotelRoomFilterRoot rootWithNightlyPrice() {
        HotelRoomFilterRoot root = new HotelRoomFilterRoot();
        HotelCommonFilterItem price = new HotelCommonFilterItem();
        price.data.type = "15";
        price.data.value = "100|300";
        // The filter ID is the type and the value joined by "|".
        price.data.filterID = "15|100|300";
        root.addSelectNode(FilterUtils.justMakeFilterNode(price));
        return root;
    }

    @Test
    public void priceRangeIsMultipliedByNightsInTheGhostRootOnly() {
        HotelRoomFilterRoot root = rootWithNightlyPrice();
        HotelRoomFilterRoot ghost = new HotelRoomFilterRoot();

        // With 3 nights, the nightly range 100|300 becomes 300|900. The new node goes only into
        // the ghost root.
        FilterUtils.resetToCityPrice(root, ghost, false, 3);

        List<FilterNode> converted = ghost.getSelectedLeafNodes();
        assertEquals(1, converted.size());
        assertEquals("300|900", converted.get(0).getHotelCommonFilterData().value);
        assertEquals("100|300", root.getSelectedLeafNodes().get(0).getHotelCommonFilterData().value);
    }
    @Test
    public void newStayReplacesTheEarlierTotalRangeAndTheNightlyUpperBoundIsKept() {
        HotelRoomFilterRoot root = rootWithNightlyPrice();
        HotelRoomFilterRoot ghost = new HotelRoomFilterRoot();

        FilterUtils.handleRoomTotalPrice(3, root, ghost, 300, true, false);
        // The 2-night call replaces the 3-night range instead of adding a second node, so the
        // ghost root ends with one node of 200|600.
        FilterUtils.handleRoomTotalPrice(2, root, ghost, 300, true, false);
        FilterUtils.saveRoomVirtualFilterRootPrice(null, null, root);

        List<FilterNode> converted = ghost.getSelectedLeafNodes();
        assertEquals(1, converted.size());
        assertEquals("200|600", converted.get(0).getHotelCommonFilterData().value);
        // priceFilterValue is a static field, so whatever the save writes there stays for later
        // tests in the same JVM.
        assertEquals(300, ctrip.android.hotel.detail.view.detailViewHelpers.RoomFilterHelper.priceFilterValue);
    }
}
