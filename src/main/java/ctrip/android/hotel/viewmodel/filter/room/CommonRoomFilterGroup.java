package ctrip.android.hotel.viewmodel.filter.room;

import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;

/** The room filter panel's groups (bed, breakfast, cancel policy, price …). */
public class CommonRoomFilterGroup extends FilterGroup {

    private FilterGroup priceFilterGroup;
    private boolean opened;

    public void setPriceFilterGroup(FilterGroup priceFilterGroup) {
        this.priceFilterGroup = priceFilterGroup;
        addNode(priceFilterGroup);
    }

    public FilterGroup getPriceFilterGroup() {
        return priceFilterGroup;
    }

    /** The panel opens only when it has filters to show. */
    public boolean canOpen() {
        return !getChildren(false).isEmpty();
    }

    /** Whether the panel stands open: once it holds the answer's groups, or its choice was applied. */
    public boolean hasOpened() {
        return opened || super.hasOpened();
    }

    /** Marks the panel as used (its choice was applied). */
    public void submit() {
        opened = true;
    }

    /** The child group of the filter type ("5" breakfast …), or null. */
    public FilterGroup findFilterGroupByType(String type) {
        for (FilterNode child : getChildren(false)) {
            if (child instanceof FilterGroup && type != null && type.equals(child.getCommonFilterDataFilterType())) {
                return (FilterGroup) child;
            }
        }
        return null;
    }
}
