package ctrip.android.hotel.view.UI.filter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.base.component.CtripServiceFragment;

/**
 * Base of the filter pages: binds the page's filter group to its tree view, selects or unselects a
 * leaf on tap, and closes on Back. The page that opened the filter hears of it through
 * FilterTargetFragmentCallback.
 */
public abstract class HotelFilterBaseFragment extends CtripServiceFragment implements FilterTreeView.OnItemClickListener {

    /** What a filter page tells the page (or activity) that opened it. */
    public interface FilterTargetFragmentCallback {
        void onSelectFinish();

        void onDismissScrollUp();

        void printEntranceTraceLog();

        default void onRestButtonClick() {
        }
    }

    /** The code of the page for its logs. */
    protected String mPageCode = "";

    /** The tree view of the page, or null when it has none. */
    protected abstract FilterTreeView getFilterTreeView();

    /** The filter group the page edits. */
    protected abstract FilterGroup getFilterGroup();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FilterTreeView treeView = getFilterTreeView();
        FilterGroup group = getFilterGroup();
        if (treeView != null && group != null) {
            bindViewConfig(group);
            treeView.setOnItemClickListener(this);
            treeView.setFilterGroup(group);
        }
    }

    /** Gives the group its layout config (a TreeViewConfig as its tag) when it has none yet. */
    protected void bindViewConfig(FilterGroup filterGroup) {
        if (filterGroup != null && !(filterGroup.getTag() instanceof FilterTreeView.TreeViewConfig)) {
            filterGroup.setTag(new FilterTreeView.TreeViewConfig());
        }
    }

    /** A tapped leaf turns selected, or unselected when it was; the tree is drawn again. */
    @Override
    public void onLeafItemClick(FilterTreeView treeView, View container, FilterGroup filterGroup, FilterNode filterNode, int level) {
        if (filterNode == null) {
            return;
        }
        filterNode.requestSelect(!filterNode.isSelected());
        if (treeView != null) {
            treeView.refresh();
        }
    }

    /** Back leaves the page without telling anyone. */
    public void onBackPressed() {
        dismissSelf();
    }
}
