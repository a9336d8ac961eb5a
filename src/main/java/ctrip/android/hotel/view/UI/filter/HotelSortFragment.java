package ctrip.android.hotel.view.UI.filter;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.model.citylist.HotelCity;

/** The list's sort page: a tapped sort item goes to the pop-window callback, which selects it. */
public class HotelSortFragment extends TopFilterPageFragment {

    /** Told when a sort item is tapped. */
    public interface IHotelSortPopWindow {
        void onSortListItemClick(FilterNode node);
    }

    private IHotelSortPopWindow sortPopWindow;
    private HotelCity cityModel;

    public static HotelSortFragment getNewInstance(Activity activity, List<FilterNode> sortNodes, boolean topStyle,
                                                   boolean fromFlutter, View anchorView) {
        HotelSortFragment fragment = new HotelSortFragment();
        // The page shows the given nodes without taking them from the sort root they belong to.
        FilterGroup group = new FilterGroup() {
            @Override
            public List<FilterNode> getChildren(boolean onlyVisible) {
                return fragment.sortNodes == null ? new ArrayList<>() : new ArrayList<>(fragment.sortNodes);
            }
        };
        fragment.sortNodes = sortNodes;
        fragment.filterGroup = group;
        fragment.topStyle = topStyle;
        fragment.anchorView = anchorView;
        return fragment;
    }

    private List<FilterNode> sortNodes;

    public void setHotelSortPopWindow(IHotelSortPopWindow sortPopWindow) {
        this.sortPopWindow = sortPopWindow;
    }

    public void setCityModel(HotelCity cityModel) {
        this.cityModel = cityModel;
    }

    @Override
    public void onLeafItemClick(FilterTreeView treeView, View container, FilterGroup group, FilterNode node, int level) {
        if (node != null && sortPopWindow != null) {
            sortPopWindow.onSortListItemClick(node);
        }
        dismissSelf();
    }
}
