package ctrip.android.hotel.viewmodel.filter.room;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.filter.FilterViewModelData;
import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;

/**
 * The room list's filters: the guests (adults and children), the filter panel's groups and the
 * quick filters. The selection can be saved and restored, is sent with the room-list request, and
 * tells whether the list must be asked for again.
 */
public class HotelRoomFilterRoot extends FilterGroup {

    /** Nights of the stay the filters were chosen for. */
    public static int selectNights;

    /** Server filter items that go together with others (relations of the filter answer). */
    public ArrayList<HotelCommonFilterItem> filterRelation = new ArrayList<>();

    private final HotelAdultChildFilterRoot adultChildFilterGroup = new HotelAdultChildFilterRoot();
    private final CommonRoomFilterGroup commonRoomFilterGroup = new CommonRoomFilterGroup();
    private final RoomFastFilterGroup roomFastFilterGroup = new RoomFastFilterGroup();
    private final Set<String> disableFilterIds = new HashSet<>();
    private List<String> savedSelection = new ArrayList<>();
    private List<String> sentSelection = new ArrayList<>();
    private FilterNode lastSelectNode;
    private HotelCity cityModel;
    private String checkInDate = "";
    private String checkOutDate = "";
    private int hotelType;
    /** The hotel and the room list trace id the filter was opened for. */
    public int hotelId = 0;
    public String detailTraceLogID = "";

    public HotelRoomFilterRoot() {
        addNode(adultChildFilterGroup);
        addNode(commonRoomFilterGroup);
        addNode(roomFastFilterGroup);
        // Callers find the quick filters by this id (getChild("Room_Fast_Filter_Group_Type")).
        FilterViewModelData fastData = new FilterViewModelData();
        fastData.realData.data.filterID = "Room_Fast_Filter_Group_Type";
        roomFastFilterGroup.setData(fastData);
    }

    public HotelAdultChildFilterRoot getAdultChildFilterGroup() {
        return adultChildFilterGroup;
    }

    public CommonRoomFilterGroup getCommonRoomFilterGroup() {
        return commonRoomFilterGroup;
    }

    public RoomFastFilterGroup getRoomFastFilterGroup() {
        return roomFastFilterGroup;
    }

    public HotelCity getCityModel() {
        return cityModel;
    }

    public void setCityModel(HotelCity cityModel) {
        this.cityModel = cityModel;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate == null ? "" : checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate == null ? "" : checkOutDate;
    }

    public void setHotelType(int hotelType) {
        this.hotelType = hotelType;
    }

    /** Ids of filters that match no room now; they show disabled. */
    public void setDisableFilterIdSet(ArrayList<String> filterIds) {
        disableFilterIds.clear();
        if (filterIds != null) {
            disableFilterIds.addAll(filterIds);
        }
    }

    public boolean isDisabledFilterId(String filterId) {
        return filterId != null && disableFilterIds.contains(filterId);
    }

    public FilterNode getLastSelectNode() {
        return lastSelectNode;
    }

    public void setLastSelectNode(FilterNode node) {
        lastSelectNode = node;
    }

    /** Selects the filter, adding it to the panel's filters when the root does not hold it. */
    public void addSelectNode(FilterNode node) {
        if (node == null) {
            return;
        }
        FilterNode held = getChild(node.getFilterId());
        if (held == null) {
            commonRoomFilterGroup.addNode(node);
            held = node;
        }
        held.requestSelect(true);
    }

    /** Selects the filters chosen on the hotel list (copies, so the list keeps its own). */
    public void saveListFiltersToRoomFilter(List<FilterNode> listFilters) {
        if (listFilters == null) {
            return;
        }
        for (FilterNode node : listFilters) {
            if (node != null && !node.getFilterId().isEmpty()) {
                addSelectNode(FilterUtils.justMakeFilterNode(node.getFilterViewModelRealData()));
            }
        }
    }

    /** Adds the server's quick filters, the sub items of its quick filter item (those not held yet). */
    public void updateRoomFastFilterGroup(HotelCommonFilterItem item) {
        for (HotelCommonFilterItem quick : item.subItems) {
            addItem(roomFastFilterGroup, quick);
        }
    }

    /** Adds the server's panel filters (those not held yet). */
    public void updateRoomNormalFilterGroup(HotelCommonFilterItem item) {
        addItem(commonRoomFilterGroup, item);
    }

    /** Selects the server item's filters that the root holds. */
    public void updateSelectNodes(HotelCommonFilterItem item) {
        if (item == null) {
            return;
        }
        FilterNode held = getChild(item.data.filterID);
        if (held != null && !(held instanceof FilterGroup)) {
            held.requestSelect(true);
        }
        for (HotelCommonFilterItem sub : item.subItems) {
            updateSelectNodes(sub);
        }
    }

    private void addItem(FilterGroup group, HotelCommonFilterItem item) {
        // An answer without that filter type gives an empty item (no id, no sub items): nothing to add.
        if (item == null || (item.data.filterID.isEmpty() && item.subItems.isEmpty())
                || (!item.data.filterID.isEmpty() && getChild(item.data.filterID) != null)) {
            return;
        }
        // An item without id holds the answer's panel filters, one group a sub item (bed, meal, pay ...).
        if (item.data.filterID.isEmpty()) {
            for (HotelCommonFilterItem sub : item.subItems) {
                if (sub.data.filterID.isEmpty() ? findChildGroup(group, sub.data.type) == null : getChild(sub.data.filterID) == null) {
                    group.addNode(FilterUtils.justMakeFilterNode(sub));
                }
            }
            return;
        }
        FilterNode node = FilterUtils.justMakeFilterNode(item);
        group.addNode(node);
    }

