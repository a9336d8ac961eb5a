/*
 * Adds a horizontal row of text toggles next to a filter tree view, one toggle per visible child
 * of the group given at construction. Each toggle carries its node as its tag. A tap flips the
 * node's selection, and refreshOtherFilterLayout then sets each toggle's selected state from its
 * node.
 */
package ctrip.android.hotel.view.UI.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;

/**
 * The older row of "other" room filters: one toggle per visible child of the self-defined filter
 * group, put under the filter tree. A tap selects or clears the node in its group.
 */
public class HotelOtherFilterLayoutHolder {

    private final FilterGroup filterGroup;
    private LinearLayout container;

    public HotelOtherFilterLayoutHolder(FilterGroup filterGroup) {
        this.filterGroup = filterGroup;
    }

    public void setupOtherFilters(View rootView, View filterTreeView, Context context) {
        // With no context or no group, nothing is built and container stays null, so later
        // refreshes do nothing.
        if (context == null || filterGroup == null) {
            return;
        }
        // Each call builds and inserts a new row, and refreshOtherFilterLayout reaches only the
        // latest one.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The row goes into the tree view's parent when it has one, otherwise into rootView when
        // that is a ViewGroup; with neither, the row is built but not attached.
        ViewGroup parent = filterTreeView != null && filterTreeView.getParent() instanceof ViewGroup
                ? (ViewGroup) filterTreeView.getParent()
                : rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
        if (parent != null) {
            int index = filterTreeView != null ? parent.indexOfChild(filterTreeView) : -1;
            // Adding 1 to the index puts the row right after the tree view: a tree view at index 2
            // puts the row at 3. Without a tree view, or when it is not found, the row goes last.
            parent.addView(container, index < 0 ? parent.getChildCount() : index + 1);
        }
        List<FilterNode> nodes = filterGroup.getChildren(true);
        for (final FilterNode node : nodes) {
            TextView item = new TextView(context);
            item.setText(node.getDisplayName());
            item.setTag(node);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    node.requestSelect(!node.isSelected());
                    refreshOtherFilterLayout();
                }
            });
            container.addView(item);
        }
        refreshOtherFilterLayout();
    }

    public void refreshOtherFilterLayout() {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View item = container.getChildAt(i);
            if (item.getTag() instanceof FilterNode) {
                item.setSelected(((FilterNode) item.getTag()).isSelected());
            }
        }
    }
}
