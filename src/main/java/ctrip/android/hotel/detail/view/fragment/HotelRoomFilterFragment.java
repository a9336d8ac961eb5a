/*
 * Shows a tree of room filters for a hotel room list and lets the user confirm or reset them. The
 * HotelRoomFilterRoot passed to instance() supplies both the virtual root the tree edits and the
 * "filter_top" self-defined group, whose state is saved when the view is built and restored on
 * back press. Leaf clicks and resets also refresh the extra filter layout owned by
 * HotelOtherFilterLayoutHolder. Confirming submits the virtual root, notifies the target fragment
 * or else the activity, and dismisses the fragment.
 */
package ctrip.android.hotel.detail.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.hotel.view.UI.filter.FilterTreeView;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.filter.HotelOtherFilterLayoutHolder;
import ctrip.android.hotel.viewmodel.filter.FilterGroup;
import ctrip.android.hotel.viewmodel.filter.FilterNode;
import ctrip.android.hotel.viewmodel.filter.FilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.group.HotelRoomSelfDefineFilterGroup;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.util.CtripActionLogUtil;

public class HotelRoomFilterFragment extends HotelFilterBaseFragment implements View.OnClickListener {
    private FilterTreeView filterTreeView;
    private FilterRoot filterRoot;
    /**
     * Starts as an empty root so onCreateView has something to read when the fragment is built
     * without instance(); instance() replaces it.
     */
    private HotelRoomFilterRoot roomFilterRoot = new HotelRoomFilterRoot();
    private HotelRoomSelfDefineFilterGroup selfDefineFilterGroup;
    private HotelOtherFilterLayoutHolder otherFilterLayoutHolder;

    /**
     * Pixel height read in onAttach and applied to each tree level in bindViewConfig, so onAttach
     * must run before the tree is bound.
     */
    private int minItemHeight;

    /**
     * Builds the fragment and stores the given root in a field; no arguments Bundle is used.
     */
    public static HotelRoomFilterFragment instance(HotelRoomFilterRoot filterRoot) {
        HotelRoomFilterFragment instance = new HotelRoomFilterFragment();
        instance.setRoomFilterRoot(filterRoot);
        return instance;
    }

    private void setRoomFilterRoot(HotelRoomFilterRoot filterRoot) {
        roomFilterRoot = filterRoot;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        minItemHeight = activity.getResources().getDimensionPixelSize(906493956);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPageCode = "hotel_roomFilter";
        View view = inflater.inflate(906166356, container, false);
        filterTreeView = (FilterTreeView) view.findViewById(906559789);
        // The tree view and the submit in onClick both work on this virtual root, not on
        // roomFilterRoot directly.
        filterRoot = roomFilterRoot.getVirtualFilterRoot();
        // The cast assumes the "filter_top" child is a HotelRoomSelfDefineFilterGroup; any other
        // type throws ClassCastException here.
        selfDefineFilterGroup = (HotelRoomSelfDefineFilterGroup) roomFilterRoot.getChild("filter_top");
        // 记录进入时的筛选搜索状态
        selfDefineFilterGroup.save();
        // The holder keeps the self-defined group so its extra filter views can be redrawn after
        // leaf clicks and resets.
        otherFilterLayoutHolder = new HotelOtherFilterLayoutHolder(selfDefineFilterGroup);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CtripTitleView titleView = (CtripTitleView) view.findViewById(2131624151);
        titleView.setTitleText(2131231682);
        // This button is the reset branch of onClick and the one below is the confirm branch.
        view.findViewById(906559790).setOnClickListener(this);
        view.findViewById(906559562).setOnClickListener(this);
        otherFilterLayoutHolder.setupOtherFilters(view, filterTreeView, getActivity());
    }

    @Override
    protected FilterTreeView getFilterTreeView() {
        return filterTreeView;
    }

    @Override
    protected FilterGroup getFilterGroup() {
        // Hands the virtual root to the base class as the group the tree displays.
        return filterRoot;
    }

    @Override
    protected void bindViewConfig(FilterGroup filterGroup) {
        // Lets the base class bind first, then overrides only itemMinHeight on the group's
        // TreeViewConfig tag; the cast fails if the tag is any other type.
        super.bindViewConfig(filterGroup);
        ((FilterTreeView.TreeViewConfig) filterGroup.getTag()).itemMinHeight = minItemHeight;
    }

    @Override
    public void onLeafItemClick(FilterTreeView treeView, View container, FilterGroup filterGroup, FilterNode filterNode, int level) {
        super.onLeafItemClick(treeView, container, filterGroup, filterNode, level);
        // Redraws the extra filter layout so it matches the selection the base class just changed.
        otherFilterLayoutHolder.refreshOtherFilterLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Logs the entrance trace on the detail page each time this view is torn down, whether the
        // user confirmed, reset or went back.
        logEntranceTrace();
    }

    @Override
    public void onBackPressed() {
        // Pairs with the save() in onCreateView: going back drops changes to the self-defined
        // group made on this screen.
        super.onBackPressed();
        // 返回时还原自定义筛选状态
        selfDefineFilterGroup.restore();
    }

    private void logEntranceTrace() {
        Fragment targetFragment = getTargetFragment();
        // Only a HotelDetailFragment target is logged; a null or different target is skipped.
        if (targetFragment != null && targetFragment instanceof HotelDetailFragment) {
            HotelDetailFragment fragment = (HotelDetailFragment) targetFragment;
            fragment.printEntranceTraceLog();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == 906559562) {
            // Commits the virtual root's selection before any listener is told, so onSelectFinish
            // sees the new state.
            filterRoot.submit();
            Fragment targetFragment = getTargetFragment();
            // The target fragment takes priority; the activity is notified only when the target
            // does not implement the callback, so at most one listener is called.
            if (targetFragment instanceof HotelFilterBaseFragment.FilterTargetFragmentCallback) {
                ((FilterTargetFragmentCallback) targetFragment).onSelectFinish();
            } else if (getActivity() instanceof HotelFilterBaseFragment.FilterTargetFragmentCallback) {
                ((FilterTargetFragmentCallback) getActivity()).onSelectFinish();
            }
            dismissSelf();
        } else if (vId == 906559790) {
            CtripActionLogUtil.logCode("c_restore");
            // Resets the whole room filter tree, then redraws both the tree and the extra filter
            // layout so neither shows stale selections.
            roomFilterRoot.resetFilterTree(true);
            filterTreeView.refresh();
            otherFilterLayoutHolder.refreshOtherFilterLayout();
        }
    }

}
