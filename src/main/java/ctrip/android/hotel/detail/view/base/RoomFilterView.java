/*
 * Drives the room-filter strip above a hotel detail room list. It shows a loading or failed state,
 * a row of filter chips, the room list and a total-price toggle, each decided from a
 * HotelDetailWrapper. Calls must come in order: bindFragment, then bindView (which does nothing
 * without a fragment), then renderFilter, which stores the wrapper and roomFilterRoot that
 * renderFilterItems, the chip click listener and refreshFilter read later. Clicking a chip saves
 * the filter root, toggles the node, rebuilds every chip and logs a trace. Header work is passed
 * to a HotelDetailHeaderController. Each method first asks ASMUtils.getInterface for an object
 * under its key and index, and if one is returned the call goes to its accessFunc instead of the
 * local body.
 */
package ctrip.android.hotel.detail.view.base;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.filter.FilterViewModelData;
import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.view.pressdown.HotelPressDownButton;
import ctrip.android.hotel.framework.view.pressdown.HotelPressDownFrameLayout;
import ctrip.android.hotel.view.common.drawable.HotelFilterDrawable;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.FilterItemView;
import ctrip.android.hotel.viewmodel.filter.room.CommonRoomFilterGroup;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.RoomFastFilterGroup;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店详情Rooms 的FilterView
 */
public class RoomFilterView implements View.OnClickListener {

    private View rootView;
    private View loadingView;
    private View loadingProgressView;
    private TextView loadingTextView;
    /**
     * Holds the filter entry whose corner dot updateFilterIndicator shows or hides; it stays null
     * if bindView returned early, and renderFilter then fails on it.
     */
    public FilterItemView filterItemView;

    /**
     * Shown only while filterLayout ends up VISIBLE, and scrolled back to x = 0 after a chip
     * click.
     */
    private HorizontalScrollView filterScrollView;

    // 顶部 整个 Header View
    private View filterHeaderView;

    /**
     * Holds the chips; renderFilterItems clears it and fills it again on every pass.
     */
    private LinearLayout filterLayout;

    /**
     * Many branches in renderFilterItems overwrite its visibility in turn; the last one to run
     * wins.
     */
    private View roomListView;

    private CtripTextView totalPriceTextView;

    /**
     * Set to the same view as totalPriceTextView in initFilterHeader, so it is null in simple
     * style.
     */
    private View totalPriceLayout;

    /**
     * Receives the fragment, view and wrapper calls and decides whether peacock mode takes over
     * rendering.
     */
    private final HotelDetailHeaderController helper = new HotelDetailHeaderController();

    /**
     * Recreated at the start of each chip pass; until then it is null and the chip click listener
     * ignores clicks. The click listener writes filter_id and filterName into it, replacing the
     * values from the previous click.
     */
    private Map<String, Object> trackingParams;

    /**
     * Static, so every instance adds to one list; each rendered chip adds an exposure map unless
     * an equal map is already present.
     */
    private static JSONArray filterLogList = new JSONArray();

    /**
     * First-in, first-out store of chip views taken off filterLayout, so a pass can reuse them
     * instead of building new ones.
     */
    private class ViewPool {
        List<View> recycledViews;

        public ViewPool() {
            recycledViews = new ArrayList<>();
        }

        /**
         * Returns the oldest recycled view, or null when the pool is empty, which tells the caller
         * to create a new chip.
         */
        public View acquireView() {
            if (ASMUtils.getInterface("33428bf36b6f15857fff644236bb1697", 1) != null) { return (View) ASMUtils.getInterface("33428bf36b6f15857fff644236bb1697", 1).accessFunc(1, new Object[]{}, this); }
            if (recycledViews.size() == 0) {
                return null;
            } else {
                return recycledViews.remove(0);
            }
        }

        /**
         * Only keeps a reference; the caller detaches the view from its parent.
         */
        public void recycleView(View view) {
            if (ASMUtils.getInterface("33428bf36b6f15857fff644236bb1697", 2) != null) {
                ASMUtils.getInterface("33428bf36b6f15857fff644236bb1697", 2).accessFunc(2, new Object[]{view}, this);
                return;
            }
            recycledViews.add(view);
        }

