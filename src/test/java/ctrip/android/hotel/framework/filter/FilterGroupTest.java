/*
 * Checks filter trees built from FilterGroup and FilterNode leaves. Single-choice groups keep at
 * most one selected leaf. Multi-choice groups keep every selected leaf and report selection
 * through nested groups. HotelRoomFilterRoot turns selected leaves into room-list request filters.
 * Leaves are matched by filterID in getChild, in the FilterUtils helpers and in the resend check.
 */
package ctrip.android.hotel.framework.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;

public class FilterGroupTest {

    /**
     * Builds a bare leaf whose data wraps a filter item carrying only the id; selection state is
     * kept on the node.
     */
    private static FilterNode leaf(String filterId) {
        FilterViewModelData data = new FilterViewModelData();
        data.realData = new HotelCommonFilterItem();
        data.realData.data.filterID = filterId;
        FilterNode node = new FilterNode();
        node.setData(data);
        return node;
    }

    @Test
    public void singleChoiceGroupKeepsOneSelectedLeaf() {
        FilterGroup group = new FilterGroup();
        group.setSingleChoice(true);
        FilterNode breakfast = leaf("5|1");
        FilterNode freeCancel = leaf("5|2");
        group.addNode(breakfast);
        group.addNode(freeCancel);

        // Selecting the second leaf of a single-choice group deselects the first, so only
        // freeCancel stays selected.
        breakfast.requestSelect(true);
        freeCancel.requestSelect(true);

        assertFalse(breakfast.isSelected());
        assertEquals(Arrays.asList(freeCancel), group.getSelectedLeafNodes());
    }

    @Test
    public void multiChoiceGroupKeepsEverySelectedLeafAndFindsById() {
        FilterGroup root = new FilterGroup();
        FilterGroup sub = new FilterGroup();
        FilterNode a = leaf("5|1");
        FilterNode b = leaf("29|3");
        // Leaf a sits in a nested group, yet root still counts as selected and lists a before b,
        // in the order the nodes were added.
        root.addNode(sub);
        sub.addNode(a);
        root.addNode(b);

        a.requestSelect(true);
        b.requestSelect(true);

        assertTrue(root.isSelected());
        assertEquals(Arrays.asList(a, b), root.getSelectedLeafNodes());
        assertEquals(b, root.getChild("29|3"));
    }

    @Test
    public void roomFilterRootSendsServerFiltersAndTellsWhenToResend() {
        HotelRoomFilterRoot root = new HotelRoomFilterRoot();
        FilterNode breakfast = leaf("5|1");
        FilterNode local = leaf("29|3");
        ((FilterViewModelData) local.getData()).realData.operation.isLocalFilter = true;
        root.addSelectNode(breakfast);
        root.addSelectNode(local);
        HotelRoomListRequest request = new HotelRoomListRequest();

        root.bindFilterToRequest(request);
        assertEquals(2, request.roomFilters.size());
        assertEquals("5|1", request.roomFilters.get(0).filterID);
        assertEquals("29|1", request.roomFilters.get(1).filterID);
        // Right after binding, nothing differs from what was sent. Deselecting the server filter
        // 5|1 then makes a resend needed.
        assertFalse(root.shouldResendRequestToService());

        breakfast.requestSelect(false);
        assertTrue(root.shouldResendRequestToService());
    }

    @Test
    public void couponFilterIsSelectedByIdAndCancelledByAnotherNodeOfTheSameId() {
        HotelRoomFilterRoot root = new HotelRoomFilterRoot();
        FilterGroup plain = new FilterGroup();
        // A plain group finds the selected coupon-id leaf through getChild. On the room root, the
        // FilterUtils helpers match by id, so a separately built leaf with the same id finds and
        // cancels the selected one.
        plain.addSelectNode(leaf("6|77"));
        assertTrue(plain.getChild("6|77").isSelected());

        root.addSelectNode(leaf("6|77"));
        assertTrue(ctrip.android.hotel.common.FilterUtils.isContainSelectedNode(root, leaf("6|77")));

        ctrip.android.hotel.common.FilterUtils.cancelFilterSelected(root, leaf("6|77"));
        assertFalse(ctrip.android.hotel.common.FilterUtils.isContainSelectedNode(root, leaf("6|77")));
    }
}
