package ctrip.android.hotel.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.filter.FilterViewModelData;
import ctrip.android.hotel.viewmodel.filter.room.CommonRoomFilterGroup;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;

/** Turning server filter items into filter nodes and selected nodes into request filters. */
public class FilterUtils {

    /** Scene bit of the student filter in HotelCommonFilterData.sceneBitMap. */
    public static int sSceneStudentFilter = 1 << 3;

    /** A node for the item: a group with a node per sub-item, or a leaf. */
    public static FilterNode justMakeFilterNode(HotelCommonFilterItem item) {
        FilterNode node;
        if (item != null && item.subItems != null && !item.subItems.isEmpty()) {
            FilterGroup group = new FilterGroup();
            for (HotelCommonFilterItem sub : item.subItems) {
                group.addNode(justMakeFilterNode(sub));
            }
            node = group;
        } else {
            node = new FilterNode();
        }
        FilterViewModelData data = new FilterViewModelData();
        data.realData = item == null ? new HotelCommonFilterItem() : item;
        node.setData(data);
        node.setDisplayName(data.realData.data.title);
        return node;
    }

    /** The text a filter node shows: its display name, or "" for no node. */
    public static String getFilterDisplay(FilterNode node) {
        return node == null || node.getDisplayName() == null ? "" : node.getDisplayName();
    }

    /** Whether the node's filter is one that matches no room now. */
    public static boolean isDisableNode(HotelRoomFilterRoot root, FilterNode node) {
        return root != null && node != null && root.isDisabledFilterId(node.getFilterId());
    }

    /** The selected filters to send with a request; filters applied only on the device stay out. */
    public static ArrayList<HotelCommonFilterData> createRequestCommonFilters(HotelRoomFilterRoot root) {
        ArrayList<HotelCommonFilterData> filters = new ArrayList<>();
        if (root == null) {
            return filters;
        }
        for (FilterNode leaf : root.getSelectedLeafNodes()) {
            HotelCommonFilterItem item = leaf.getFilterViewModelRealData();
            if (!item.operation.isLocalFilter && !item.data.filterID.isEmpty()) {
                filters.add(item.data);
            }
        }
        return filters;
    }

    /** Takes the nodes of the filter type out of the list. */
    public static void removeNodeByType(List<?> nodes, String type) {
        if (nodes == null || type == null) {
            return;
        }
        for (Iterator<?> it = nodes.iterator(); it.hasNext(); ) {
            Object node = it.next();
            if (node instanceof FilterNode && type.equals(((FilterNode) node).getCommonFilterDataFilterType())) {
                it.remove();
            }
        }
    }

    /** The filter type of the number of rooms. */
    public static final String ROOM_QUANTITY_TYPE = "RoomQuantity";

    /** A node that stands for the number of rooms ("N间"), or null for no rooms. */
    public static FilterNode getRoomQuantityFilterNode(int quantity) {
        if (quantity <= 0) {
            return null;
        }
        HotelCommonFilterItem item = new HotelCommonFilterItem();
        item.data.type = ROOM_QUANTITY_TYPE;
        item.data.value = String.valueOf(quantity);
        item.data.title = quantity + "间";
        return justMakeFilterNode(item);
    }

