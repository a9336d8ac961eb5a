/*
 * Builds a filter tree whose two fixed children, the guest group and a virtual group, are added in
 * the constructor. Sub-roots such as the sort root are found by character code among this root's
 * children and the virtual group's children. The price and distance checks look up the sort
 * sub-root and scan its selected leaves for a given code. City, dates, hotel type, city-guide URL
 * and the my-position flag are plain state kept beside the tree.
 */
package ctrip.android.hotel.viewmodel.filter.advanced.commroot;

import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.model.citylist.HotelCity;

/**
 * The hotel search's filters for a city and stay: the guests, and a virtual root holding the
 * filters that are applied without being shown.
 */
public class HotelCommonAdvancedFilterRoot extends FilterGroup {

    private HotelCity cityModel;
    private String checkInDate = "";
    private String checkOutDate = "";
    /**
     * This is final and added once as a child, so callers change the guests through the getter
     * rather than replacing the group.
     */
    private final HotelAdultChildFilterRoot adultChildFilterRoot = new HotelAdultChildFilterRoot();
    private final FilterGroup virtualFilterRoot = new FilterGroup();

    public HotelCommonAdvancedFilterRoot(HotelCity cityModel) {
        this.cityModel = cityModel;
        addNode(adultChildFilterRoot);
        addNode(virtualFilterRoot);
    }

    /** 1: a hotel at home, 2: a hotel abroad. */
    private int hotelType = 1;

    public HotelCommonAdvancedFilterRoot(HotelCity cityModel, int hotelType) {
        this(cityModel);
        // Set after this(cityModel), whose field initializers have already put 1 here, so the
        // passed type wins.
        this.hotelType = hotelType;
    }

    public int getHotelType() {
        return hotelType;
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

    public void setCheckInDate(String checkInDate) {
        // Null is stored as "", so getCheckInDate never returns null. The same holds for the
        // check-out date and the city-guide URL.
        this.checkInDate = checkInDate == null ? "" : checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate == null ? "" : checkOutDate;
    }

    public HotelAdultChildFilterRoot getAdultChildFilterRoot() {
        return adultChildFilterRoot;
    }

    public FilterGroup getVirtualFilterRoot() {
        return virtualFilterRoot;
    }

    private String cityGuideJumpUrl = "";
    private boolean isFromMyPosition;

    /** The sub-root whose character code is the key ("filter_root_sort", "filter_root_fast" …), or null. */
    public FilterGroup getVirtualFilterRoot(String key) {
        if (key == null) {
            return null;
        }
        // Searches this root's direct children first, then the virtual group's direct children.
        // The first group-typed child with a matching code wins, so a match at the top hides one
        // with the same code inside the virtual group. Deeper levels are not searched.
        for (FilterGroup group : new FilterGroup[]{this, virtualFilterRoot}) {
            for (ctrip.android.hotel.framework.filter.FilterNode child : group.getChildren(false)) {
                if (child instanceof FilterGroup && key.equals(child.getCharacterCode())) {
                    return (FilterGroup) child;
                }
            }
        }
        return null;
    }

    public void setCityGuideJumpUrl(String cityGuideJumpUrl) {
        this.cityGuideJumpUrl = cityGuideJumpUrl == null ? "" : cityGuideJumpUrl;
    }

    public void setIsFromMyPosition(boolean isFromMyPosition) {
        this.isFromMyPosition = isFromMyPosition;
    }

    public boolean isPriceUpFilterNodeSelected() {
        return isSortSelected(HotelSortRoot.sSortGroupPriceUpId);
    }

    public boolean isPriceDownFilterNodeSelected() {
        return isSortSelected(HotelSortRoot.sSortGroupPriceDownId);
    }

    public boolean isDistanceUpFilterNodeSelected() {
        return isSortSelected(HotelSortRoot.sSortGroupDistanceUpId);
    }

    /** Whether the selected sort item has the character code. */
    private boolean isSortSelected(String code) {
        // Without a sort sub-root no sort counts as selected, so the price-up, price-down and
        // distance checks all return false.
        FilterGroup sortRoot = getVirtualFilterRoot("filter_root_sort");
        if (sortRoot == null) {
            return false;
        }
        for (ctrip.android.hotel.framework.filter.FilterNode node : sortRoot.getSelectedLeafNodes()) {
            if (code.equals(node.getCharacterCode())) {
                return true;
            }
        }
        return false;
    }

    /** The selected filters, listed for the empty-result texts (a new list the caller may add to). */
    public java.util.List<ctrip.android.hotel.framework.filter.FilterNode> getSelectedLeafNodesForResultEmpty() {
        return new java.util.ArrayList<>(getSelectedLeafNodes());
    }
}
