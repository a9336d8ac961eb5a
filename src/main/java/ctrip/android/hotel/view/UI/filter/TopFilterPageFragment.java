package ctrip.android.hotel.view.UI.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.list.flutter.base.HotelListPageBase;
import ctrip.android.hotel.view.common.view.HotelBaseFragment;
import ctrip.android.hotel.view.common.view.HotelFragmentBackable;

/**
 * A filter page opened from the list's top filter bar: shows its filter group as a tree; a tapped
 * leaf turns (un)selected and the list hears of it through its Flutter callback; Back closes it.
 */
public abstract class TopFilterPageFragment extends HotelBaseFragment implements HotelFragmentBackable, FilterTreeView.OnItemClickListener {
    protected FilterGroup filterGroup;
    protected View anchorView;
    protected HotelListPageBase flutterCallback;
    protected boolean topStyle;
    protected HotelFilterPrepositionHelper prepositionHelper;

    public void setAdvancedFilterTargetFragmentCallbackForFlutter(HotelListPageBase callback) {
        this.flutterCallback = callback;
    }

    public void setIsTopStyle(boolean topStyle) {
        this.topStyle = topStyle;
    }

    public void setHotelFilterPrepositionHelper(HotelFilterPrepositionHelper helper) {
        this.prepositionHelper = helper;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FilterTreeView treeView = new FilterTreeView(inflater.getContext());
        treeView.setOnItemClickListener(this);
        if (filterGroup != null) {
            treeView.setFilterGroup(filterGroup);
        }
        return treeView;
    }

    @Override
    public void onViewCreateCompleted() {
    }

    @Override
    public void onLeafItemClick(FilterTreeView treeView, View container, FilterGroup group, FilterNode node, int level) {
        if (node == null) {
            return;
        }
        node.requestSelect(!node.isSelected());
        if (treeView != null) {
            treeView.refresh();
        }
        if (flutterCallback != null) {
            flutterCallback.onSelectFinish(filterGroup, node, getTag());
        }
    }

    @Override
    public void onBackPressed() {
        dismissSelf();
    }
}