    /**
     * The selected leaf nodes of the root whose filter is marked for one of the scenes: scenes lists
     * scene numbers split by "," or "|", scene n being bit 1 << n of HotelCommonFilterData.sceneBitMap.
     */
    public static List<FilterNode> getRootSelectedNodeByScenes(FilterGroup root, String scenes) {
        List<FilterNode> nodes = new ArrayList<>();
        if (root == null || scenes == null) {
            return nodes;
        }
        long mask = 0;
        for (String scene : scenes.split("[,|]")) {
            try {
                mask |= 1L << Integer.parseInt(scene.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        for (FilterNode leaf : root.getSelectedLeafNodes()) {
            if ((leaf.getHotelCommonFilterData().sceneBitMap & mask) != 0) {
                nodes.add(leaf);
            }
        }
        return nodes;
    }

    /** The filter type of a price range. */
    private static final String PRICE_TYPE = "15";

    /**
     * Puts into ghostRoot, selected, a copy of each selected price node of root with its price
     * range ("low|high") turned into a price for the whole stay (times dayCount). root stays as it is.
     */
    public static void resetToCityPrice(HotelRoomFilterRoot root, HotelRoomFilterRoot ghostRoot, boolean isOversea, int dayCount) {
        if (root == null || ghostRoot == null) {
            return;
        }
        int days = Math.max(dayCount, 1);
        for (FilterNode leaf : root.getSelectedLeafNodes()) {
            HotelCommonFilterData data = leaf.getHotelCommonFilterData();
            if (data == null || !PRICE_TYPE.equals(data.type)) {
                continue;
            }
            HotelCommonFilterItem item = new HotelCommonFilterItem();
            item.data.type = data.type;
            item.data.title = data.title;
            item.data.subType = data.subType;
            item.data.sceneBitMap = data.sceneBitMap;
            item.data.value = multiplyPrices(data.value, days);
            item.data.filterID = PRICE_TYPE + "|" + item.data.value;
            ghostRoot.addSelectNode(justMakeFilterNode(item));
        }
    }

    /** "100|300" times 3 gives "300|900"; parts that are not whole numbers stay as they are. */
    static String multiplyPrices(String value, int days) {
        if (value == null) {
            return "";
        }
        String[] parts = value.split("\\|", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append('|');
            }
            try {
                sb.append(Long.parseLong(parts[i].trim()) * days);
            } catch (NumberFormatException e) {
                sb.append(parts[i]);
            }
        }
        return sb.toString();
    }

    /** Where the price filter page was last opened from: 2 when the list shows prices for the whole stay. */
    public static int mSourceTag = 0;

    /** The name a selected node shows among the chosen conditions ("" for no node). */
    public static String getSelectedNodeDisplayName(FilterNode node) {
        return getFilterDisplay(node);
    }

    /** The selected leaf nodes of the root whose filter type is the type. */
    public static List<FilterNode> findSelectNodes(String type, FilterGroup root) {
        List<FilterNode> nodes = new ArrayList<>();
        if (root == null || type == null) {
            return nodes;
        }
        for (FilterNode leaf : root.getSelectedLeafNodes()) {
            if (type.equals(leaf.getCommonFilterDataFilterType())) {
                nodes.add(leaf);
            }
        }
        return nodes;
    }

    /** The names of the root's selected nodes of the scenes, joined by the separator ("" when none). */
    public static String createSelectDescriptionByScenes(FilterGroup root, String separator, String scenes) {
        StringBuilder sb = new StringBuilder();
        for (FilterNode node : getRootSelectedNodeByScenes(root, scenes)) {
            String name = getSelectedNodeDisplayName(node);
            if (name.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(name);
        }
        return sb.toString();
    }

    /**
     * Whether a position filter is selected: one whose scene bit 0 is set, a landmark (type "9") or
     * one whose id starts with "50".
     */
    public static boolean isContainSelectedPoiFilter(FilterGroup root) {
        if (root == null) {
            return false;
        }
        for (FilterNode leaf : root.getSelectedLeafNodes()) {
            HotelCommonFilterData data = leaf.getHotelCommonFilterData();
            if ((data.sceneBitMap & 1L) == 1L || "9".equals(data.type) || data.filterID.startsWith("50")) {
                return true;
            }
        }
        return false;
    }

    /** The filter value of the node ("lat|lon|radius" for a position), "" for no node. */
    public static String getFilterNodeValue(FilterNode node) {
        return node == null || node.getCommonFilterDataFilterValue() == null ? "" : node.getCommonFilterDataFilterValue();
    }

    /**
     * The price filter follows the city: the group's price group becomes its price-range group, and
     * with a price value set, ghostRoot's price ranges are replaced by root's per-night ranges.
     */
    public static void handlePriceByCity(ctrip.android.hotel.framework.model.citylist.HotelCity city, CommonRoomFilterGroup group,
                                         HotelRoomFilterRoot root, HotelRoomFilterRoot ghostRoot, int priceValue, int dayCount, Boolean priceByCity) {
        if (group != null) {
            group.setPriceFilterGroup(group.findFilterGroupByType(PRICE_TYPE));
        }
        if (priceValue <= 0 || root == null || ghostRoot == null) {
            return;
        }
        unselectPriceNodes(ghostRoot);
        resetToCityPrice(root, ghostRoot, city != null && city.isOversea, 1);
    }

    /**
     * In total-price mode with a price value set, ghostRoot's price ranges are replaced by root's
     * ranges for the whole stay (times dayCount).
     */
    public static void handleRoomTotalPrice(int dayCount, HotelRoomFilterRoot root, HotelRoomFilterRoot ghostRoot, int priceValue,
                                            boolean totalPriceMode, boolean isOversea) {
        if (!totalPriceMode || priceValue <= 0 || root == null || ghostRoot == null) {
            return;
        }
        unselectPriceNodes(ghostRoot);
        resetToCityPrice(root, ghostRoot, isOversea, dayCount);
    }

    /**
     * Keeps root's chosen per-night price for the page: the upper bound of its selected price range
     * (0 without one) becomes the price filter value, outside total-price mode.
     */
    public static void saveRoomVirtualFilterRootPrice(ctrip.android.hotel.framework.model.citylist.HotelCity city, CommonRoomFilterGroup group, HotelRoomFilterRoot root) {
        int price = 0;
        if (root != null) {
            for (FilterNode leaf : root.getSelectedLeafNodes()) {
                HotelCommonFilterData data = leaf.getHotelCommonFilterData();
                if (data != null && PRICE_TYPE.equals(data.type)) {
                    String[] parts = data.value.split("\\|", -1);
                    try {
                        price = Integer.parseInt(parts[parts.length - 1].trim());
                    } catch (NumberFormatException e) {
                        price = 0;
                    }
                }
            }
        }
        ctrip.android.hotel.detail.view.detailViewHelpers.RoomFilterHelper.priceFilterValue = price;
        ctrip.android.hotel.detail.view.detailViewHelpers.RoomFilterHelper.isTotalPriceMode = false;
    }

    private static void unselectPriceNodes(HotelRoomFilterRoot root) {
        for (FilterNode leaf : root.getSelectedLeafNodes()) {
            HotelCommonFilterData data = leaf.getHotelCommonFilterData();
            if (data != null && PRICE_TYPE.equals(data.type)) {
                leaf.requestSelect(false);
            }
        }
    }

    /** Whether the root holds a selected filter with the node's filter id. */
    public static boolean isContainSelectedNode(HotelRoomFilterRoot root, FilterNode node) {
        if (root == null || node == null) {
            return false;
        }
        FilterNode held = root.getChild(node.getFilterId());
        return held != null && held.isSelected();
    }

    /** Unselects the filter with the node's filter id under the group. */
    public static void cancelFilterSelected(FilterGroup group, FilterNode node) {
        if (group == null || node == null) {
            return;
        }
        FilterNode held = group.getChild(node.getFilterId());
        if (held != null) {
            held.requestSelect(false);
        }
    }
}
