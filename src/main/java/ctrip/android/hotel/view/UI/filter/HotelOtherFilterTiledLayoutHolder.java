/*
 * Keeps a list of display nodes and turns them into text toggles once setupOtherFilters has given
 * it a context and placed a wrapping HotelFilterLayout after the tiled filter view. shownNodes
 * records the nodes the toggles were last built from, in the same order as the container's
 * children. reloadIfNeed rebuilds only when displayNodes differs from shownNodes, and
 * refreshOtherFilterLayout pairs child i with shownNodes entry i. A tap flips the node, tells the
 * node listener, resyncs the toggles, then asks the view listener to update the top filter layout.
 */
package ctrip.android.hotel.view.UI.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.view.common.widget.HotelFilterLayout;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.RoomFastFilterGroup;

/**
 * The rows of "other" room filters under the tiled filter view: one toggle per display node, wrapped
 * onto the next row when one is full. A tap selects the node (or clears it), hands it to the node
 * listener (which applies it) and then asks the page to update its top filter layout. reloadIfNeed
 * rebuilds the rows only when the display nodes changed.
 */
public class HotelOtherFilterTiledLayoutHolder {

    public interface OnNodeClickClickListener {
        void onNodeClickClickListener(FilterNode newSelectNode);
    }

    public interface HotelOtherFilterTiledViewListener {
        void updateTopFilterLayout();
    }

    /**
     * The latest nodes to show. They are copied into this list, so later changes to the caller's
     * list are not seen.
     */
    private final List<FilterNode> displayNodes = new ArrayList<>();
    /**
     * The nodes the current toggles were built from; empty until a rebuild runs.
     */
    private final List<FilterNode> shownNodes = new ArrayList<>();
    private Context context;
    private HotelFilterLayout container;
    private OnNodeClickClickListener nodeClickListener;
    private HotelOtherFilterTiledViewListener viewListener;

    public HotelOtherFilterTiledLayoutHolder(List<FilterNode> nodes, RoomFastFilterGroup fastFilterGroup,
                                             HotelRoomFilterRoot filterRoot) {
        setDisplayFilterNodes(nodes);
    }

    /**
     * Only stores the nodes, and null clears the list. The toggles change on the next rebuild, for
     * example through reloadIfNeed.
     */
    public void setDisplayFilterNodes(List<FilterNode> nodes) {
        displayNodes.clear();
        if (nodes != null) {
            displayNodes.addAll(nodes);
        }
    }

    public void setOnNodeClickClickListener(OnNodeClickClickListener listener) {
        nodeClickListener = listener;
    }

    public void setHotelOtherFilterTiledViewListener(HotelOtherFilterTiledViewListener listener) {
        viewListener = listener;
    }

    /** Puts the row right after the tiled filter view in its parent and fills it. */
    public void setupOtherFilters(View rootView, View tiledFilterView, Context context) {
        this.context = context;
        // The container is made and inserted only on the first call that has a context. Later
        // calls leave it where it is and only rebuild.
        if (container == null && context != null) {
            container = new HotelFilterLayout(context);
            ViewGroup parent = tiledFilterView != null && tiledFilterView.getParent() instanceof ViewGroup
                    ? (ViewGroup) tiledFilterView.getParent()
                    : rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
            if (parent != null) {
                int index = tiledFilterView != null ? parent.indexOfChild(tiledFilterView) : -1;
                // Inserted just after the tiled view, or last when that view is absent or not in
                // the parent.
                parent.addView(container, index < 0 ? parent.getChildCount() : index + 1);
            }
        }
        rebuild();
    }

    public void reloadIfNeed() {
        // List equality compares nodes one by one in order, so a reorder also triggers a rebuild.
        // Before setupOtherFilters has run, rebuild returns at once and shownNodes stays empty, so
        // the difference remains.
        if (!shownNodes.equals(displayNodes)) {
            rebuild();
        }
    }

    /** Shows each toggle as selected when its node is. */
    public void refreshOtherFilterLayout() {
        if (container == null) {
            return;
        }
        // Checking both bounds keeps the index valid if the children and shownNodes ever differ in
        // size.
        for (int i = 0; i < container.getChildCount() && i < shownNodes.size(); i++) {
            container.getChildAt(i).setSelected(shownNodes.get(i).isSelected());
        }
    }

    private void rebuild() {
        if (container == null || context == null) {
            return;
        }
        container.removeAllViews();
        shownNodes.clear();
        shownNodes.addAll(displayNodes);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        // The selected state set comes first because the empty set matches every state; in the
        // other order the toggles would never turn blue.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.rgb(0x00, 0x86, 0xF6), Color.BLACK});
        for (final FilterNode node : shownNodes) {
            TextView item = new TextView(context);
            item.setText(node.getDisplayName());
            item.setPadding(pad, pad / 2, pad, pad / 2);
            item.setTextColor(colors);
            item.setSelected(node.isSelected());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The node is flipped before the listener runs, so the listener sees the new
                    // selection. The refresh then reads every shown node again, which picks up any
                    // change the listener made to other nodes.
                    node.requestSelect(!node.isSelected());
                    if (nodeClickListener != null) {
                        nodeClickListener.onNodeClickClickListener(node);
                    }
                    refreshOtherFilterLayout();
                    if (viewListener != null) {
                        viewListener.updateTopFilterLayout();
                    }
                }
            });
            container.addView(item);
        }
    }
}