        /**
         * Records every child in order, so the first old chip is handed back first; a null parent
         * adds nothing.
         */
        public void recycleChildren(ViewGroup parentView) {
            if (ASMUtils.getInterface("33428bf36b6f15857fff644236bb1697", 3) != null) {
                ASMUtils.getInterface("33428bf36b6f15857fff644236bb1697", 3).accessFunc(3, new Object[]{parentView}, this);
                return;
            }
            if (parentView == null) {
                return;
            }
            int childCount = parentView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                recycleView(parentView.getChildAt(i));
            }
        }
    }

    /**
     * Replaced with a fresh pool on every renderFilterItems, so views are reused only within that
     * one pass.
     */
    private ViewPool viewPool;

    /**
     * Set by renderFilter from the wrapper; renderFilterItems dereferences it without a check, so
     * renderFilter must have run before that method or refreshFilter is called.
     */
    public HotelRoomFilterRoot roomFilterRoot;

    /**
     * The wrapper last passed to renderFilter, read by the click listeners, hasActiveFilter and
     * refreshFilter.
     */
    private HotelDetailWrapper detailWrapper;

    private Fragment fragment;

    @Nullable
    private View extraView;

    /**
     * Must be called before bindView, which needs this fragment's activity.
     */
    public void bindFragment(Fragment fragment) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 1) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 1).accessFunc(1, new Object[]{fragment}, this);
            return;
        }
        this.fragment = fragment;
        helper.bindFragment(fragment);
    }

    /**
     * Binds nothing when the view, the fragment or its activity is missing, so later render calls
     * find null views. Full style sets up the total-price header; simple style shows one section
     * and hides the loading, filter-container and one other section by id. The room list starts
     * hidden until a rendered state shows it.
     */
    public void bindView(View view, boolean isShowSimpleDetailStyle, boolean isAuthorizedByUser) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 2) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 2).accessFunc(2, new Object[]{view, new Byte(isShowSimpleDetailStyle ? (byte) 1 : (byte) 0), new Byte(isAuthorizedByUser ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (view == null || fragment == null || fragment.getActivity() == null) {
            return;
        }

        rootView = view;
        // 初始化loading加载View
        loadingView = view.findViewById(2131297631);// 整个 Loading View 容器
        loadingProgressView = view.findViewById(1007026734);
        loadingTextView = (TextView) view.findViewById(2131297630);
        filterItemView = (FilterItemView) (Object) view.findViewById(906559844);
        filterItemView.setArrowDirection(1);
        filterLayout = (LinearLayout) view.findViewById(906559843);// 整个 Filter 的容器 View
        filterScrollView = (HorizontalScrollView) view.findViewById(1007026735);
        roomListView = view.findViewById(1007026731);

        if (!isShowSimpleDetailStyle) {
            initFilterHeader(view, isShowSimpleDetailStyle, isAuthorizedByUser);
        } else {
            // Simple style skips initFilterHeader, so filterHeaderView and totalPriceLayout stay
            // null.
            HotelUtils.setViewVisiblity(view.findViewById(906559753), true);
            HotelUtils.setViewVisiblity(view.findViewById(906559842), false);
            HotelUtils.setViewVisiblity(view.findViewById(2131297631), false);
            HotelUtils.setViewVisiblity(view.findViewById(906559843), false);
        }
        // Kept hidden until renderFilterItems sees a state that allows it.
        HotelUtils.setViewVisiblity(roomListView, false);
        helper.bindView(view);
        extraView = view.findViewById(906560124);
    }

    /**
     * Only passes the wrapper to the header controller; chip rendering waits for renderFilter.
     */
    public void bindWrapper(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 3) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 3).accessFunc(3, new Object[]{wrapper}, this);
            return;
        }
        helper.bindData(wrapper);
    }

    /**
     * Passes the wrapper on to the header controller's updateData.
     */
    public void releaseWrapper(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 4) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 4).accessFunc(4, new Object[]{wrapper}, this);
            return;
        }
        helper.updateData(wrapper);
    }

    /**
     * Gives the total-price label the same filter background as the chips and hides it;
     * updateTotalPriceSwitch later decides whether it is shown.
     */
    private void initFilterHeader(View view, boolean isShowSimpleDetailStyle, boolean isAuthorizedByUser) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 5) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 5).accessFunc(5, new Object[]{view, new Byte(isShowSimpleDetailStyle ? (byte) 1 : (byte) 0), new Byte(isAuthorizedByUser ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Init Hotel Room List Filter View
        filterHeaderView = view.findViewById(1007026733);
        filterHeaderView.setVisibility(View.VISIBLE);
        totalPriceTextView = (CtripTextView) filterHeaderView.findViewById(1007026371);
        totalPriceTextView.setVisibility(View.GONE);
        // Because both fields are the same view, a findViewById on totalPriceLayout with this id
        // returns the view itself.
        totalPriceLayout = totalPriceTextView;
        // Relies on bindView having already checked that the fragment's activity is not null.
        totalPriceLayout.setBackgroundDrawable(new HotelFilterDrawable(fragment.getActivity()));
    }

    /**
     * Stores the wrapper before any early return, so clicks and refreshFilter use it even when
     * nothing is drawn.
     */
    public void renderFilter(boolean isRoomFilterChanged, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 6) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 6).accessFunc(6, new Object[]{new Byte(isRoomFilterChanged ? (byte) 1 : (byte) 0), wrapper}, this);
            return;
        }
        detailWrapper = wrapper;

        // When the header controller reports peacock style, the method stops before roomFilterRoot
        // is updated, so it keeps the value from the previous render.
        boolean isPeaCockStyle = helper.applyDetailMode(wrapper);

        if (isPeaCockStyle) {
            return;
        }

        //拿到 filterData
        roomFilterRoot = wrapper.getRoomFilterRoot();
        // Simple style updates roomFilterRoot but draws nothing, matching bindView, which never
        // set up the filter views for that style.
        if (wrapper.isShowSimpleDetailStyle()) {
            return;
        }

        //更新筛选
        updateFilterIndicator(wrapper);
        // Order is indicator, then chips, then total price; the total-price step may rebuild the
        // chips a second time through refreshFilter.
        renderFilterItems(isRoomFilterChanged, wrapper);
        updateTotalPriceSwitch(wrapper);
    }

    //更新筛选按钮右上角小圆点的显示
    private void updateFilterIndicator(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 7) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 7).accessFunc(7, new Object[]{wrapper}, this);
            return;
        }
        // Reads detailWrapper, not the parameter; renderFilter has just set the two to the same
        // object.
        filterItemView.showIndicator(hasActiveFilter() ? View.VISIBLE : View.GONE);
    }

    /**
     * True when the fast-filter group is both opened and selected, or the common group is
     * selected. With no stored wrapper or root it returns false, hiding the dot.
     */
    private boolean hasActiveFilter() {

        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 8) != null) { return (Boolean) ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 8).accessFunc(8, new Object[]{}, this); }
        if (detailWrapper == null || detailWrapper.getRoomFilterRoot() == null) {
            return false;
        }

        // The fast group is looked up by this type key; the common group has its own getter.
        FilterGroup roomFastFilterGroup = (FilterGroup) detailWrapper.getRoomFilterRoot().getChild("Room_Fast_Filter_Group_Type");
        FilterGroup commonRoomFilterGroup = detailWrapper.getRoomFilterRoot().getCommonRoomFilterGroup();

        // Example: a fast group that is selected but not opened, with no common selection, gives
        // false and the dot is hidden.
        return ((roomFastFilterGroup != null && roomFastFilterGroup.hasOpened() && roomFastFilterGroup.isSelected())
                || (commonRoomFilterGroup != null && commonRoomFilterGroup.isSelected()));
    }

    /**
     * Shared by every enabled chip; it finds which node was clicked from the button's tag.
     */
    private final View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ASMUtils.getInterface("4e45222841785b7187a606318125e0db", 1) != null) {
                ASMUtils.getInterface("4e45222841785b7187a606318125e0db", 1).accessFunc(1, new Object[]{view}, this);
                return;
            }

            // Ignores views not tagged with a FilterNode, and any click before the first chip pass
            // created trackingParams.
            if (view == null || !(view.getTag() instanceof FilterNode) || roomFilterRoot == null || trackingParams == null) {
                return;
            }
            // 点击之前先进行记忆存储
            roomFilterRoot.save();

            // The root is saved before the node changes, so the earlier selection is what gets
            // stored.
            FilterNode filterNode = (FilterNode) view.getTag();
            // requestSelect may not give the requested state, so the button's selected state is
            // then read back from the node.
            filterNode.requestSelect(!filterNode.isSelected());
            view.setSelected(filterNode.isSelected());

            // The business helper and the last-selected node are updated only when a wrapper is
            // stored.
            if (detailWrapper != null) {
                detailWrapper.roomSelfSortFilterBusinessHelper.handleFilterClick(filterNode);
                roomFilterRoot.setLastSelectNode(filterNode);
            }

            // Rebuilds all chips, since one toggle can change which nodes are listed, selected or
            // disabled. The rebuild also replaces trackingParams with a new map, which the trace
            // below writes into.
            renderFilterItems(false, detailWrapper);

            if (fragment instanceof HotelDetailPeaCockFragment) {
                ((HotelDetailPeaCockFragment) fragment).onSelectFinish();
            }

            // 点击房型筛选的时候
            trackingParams.put("filter_id", filterNode.getCharacterCode());
            // The trace carries the clicked node's code and display name in the map the rebuild
            // just created.
            trackingParams.put("filterName", filterNode.getDisplayName());
            HotelActionLogUtil.logTrace("c_choose_item", trackingParams);
            // Returns the strip to its left edge and keeps the vertical offset.
            if (filterScrollView != null) {
                filterScrollView.scrollTo(0, filterScrollView.getScrollY());
            }

        }
    };

    /**
     * Returns null when the fragment has no context, and renderFilterItems then skips that node.
     * It builds a frame holding the text button and a corner image at the bottom-end;
     * renderFilterItems finds both by these two ids, so the ids must stay in step.
     */
    private FrameLayout createFilterItemView(boolean isDisableFilter) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 10) != null) { return (FrameLayout) ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 10).accessFunc(10, new Object[]{new Byte(isDisableFilter ? (byte) 1 : (byte) 0)}, this); }
        if (fragment == null || fragment.getContext() == null) {
            return null;
        }

        HotelPressDownFrameLayout frameLayout = new HotelPressDownFrameLayout(fragment.getContext());
        HotelPressDownButton hotelPressDownButton = new HotelPressDownButton(fragment.getContext());
        hotelPressDownButton.setId(906561212);
        hotelPressDownButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceInfoUtil.getPixelFromDip(12));
        hotelPressDownButton.setPadding(DeviceInfoUtil.getPixelFromDip(8), 0, DeviceInfoUtil.getPixelFromDip(8), 0);
        // Uses the height from a dimension resource, and 30dp only when the context has no
        // resources.
        hotelPressDownButton.setHeight(fragment.getContext().getResources() != null ? fragment.getContext().getResources().getDimensionPixelOffset(906494410) : DeviceInfoUtil.getPixelFromDip(30));
        hotelPressDownButton.setMinWidth(DeviceInfoUtil.getPixelFromDip(48));
        hotelPressDownButton.setGravity(Gravity.CENTER);
        frameLayout.addView(hotelPressDownButton);

        ImageView imageView = new ImageView(fragment.getContext());
        imageView.setId(906559634);
        imageView.setImageResource(906101512);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        frameLayout.addView(imageView, layoutParams);
        return frameLayout;
    }

    // 收集当前点击了筛选器的某一项之后，整体刷新 FilterView
    public void renderFilterItems(boolean isRoomFilterChanged, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 11) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 11).accessFunc(11, new Object[]{new Byte(isRoomFilterChanged ? (byte) 1 : (byte) 0), wrapper}, this);
            return;
        }
        // Stops early when there is no fast-filter group or the style is simple. Otherwise it sets
        // the loading and room-list visibility, then rebuilds every chip from the helper's node
        // list, reusing the views it removed.
        RoomFastFilterGroup fastFilterGroup = (RoomFastFilterGroup) roomFilterRoot.getChild("Room_Fast_Filter_Group_Type");

        if (fastFilterGroup == null || wrapper.isShowSimpleDetailStyle()) {
            return;
        }
        // Universal-coupon and live-calendar hotels hide the room list and leave the chips as they
        // were.
        if (wrapper.isUniversalCouponHotel()) {
            HotelUtils.setViewVisiblity(roomListView, false);
            return;
        }

        if (wrapper.isLiveCalendarRoom()) {
            HotelUtils.setViewVisiblity(roomListView, false);
            return;
        }

        // Taken from the stored detailWrapper's helper, while the checks above read the parameter
        // wrapper.
        List<FilterNode> filterNodes = detailWrapper.roomSelfSortFilterBusinessHelper.getFilterNodes();

        // 1: 加载中，2: 加载完成，3: 加载失败
        if (wrapper.getLoadingState() == HotelDetailWrapper.LOADING_STATE_LOADING) {
            // While loading, the loading view shows, and since the empty flag is passed as true
            // the filter layout becomes INVISIBLE and keeps its space.
            updateLoadingState(true, true);
            updateFilterLayoutVisibility(true, true);
            HotelUtils.setViewVisiblity(roomListView, false);
        } else if (wrapper.getLoadingState() == HotelDetailWrapper.LOADING_STATE_SUCCESS) {
            // On success the filter layout becomes VISIBLE, or INVISIBLE when there are no nodes,
            // and the room list is shown.
            updateLoadingState(false, true);
            updateFilterLayoutVisibility(true, filterNodes.isEmpty());
            HotelUtils.setViewVisiblity(roomListView, true);
        } else if (wrapper.getLoadingState() == HotelDetailWrapper.LOADING_STATE_ERROR) {
            // On failure the filter layout is GONE and the failed loading text shows.
            updateLoadingState(false, false);
            updateFilterLayoutVisibility(false, filterNodes.isEmpty());
            HotelUtils.setViewVisiblity(roomListView, false);
        }
        // When this flag check passes, visibility is decided again from the responses and replaces
        // what the loading branch set. The list shows if the normal response has rooms or hourly
        // rooms; otherwise it shows only if the ineligible response has any.
        if (HotelDetailViewUtils.hasFilterRelationWithFlag(detailWrapper, detailWrapper.isOverseaHotel())) {
            //判断如果房型列表为空，则隐藏房间遍历控件
            HotelRoomListResponse roomListResponse = null;
            roomListResponse = wrapper.getNormalRoomListHelper().getRoomListResponse();
            HotelRoomListResponse alterRoomListResponse = null;
            alterRoomListResponse = wrapper.getIneligibleRoomListHelper().getRoomListResponse();
            // Example: a normal list with 0 rooms and 0 hourly rooms, plus an ineligible list with
            // 2 rooms, hides the view and then shows it again.
            if (roomListResponse == null || (roomListResponse.roomList.size() == 0 && roomListResponse.hourRoomList.size() == 0)) {
                HotelUtils.setViewVisiblity(roomListView, false);
                if (alterRoomListResponse != null && (alterRoomListResponse.roomList.size() != 0 || alterRoomListResponse.hourRoomList.size() != 0)) {
                    HotelUtils.setViewVisiblity(roomListView, true);
                }
            } else {
                HotelUtils.setViewVisiblity(roomListView, true);
            }
        }

        // Checked last, so a long-rent hotel hides the room list whatever the earlier steps chose.
        if (wrapper.isLongRent()) {//长租公寓
            HotelUtils.setViewVisiblity(roomListView, false);
        }

        // A new params map and pool are made for each pass. The children must be recycled before
        // removeAllViews, because recycleChildren walks the parent's current children.
        trackingParams = new HashMap<>();
        viewPool = new ViewPool();
        viewPool.recycleChildren(filterLayout);
        filterLayout.removeAllViews();

        // render filter nodes
        List<FilterNode> filterNodeList = new ArrayList<>(filterNodes);

        // Loops over a copy of the helper's list, not the list itself.
        for (FilterNode filterNode : filterNodeList) {

            // Reused views come from this same layout, oldest first, so chip positions are reused
            // in order.
            View convertView = viewPool.acquireView();

            // Whether a node is disabled decides its text colour, background and whether it gets
            // the click listener.
            boolean isDisableFilter = FilterUtils.isDisableNode(roomFilterRoot, filterNode);

            if (convertView == null) {
                convertView = createFilterItemView(isDisableFilter);
            }

            // Only a missing context gives null here, and that node is left out.
            if (convertView == null) {
                continue;
            }

            // Both reused and new views are frames built by createFilterItemView, so the casts and
            // id lookups match.
            HotelPressDownFrameLayout frameLayout = (HotelPressDownFrameLayout) (convertView);
            HotelPressDownButton filterButton = (HotelPressDownButton) convertView.findViewById(906561212);
            ImageView filterIconView = (ImageView) convertView.findViewById(906559634);

            // Falls back to the common filter title when the display text is empty.
            String filterName = FilterUtils.getFilterDisplay(filterNode);
            if (TextUtils.isEmpty(filterName)) {
                filterName = filterNode.getCommonFilterDataFilterTitle();
            }

            filterButton.setText(filterName);
            // The tag is set before the image listener is created, which lets the listener compare
            // tags by identity.
            filterButton.setTag(filterNode);
            filterButton.setSelected(filterNode.isSelected());
            // Clears any icon a reused button kept from the node it showed before.
            filterButton.setCompoundDrawables(null, null, null, null);

            // 位图加载监控器
            ImageLoadListener bitmapLoadListener = new ImageLoadListener() {

                // On success sets a 12dp left icon, keeps an existing right drawable resized to
                // 8dp, and drops the top and bottom ones.
                @Override
                public void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage) {
                    if (ASMUtils.getInterface("18a4a0bf38913faef62b1d4714642267", 3) != null) {
                        ASMUtils.getInterface("18a4a0bf38913faef62b1d4714642267", 3).accessFunc(3, new Object[]{imageUri, view, loadedImage}, this);
                        return;
                    }
                    if (fragment == null || fragment.getContext() == null) {
                        return;
                    }
                    // The button may have been reused for another node since this load started.
                    if (filterButton.getTag() != filterNode) {
                        // The button may since have been tagged with another node, for example
                        // after a newer pass; the bitmap is then dropped.
                        return;
                    }

                    Drawable left = null;
                    Drawable right = null;

                    // A null bitmap clears the left icon.
                    if (loadedImage != null) {
                        left = new BitmapDrawable(fragment.getResources(), loadedImage);
                        left.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(12), DeviceInfoUtil.getPixelFromDip(12));
                    } else {
                        left = null;
                    }

                    Drawable[] originalDrawable = filterButton.getCompoundDrawables();

                    // Index 2 of the compound drawables array is the right-hand drawable.
                    if (originalDrawable[2] != null) {
                        right = originalDrawable[2];
                        right.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(8), DeviceInfoUtil.getPixelFromDip(8));
                    } else {
                        right = null;
                    }

                    // Padding of 4dp between the icon and the text.
                    filterButton.setCompoundDrawablePadding(DeviceInfoUtil.getPixelFromDip(4));
                    filterButton.setCompoundDrawables(left, null, right, null);
                }

                @Override
                public void onLoadingFailed(String imageUri, ImageView view, Throwable failedReason) {
                    if (ASMUtils.getInterface("18a4a0bf38913faef62b1d4714642267", 2) != null) {
                        ASMUtils.getInterface("18a4a0bf38913faef62b1d4714642267", 2).accessFunc(2, new Object[]{imageUri, view, failedReason}, this);
                    }
                }

                @Override
                public void onLoadingStarted(String imageUri, ImageView view) {
                    if (ASMUtils.getInterface("18a4a0bf38913faef62b1d4714642267", 1) != null) {
                        ASMUtils.getInterface("18a4a0bf38913faef62b1d4714642267", 1).accessFunc(1, new Object[]{imageUri, view}, this);
                    }
                }
            };

            // 获取icon
            String selectIconUrl = "";
            // Both URLs are read from the same headIcon field, so a node loads the same icon
            // whether or not it is selected; without view-model data both stay empty and nothing
            // loads.
            String unselectIconUrl = "";

            if (filterNode.getData() instanceof FilterViewModelData) {
                // 来自筛选的数据源
                selectIconUrl = ((FilterViewModelData) filterNode.getData()).realData.extra.headIcon;
                unselectIconUrl = ((FilterViewModelData) filterNode.getData()).realData.extra.headIcon;
            }

            // A selected chip shows its corner image and uses bold text; an unselected one hides
            // the image and uses normal weight.
            if (filterNode.isSelected()) {
                filterIconView.setVisibility(View.VISIBLE);
                filterButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (!StringUtil.emptyOrNull(selectIconUrl)) {
                    // load select icon
                    CtripImageLoader.getInstance().loadBitmap(selectIconUrl, bitmapLoadListener);
                }
            } else {
                filterButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                filterIconView.setVisibility(View.GONE);
                if (!StringUtil.emptyOrNull(unselectIconUrl)) {
                    // load disselect icon
                    CtripImageLoader.getInstance().loadBitmap(unselectIconUrl, bitmapLoadListener);
                }
            }

            // Sets the tag, minimum width and padding again, with the same values as
            // createFilterItemView, so reused chips match new ones.
            filterButton.setTag(filterNode);
            filterButton.setMinWidth(DeviceInfoUtil.getPixelFromDip(48));
            filterButton.setPadding(DeviceInfoUtil.getPixelFromDip(8), 0, DeviceInfoUtil.getPixelFromDip(8), 0);

            // 调整 Filter View样式
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();

            // A reused chip keeps the LinearLayout params from its earlier add, so only its 8dp
            // right margin is set again.
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = DeviceInfoUtil.getPixelFromDip(8);
            }

            // A new chip has no params yet, so it gets wrap-content params with the same 8dp right
            // margin.
            if (layoutParams == null) {
                LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                newLayoutParams.rightMargin = DeviceInfoUtil.getPixelFromDip(8);
                layoutParams = newLayoutParams;
            }

            // Disabled chips get one fixed grey colour. Enabled chips use a state list, and a chip
            // with no click listener keeps any it had.
            if (isDisableFilter) {
                filterButton.setTextColor(Color.parseColor("#cccccc"));
            } else {
                // The empty state set matches any state, so it must stay last or the selected
                // colour would never apply.
                int[][] states = {
                        {android.R.attr.state_selected},
                        {}
                };

                int textColorSelected = HotelColorCompat.INSTANCE.parseColor("#0086f6");
                int textColorNormal = HotelColorCompat.INSTANCE.parseColor("#333333");

                int[] colors = new int[] {
                        textColorSelected,
                        textColorNormal
                };

                // Selected shows the blue colour and any other state the dark grey.
                ColorStateList colorStateList = new ColorStateList(states, colors);

                filterButton.setTextColor(colorStateList);
            }

            // Disabled chips use a drawable resource, enabled ones the filter drawable built from
            // the fragment's activity.
            if (isDisableFilter) {
                filterButton.setBackgroundDrawable(filterButton.getContext().getResources().getDrawable(906101312));
            } else {
                filterButton.setBackgroundDrawable(new HotelFilterDrawable(fragment.getActivity()));
            }

            // 按钮加到Container
            filterLayout.addView(convertView, layoutParams);

            /**
             * log 曝光记录
             */
            Map<String, Object> map = new HashMap<>();
            // The exposure entry records id, type, title, value, subType and the scene bitmap as a
            // string; these reads expect the node's view-model data to be present.
            map.put("filterID", filterNode.getFilterId());
            map.put("type", filterNode.getFilterViewModelRealData().data.type);
            map.put("title", filterNode.getDisplayName());
            map.put("value", filterNode.getFilterViewModelRealData().data.value);
            map.put("subType", filterNode.getFilterViewModelRealData().data.subType);
            map.put("sceneBitMap", "" + filterNode.getFilterViewModelRealData().data.sceneBitMap);

            // Maps are compared by content, so a node rendered again with the same values adds no
            // second entry.
            if (!filterLogList.contains(map)) {
                filterLogList.add(map);
            }

            // 绑定点击监听
            filterButton.setOnClickListener(isDisableFilter ? null : filterClickListener);
        }
    }

    //筛选菜单3个状态的切换
    private void updateLoadingState(boolean isLoading, boolean isLoadSucceeded) {
        // Only the isLoading flag matters while loading; after that, isLoadSucceeded picks between
        // hiding the loading view and showing the failed text.
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 12) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 12).accessFunc(12, new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0), new Byte(isLoadSucceeded ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Nothing happens if bindView never set the loading views.
        if (loadingView == null) {
            return;
        }

        // Three outcomes: loading shows the container and progress with the loading text; success
        // hides the container; failure shows it with the progress hidden and the failed text.
        if (isLoading) {

            // 显示loading
            loadingView.setVisibility(View.VISIBLE);
            loadingProgressView.setVisibility(View.VISIBLE);
            loadingTextView.setText("加载中");

        } else if (isLoadSucceeded) {
            // 隐藏Loading
            loadingView.setVisibility(View.GONE);
        } else {

            loadingView.setVisibility(View.VISIBLE);
            loadingProgressView.setVisibility(View.GONE);
            loadingTextView.setText("加载失败");
        }
    }

    //筛选控件布局的显示或隐藏
    private void updateFilterLayoutVisibility(boolean isFilterLayoutVisible, boolean isFilterDataEmpty) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 13) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 13).accessFunc(13, new Object[]{new Byte(isFilterLayoutVisible ? (byte) 1 : (byte) 0), new Byte(isFilterDataEmpty ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Nothing happens if bindView never set the layout.
        if (filterLayout == null) {
            return;
        }

        if (!isFilterLayoutVisible) {
            filterLayout.setVisibility(View.GONE);
        } else {
            //隐藏的时候空出预留的空间
            if (isFilterDataEmpty) {
                // INVISIBLE keeps the row's height, so the list below does not move when there are
                // no chips yet.
                filterLayout.setVisibility(View.INVISIBLE);
            } else {
                filterLayout.setVisibility(View.VISIBLE);
            }
        }

        // The scroll view shows only when the layout ended VISIBLE, so both INVISIBLE and GONE
        // hide it.
        HotelUtils.setViewVisiblity(filterScrollView, filterLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * The local body is empty; chip clicks go to filterClickListener instead.
     */
    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 14) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 14).accessFunc(14, new Object[]{v}, this);
            return;
        }
    }

    /**
     * Passes peacock mode straight to the header controller.
     */
    public void setHelperState(boolean isPeaCockMode) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 17) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 17).accessFunc(17, new Object[]{new Byte(isPeaCockMode ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        helper.setPeacockVisibility(isPeaCockMode);
    }

    //总价按钮点击后，房型列表的颜色和filter对比控件的切换逻辑
    public void updateTotalPriceSwitch(HotelDetailWrapper detailWrapper) {
        // Three outcomes: under the tax-price test the button hides and total-price display is
        // turned off in the wrapper. Without the HMT total-price case, it hides unless the hotel
        // is overseas with the switcher flag on. Otherwise it shows, gets its selection from the
        // shared static flag and a click handler, and the chips are refreshed.
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 15) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 15).accessFunc(15, new Object[]{detailWrapper}, this);
            return;
        }
        // 港澳台总价开关打开且为港澳台城市
        boolean isHotfixTotalPriceSwitch =
                HotelUtils.getHMTHotelLookTotalPriceSwitch()
                        && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detailWrapper.getHotelCityId()));

        // 含税价AB测试
        if (HotelUtils.isInPriceContainsTaxAbTest(detailWrapper.isOverseaHotel(), detailWrapper.getHotelCityId())) {
            totalPriceLayout.setVisibility(View.GONE);
            detailWrapper.setDisplayTotalRoomPrice(false);
        } else if (!isHotfixTotalPriceSwitch && (!detailWrapper.isOverseaHotel() || !detailWrapper.isShowRoomTotalPriceSwitcherBtn())) {
            // This branch hides the button but leaves the wrapper's display flag unchanged.
            totalPriceLayout.setVisibility(View.GONE);
        } else {
            // The selection comes from the static flag shared with the room adapter, so it carries
            // across renders and instances.
            boolean bChecked = BaseRoomAdapter.enableTaxSwitch;
            //这里的作用是切换后刷新布局
            updateTotalPriceSelection(bChecked);
            // The label is set on the view itself, since it carries the id looked up below.
            totalPriceLayout.setVisibility(View.VISIBLE);

            // Finds totalPriceLayout itself, because a view's findViewById matches its own id
            // first.
            if (totalPriceLayout.findViewById(1007026371) != null) {
                ((TextView) totalPriceLayout.findViewById(1007026371)).setText("每间总价");
            }
            // A new handler is installed on each call and replaces the previous one.
            totalPriceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("e01e971f9b9f00f040a3e8ec466ed0ae", 1) != null) {
                        ASMUtils.getInterface("e01e971f9b9f00f040a3e8ec466ed0ae", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    // Does nothing once no fragment is bound.
                    if (fragment == null) {
                        return;
                    }
                    // The trace is logged before any state changes.
                    HotelActionLogUtil.logTrace("c_total_roomprice", null);
                    //统一记录总价按钮的选中与否状态
                    BaseRoomAdapter.enableTaxSwitch = !BaseRoomAdapter.enableTaxSwitch;
                    // The shared static flag and the wrapper's flag are each flipped from their
                    // own current value.
                    detailWrapper.setDisplayTotalRoomPrice(!detailWrapper.isDisplayTotalRoomPrice());
                    updateTotalPriceSelection(BaseRoomAdapter.enableTaxSwitch);

                    // The city and the check-in and check-out dates are put on the working root
                    // before any price handling reads them.
                    HotelRoomFilterRoot sourceFilterRoot = detailWrapper.getOriginRoomFilterRoot();
                    HotelRoomFilterRoot filterRoot = detailWrapper.getRoomFilterRoot();

                    filterRoot.setCityModel(HotelDBUtils.getCityModelByCityId(detailWrapper.getHotelCityId()));
                    filterRoot.setCheckInDate(detailWrapper.getCheckInDate());
                    filterRoot.setCheckOutDate(detailWrapper.getCheckOutDate());

                    CommonRoomFilterGroup filterGroup = filterRoot.getCommonRoomFilterGroup();

                    HotelCity hotelCity = filterRoot.getCityModel();

                    // Only the peacock fragment re-sorts and is told about the switch; other
                    // fragments get the flag change and restyling only.
                    if (fragment != null && fragment instanceof HotelDetailPeaCockFragment) {
                        //点击总价后，daycount的酒店数据重排序

                        //添加自定义排序到sourceRoomFilterRoot
                        if (BaseRoomAdapter.roomSortType > 0 && BaseRoomAdapter.enableTaxSwitch) {
                            // Both branches need a positive sort type. With total price on, a type
                            // "15" group missing from the source root is copied there from the
                            // working root, then prices use the adapter's default day count.
                            FilterGroup filterItemCTDR = filterRoot.getCommonRoomFilterGroup().findFilterGroupByType("15");
                            FilterGroup sourceFilterItemCTDR = sourceFilterRoot.getCommonRoomFilterGroup().findFilterGroupByType("15");
                            if (sourceFilterItemCTDR == null && filterItemCTDR != null) {
                                sourceFilterRoot.getCommonRoomFilterGroup().addNode(filterItemCTDR);
                            }
                            // Prices are handled by city first, and the re-sort runs after it.
                            FilterUtils.handlePriceByCity(hotelCity, filterGroup, filterRoot, sourceFilterRoot, BaseRoomAdapter.roomSortType, BaseRoomAdapter.defaultDayCount, false);

                            //重新排序
                            FilterUtils.handleRoomTotalPrice(BaseRoomAdapter.defaultDayCount, filterRoot, sourceFilterRoot, BaseRoomAdapter.roomSortType, BaseRoomAdapter.enableTaxSwitch, false);
                        }

                        // With total price off, city prices still use the default day count, but
                        // the re-sort uses a day count of 1.
                        if (BaseRoomAdapter.roomSortType > 0 && !BaseRoomAdapter.enableTaxSwitch) {
                            FilterUtils.handlePriceByCity(hotelCity, filterGroup, filterRoot, sourceFilterRoot, BaseRoomAdapter.roomSortType, BaseRoomAdapter.defaultDayCount, false);
                            //非总价，默认1
                            FilterUtils.handleRoomTotalPrice(1, filterRoot, sourceFilterRoot, BaseRoomAdapter.roomSortType, !BaseRoomAdapter.enableTaxSwitch, false);
                        }
                        //将筛选结果传递到Fragment中
                        ((HotelDetailPeaCockFragment) fragment).onRoomTotalPriceSwitcherBtnClick();
                        ((HotelDetailPeaCockFragment) fragment).refreshHotelDetailRoomRecommendModele();
                    }
                }
            });

            // Rebuilds the chips with the stored wrapper; when called from renderFilter this is
            // the second chip pass of that render.
            refreshFilter();
        }
    }

    /**
     * Only acts when totalPriceLayout is the text view set in initFilterHeader; in simple style it
     * is null and nothing changes.
     */
    private void updateTotalPriceSelection(boolean isTotalPriceSelected) {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 16) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 16).accessFunc(16, new Object[]{new Byte(isTotalPriceSelected ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // The arrow is looked up under the header and may be absent.
        View arrowView = filterHeaderView == null ? null : filterHeaderView.findViewById(2131297425);
        // Selected gives bold text and a visible arrow; unselected gives normal text and hides the
        // arrow.
        if (totalPriceLayout instanceof CtripTextView) {
            totalPriceLayout.setSelected(isTotalPriceSelected);
            if (isTotalPriceSelected) {
                ((CtripTextView) totalPriceLayout).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                ((CtripTextView) totalPriceLayout).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (arrowView != null) {
                arrowView.setVisibility(isTotalPriceSelected ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Re-renders the chips from the stored wrapper; roomFilterRoot must already be set by
     * renderFilter.
     */
    public void refreshFilter() {
        if (ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 18) != null) {
            ASMUtils.getInterface("b0cac23e5d89a7413a004db2140a4140", 18).accessFunc(18, new Object[]{}, this);
            return;
        }
        // Nothing to render before renderFilter has stored a wrapper.
        if (detailWrapper == null) {
            return;
        }
        // The returned list is not kept here; renderFilterItems asks the helper for the nodes
        // again.
        detailWrapper.roomSelfSortFilterBusinessHelper.getFilterNodes();
        renderFilterItems(false, detailWrapper);
    }
}
