package ctrip.android.hotel.view.UI.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;

/**
 * Shows a filter tree: each group's visible children, indented by level; a leaf is a row that can be
 * tapped, and shows whether it is selected.
 */
public class FilterTreeView extends LinearLayout {

    /** How the rows of a group are laid out. */
    public static class TreeViewConfig {
        public int itemMinHeight;
    }

    /** Told when a leaf row is tapped. */
    public interface OnItemClickListener {
        void onLeafItemClick(FilterTreeView treeView, View container, FilterGroup filterGroup, FilterNode filterNode, int level);
    }

    private FilterGroup filterGroup;
    private OnItemClickListener onItemClickListener;

    public FilterTreeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FilterTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFilterGroup(FilterGroup filterGroup) {
        this.filterGroup = filterGroup;
        refresh();
    }

    public FilterGroup getFilterGroup() {
        return filterGroup;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Draws the rows again from the tree as it is now. */
    public void refresh() {
        removeAllViews();
        if (filterGroup != null) {
            addRows(filterGroup, 0);
        }
    }

    private void addRows(final FilterGroup group, final int level) {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        Object tag = group.getTag();
        int minHeight = tag instanceof TreeViewConfig ? ((TreeViewConfig) tag).itemMinHeight : 0;
        List<FilterNode> children = group.getChildren(true);
        for (final FilterNode node : children) {
            final TextView row = new TextView(getContext());
            row.setText(node.getDisplayName());
            row.setPadding(pad * (level + 1), pad / 2, pad, pad / 2);
            row.setMinHeight(minHeight);
            addView(row);
            if (node instanceof FilterGroup) {
                addRows((FilterGroup) node, level + 1);
            } else {
                row.setTextColor(node.isSelected() ? Color.rgb(0x00, 0x86, 0xF6) : Color.BLACK);
                row.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onLeafItemClick(FilterTreeView.this, row, group, node, level);
                    }
                });
            }
        }
    }
}
