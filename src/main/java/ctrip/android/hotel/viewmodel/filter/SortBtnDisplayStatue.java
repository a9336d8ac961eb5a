package ctrip.android.hotel.viewmodel.filter;

import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelSortRoot;

/**
 * What the sort button shows for the selected sort item: its name ("排序" for the price sorts,
 * which the bar names itself) and whether it differs from the default Ctrip sort.
 */
public class SortBtnDisplayStatue {
    private String displayName = "";
    private boolean selected;

    public void refreshData(FilterNode node) {
        if (node == null) {
            return;
        }
        String code = node.getCharacterCode();
        boolean priceSort = HotelSortRoot.sSortGroupPriceUpId.equals(code) || HotelSortRoot.sSortGroupPriceDownId.equals(code);
        displayName = priceSort ? "排序" : node.getDisplayName();
        selected = node.isSelected() && !HotelSortRoot.sSortGroupCtripSortId.equals(code);
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSelected() {
        return selected;
    }
}