    /** The group's child group (without id) of that filter type, or null. */
    private static FilterNode findChildGroup(FilterGroup group, String type) {
        for (FilterNode child : group.getChildren(false)) {
            if (child instanceof FilterGroup && child.getFilterId().isEmpty()
                    && type.equals(child.getFilterViewModelRealData().data.type)) {
                return child;
            }
        }
        return null;
    }

    /** Whether a filter outside the guests' group is selected. */
    public boolean isSelectedExcludeAdultChildFilter() {
        return commonRoomFilterGroup.isSelected() || roomFastFilterGroup.isSelected();
    }

    /** Unselects every filter except the guests. */
    public void resetChildrenExceptAdultChildFilter() {
        commonRoomFilterGroup.resetFilterGroup();
        roomFastFilterGroup.resetFilterGroup();
    }

    /** Remembers the selection (when the filter panel opens). */
    public void save() {
        savedSelection = selectedIds();
    }

    /**
     * Opens the filters for a round of choosing: remembers the selection so that restore can go
     * back to it, then runs onOpened when one is given.
     */
    public void open(Runnable onOpened) {
        save();
        if (onOpened != null) {
            onOpened.run();
        }
    }

    /** Takes out the children that are not shown, so a copy handed to another page holds only shown filters. */
    public void removeInvisibleFilterRootChild() {
        List<FilterNode> visible = getChildren(true);
        for (FilterNode child : getChildren(false)) {
            if (!visible.contains(child)) {
                removeNode(child);
            }
        }
    }

    /** Goes back to the remembered selection (when the panel is left without applying). */
    public void restore() {
        List<String> saved = savedSelection;
        for (FilterNode leaf : getSelectedLeafNodes()) {
            leaf.forceSelect(false);
        }
        for (String id : saved) {
            FilterNode node = getChild(id);
            if (node != null) {
                node.forceSelect(true);
            }
        }
    }

    /** Puts the guests and the selected filters into the room-list request and remembers them as sent. */
    public void bindFilterToRequest(HotelRoomListRequest request) {
        if (request == null) {
            return;
        }
        request.roomFilters = FilterUtils.createRequestCommonFilters(this);
        request.roomFilters.addAll(adultChildFilterGroup.buildRequestFilters());
        sentSelection = selectedIds();
    }

    /** Whether the selection differs from what the last request was sent with. */
    public boolean shouldResendRequestToService() {
        return !new HashSet<>(selectedIds()).equals(new HashSet<>(sentSelection));
    }

    /** Puts the guests into the intent: "adult" count and "childAges". */
    public void setAdultChildSelectedDataToIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.putExtra("adult", adultChildFilterGroup.adultSelectCount());
        intent.putIntegerArrayListExtra("childAges", new ArrayList<>(adultChildFilterGroup.getChildAgeList()));
    }

    private List<String> selectedIds() {
        List<String> ids = new ArrayList<>();
        for (FilterNode leaf : getSelectedLeafNodes()) {
            ids.add(leaf.getFilterId());
        }
        return ids;
    }

    /** The chosen filters outside the guests' group: the common ones, then the fast ones. */
    public List<FilterNode> getSelectedFilterNodeExcludeAdultChildFilter() {
        List<FilterNode> nodes = new ArrayList<>(commonRoomFilterGroup.getSelectedLeafNodes());
        nodes.addAll(roomFastFilterGroup.getSelectedLeafNodes());
        return nodes;
    }

    /** Filter id of a big (king-size) bed. */
    public static final String FILTER_KING_SIZE_BED = "4|1";
    /** Filter id of two beds. */
    public static final String FILTER_DOUBLE_BED = "4|2";

    /** The "type|value" ids of the chosen filters outside the guests. */
    private List<String> selectedFilterIds() {
        List<String> ids = new ArrayList<>();
        for (FilterNode node : getSelectedFilterNodeExcludeAdultChildFilter()) {
            Object data = node.getData();
            if (data instanceof ctrip.android.hotel.framework.filter.FilterViewModelData) {
                String id = ((ctrip.android.hotel.framework.filter.FilterViewModelData) data).realData.data.filterID;
                if (id != null && !id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private static boolean hasTag(ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper room, String filterId) {
        for (ctrip.android.hotel.contract.model.HotelRoomTagInfo tag : room.getRoomInfo().roomTagList) {
            if (filterId.equals(tag.tagName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the room has every chosen filter among its tags ("type|value"); with no filter every room matches. */
    public boolean isMatch(ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper room, boolean viewTotalPrice) {
        if (room == null) {
            return false;
        }
        for (String id : selectedFilterIds()) {
            if (!hasTag(room, id)) {
                return false;
            }
        }
        return true;
    }

    /** As isMatch, but with relation 1 one chosen filter is enough. */
    public boolean isNewMatch(ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper room, boolean viewTotalPrice, int relation) {
        if (relation != 1 || room == null) {
            return isMatch(room, viewTotalPrice);
        }
        List<String> ids = selectedFilterIds();
        if (ids.isEmpty()) {
            return true;
        }
        for (String id : ids) {
            if (hasTag(room, id)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelectMustKingSizeBed() {
        return selectedFilterIds().contains(FILTER_KING_SIZE_BED);
    }

    public boolean isSelectMustDoubleBed() {
        return selectedFilterIds().contains(FILTER_DOUBLE_BED);
    }
}
