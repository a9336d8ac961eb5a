/*
 * Extends the tree view so that each leaf tap goes to two listeners: the tree-style item listener
 * a caller sets, and a node listener that is told only the tapped node. Each constructor hooks a
 * private handler into the parent's listener slot. This class's own setter keeps the caller's
 * listener aside, so both listeners see every tap. The room filter root, city, total-price flag
 * and oversea flag are only stored and read back here, for the code that uses the view.
 */
package ctrip.android.hotel.view.UI.filter;

import android.content.Context;
import android.util.AttributeSet;

import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;

/**
 * The room filter tree laid out flat (tiled). Besides the leaf taps of the tree it tells a node
 * listener which node was picked, and it knows the stay it filters for (city, total price, oversea).
 */
public class FilterTiledView extends FilterTreeView {

    /** Told the node picked on a tap. */
    public interface OnNodeClickClickListener {
        void onNodeClickClickListener(FilterNode newSelectNode);
    }

    private HotelRoomFilterRoot roomFilterRoot;
    private HotelCity cityModel;
    private boolean isViewTotalPrice;
    private boolean isOversea;
    private OnNodeClickClickListener onNodeClickClickListener;
    private OnItemClickListener itemClickListener;

    public FilterTiledView(Context context) {
        super(context);
        // Calls the parent's setter directly, because the override below would only store the
        // listener. The parent then routes each leaf tap to onLeafTap.
        super.setOnItemClickListener(this::onLeafTap);
    }

    public FilterTiledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemClickListener(this::onLeafTap);
    }

    /**
     * Runs for leaf rows only, since group rows get no click handler. The item listener is told
     * first, then the node listener, and either may be null.
     */
    private void onLeafTap(FilterTreeView view, android.view.View container, ctrip.android.hotel.framework.filter.FilterGroup group,
                           FilterNode node, int level) {
        if (itemClickListener != null) {
            itemClickListener.onLeafItemClick(view, container, group, node, level);
        }
        if (onNodeClickClickListener != null) {
            onNodeClickClickListener.onNodeClickClickListener(node);
        }
    }

    /**
     * Does not replace the handler set in the constructor. The listener is held here and called
     * from onLeafTap.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnNodeClickClickListener(OnNodeClickClickListener listener) {
        this.onNodeClickClickListener = listener;
    }

    public void setRoomFilterRoot(HotelRoomFilterRoot roomFilterRoot) {
        this.roomFilterRoot = roomFilterRoot;
    }

    public HotelRoomFilterRoot getRoomFilterRoot() {
        return roomFilterRoot;
    }

    public void setCityMolel(HotelCity cityModel) {
        this.cityModel = cityModel;
    }

    public HotelCity getCityModel() {
        return cityModel;
    }

    public void setIsViewTotalPrice(boolean isViewTotalPrice) {
        this.isViewTotalPrice = isViewTotalPrice;
    }

    public boolean isViewTotalPrice() {
        return isViewTotalPrice;
    }

    public void setIsOversea(boolean isOversea) {
        this.isOversea = isOversea;
    }

    public boolean isOversea() {
        return isOversea;
    }
}
