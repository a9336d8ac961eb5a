package ctrip.android.hotel.viewmodel.filter.room;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;

/** The quick filters shown above the room list. */
public class RoomFastFilterGroup extends FilterGroup {

    /** The quick filters stand open above the room list once there are any. */
    public boolean hasOpened() {
        return !getChildren(false).isEmpty();
    }

    public List<FilterNode> getSelectedChildren() {
        List<FilterNode> selected = new ArrayList<>();
        for (FilterNode child : getChildren(false)) {
            if (child.isSelected()) {
                selected.add(child);
            }
        }
        return selected;
    }
}
