package ctrip.android.hotel.framework.filter;

import java.io.Serializable;

import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;

/**
 * A node of a filter tree. A leaf is one choice the user can select; its parent group decides
 * what selecting it does to its siblings.
 */
public class FilterNode implements Serializable {

    private Object data;
    private String displayName = "";
    private String characterCode = "";
    private boolean selected;
    FilterGroup parent;
    private transient Object tag;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName == null ? "" : displayName;
    }

    public String getCharacterCode() {
        return characterCode;
    }

    public void setCharacterCode(String characterCode) {
        this.characterCode = characterCode == null ? "" : characterCode;
    }

    public FilterGroup getParent() {
        return parent;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Asks to (un)select this node: the parent group applies its rule (a single-choice group
     * unselects the siblings). Returns whether the node's state changed.
     */
    public boolean requestSelect(boolean select) {
        if (selected == select) {
            return false;
        }
        if (parent != null) {
            parent.onChildSelectRequested(this, select);
        } else {
            selected = select;
        }
        return true;
    }

    /** Sets the state without asking the parent group. */
    public void forceSelect(boolean select) {
        selected = select;
    }

    /** The server's filter item this node was made from (an empty one when it has none). */
    public HotelCommonFilterItem getFilterViewModelRealData() {
        if (data instanceof FilterViewModelData && ((FilterViewModelData) data).realData != null) {
            return ((FilterViewModelData) data).realData;
        }
        return new HotelCommonFilterItem();
    }

    public HotelCommonFilterData getHotelCommonFilterData() {
        return getFilterViewModelRealData().data;
    }

    public String getFilterId() {
        return getHotelCommonFilterData().filterID;
    }

    public String getCommonFilterDataFilterType() {
        return getHotelCommonFilterData().type;
    }

    public String getCommonFilterDataFilterTitle() {
        return getHotelCommonFilterData().title;
    }

    /** What a view keeps on this node (e.g. its layout config). */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getCommonFilterDataFilterValue() {
        return getHotelCommonFilterData().value;
    }
}
