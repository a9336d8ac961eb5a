/*
 * Shows a room filter panel that slides down into view, with a tiled view for the common room
 * filter group and a row of other filters kept by HotelOtherFilterTiledLayoutHolder. instance()
 * puts the filter roots on the fragment and the price and room settings in static fields.
 * setHotelDetailWrapper should run before the view is built so the row gets the helper's nodes.
 * onCreateView calls save() on filterRoot and dismiss() calls restore(), while
 * getChangeRoomFilterResult submits choices and notifies a host. Each method first asks ASMUtils
 * for a dispatcher by key and index; if one is returned, the call goes there and the body is
 * skipped.
 */
package ctrip.android.hotel.detail.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;
import com.miderel.patchdispatcher.IChangeDispatcher;

import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.detail.view.base.HotelDetailHeaderController;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.filter.FilterTiledView;
import ctrip.android.hotel.view.UI.filter.FilterTreeView;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.filter.HotelOtherFilterTiledLayoutHolder;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.viewmodel.filter.room.CommonRoomFilterGroup;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.RoomFastFilterGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelRoomFilterTiledStyleFragment extends HotelFilterBaseFragment implements View.OnClickListener, FilterTiledView.OnItemClickListener , HotelOtherFilterTiledLayoutHolder.HotelOtherFilterTiledViewListener {
    /**
     * Static, so every instance shares it; each instance() call overwrites it along with
     * isOversea, isViewTotalPrice and priceByCityFlag, and onCreateView and onViewCreated read
     * whatever was set last.
     */
    private static int roomNum;
    private static boolean isOversea;
    private static boolean isViewTotalPrice;
    private static Boolean priceByCityFlag = false;
    /**
     * Replaced by setFilterRoot; the default empty root stays only if no root is set before the
     * view is built.
     */
    private HotelRoomFilterRoot filterRoot = new HotelRoomFilterRoot();
    /**
     * Passed with filterRoot into the FilterUtils price handling in onCreateView and not shown
     * directly by any view here.
     */
    private HotelRoomFilterRoot virtualFilterRoot = new HotelRoomFilterRoot();
    /**
     * Taken from filterRoot in onCreateView and left null when filterRoot is null; read only by
     * the price handling.
     */
    private ctrip.android.hotel.framework.model.citylist.HotelCity mCityModel;

    /**
     * Last host in line: getChangeRoomFilterResult and dismiss use it only when neither the target
     * fragment nor the activity implements FilterTargetFragmentCallback, while the reset button
     * and printEntranceLog call it whenever it is set.
     */
    public FilterTargetFragmentCallback flutterDetailPageCallback;

    private FilterTiledView tiledFilterView;
    private CommonRoomFilterGroup commonFilterGroup;
    private RoomFastFilterGroup fastFilterGroup;

    private View maskView;

    private View contentView;
    /**
     * Drives the header part of the panel: bound to a fragment in attachFragment, to the inflated
     * view in onCreateView, and fed detail data by bindDetailWrapper, refreshCheckInAndOut and
     * bindNewRoomNumQuantityAdultChildNumData.
     */
    private final HotelDetailHeaderController filterHelper = new HotelDetailHeaderController();
    private HotelDetailWrapper detailWrapper;

    private HotelOtherFilterTiledLayoutHolder otherFilterLayoutHolder;

    /**
     * True only once the opening slide animation has ended; set back to false at the end of
     * dismiss.
     */
    public Boolean isOpened = false;

    /**
     * For the dispatcher, the arguments are boxed into an Object array, each boolean as a Byte of
     * 1 or 0 and roomNum as an Integer.
     */
    public static HotelRoomFilterTiledStyleFragment instance(HotelRoomFilterRoot filterRoot, HotelRoomFilterRoot virtualFilterRoot, boolean isOversea,
                                                             boolean isViewTotalPrice, int roomNum, boolean isPriceByCity) {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 1) != null) {
            return (HotelRoomFilterTiledStyleFragment) ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 1)
                    .accessFunc(1, new Object[]{filterRoot, virtualFilterRoot, new Byte(isOversea ? (byte) 1 : (byte) 0),
                            new Byte(isViewTotalPrice ? (byte) 1 : (byte) 0), new Integer(roomNum),
                            new Byte(isPriceByCity ? (byte) 1 : (byte) 0)}, null);
        }
        HotelRoomFilterTiledStyleFragment fragment = new HotelRoomFilterTiledStyleFragment();
        fragment.setFilterRoot(filterRoot);
        fragment.setVirtualFilterRoot(virtualFilterRoot);
        // These three values and priceByCityFlag go into static fields rather than onto the new
        // fragment, so they apply to whichever instance builds its view next.
        HotelRoomFilterTiledStyleFragment.isOversea = isOversea;
        HotelRoomFilterTiledStyleFragment.isViewTotalPrice = isViewTotalPrice;
        HotelRoomFilterTiledStyleFragment.roomNum = roomNum;
        priceByCityFlag = isPriceByCity;
        return fragment;
    }

    public void setFilterRoot(HotelRoomFilterRoot filterRoot) {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 2) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 2).accessFunc(2, new Object[]{filterRoot}, this);
            return;
        }
        this.filterRoot = filterRoot;
    }

    public void setHotelDetailWrapper(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 3) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 3).accessFunc(3, new Object[]{wrapper}, this);
            return;
        }
        this.detailWrapper = wrapper;
    }


    /**
     * Does nothing until the detail wrapper is set and onCreateView has made the holder; after
     * that it copies the helper's current node list into the other filters row and lets the holder
     * reload.
     */
    public void setOtherFilterTiledLayoutHolderDatas(){
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 4) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 4).accessFunc(4, new Object[0], this);
            return;
        }
        if(detailWrapper!=null&&otherFilterLayoutHolder!=null){
            otherFilterLayoutHolder.setDisplayFilterNodes(detailWrapper.roomSelfSortFilterBusinessHelper.getFilterNodes());
            otherFilterLayoutHolder.reloadIfNeed();
        }
    }

    private void setVirtualFilterRoot(HotelRoomFilterRoot virtualFilterRoot) {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 5) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 5).accessFunc(5, new Object[]{virtualFilterRoot}, this);
            return;
        }
        this.virtualFilterRoot = virtualFilterRoot;
    }

    /**
     * Binds the header controller to the given fragment and turns its peacock part visible; it
     * does not depend on this fragment's own view.
     */
    public void attachFragment(Fragment fragment) {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 6) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 6).accessFunc(6, new Object[]{fragment}, this);
            return;
        }
        filterHelper.bindFragment(fragment);
        filterHelper.setPeacockVisibility(true);
    }

    @Override
    public void onAttach(Activity activity) {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 7) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 7).accessFunc(7, new Object[]{activity}, this);
            return;
        }
        super.onAttach(activity);
    }

    /**
     * Without a dispatcher this returns null; the filters in this panel are drawn by
     * FilterTiledView instead.
     */
    protected FilterTreeView getFilterTreeView() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 8) != null) {
            return (FilterTreeView) ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 8)
                    .accessFunc(8, new Object[0], this);
        }
        return null;
    }

    /**
     * Returns commonFilterGroup, which stays null until onCreateView runs with a non-null
     * filterRoot.
     */
    protected FilterGroup getFilterGroup() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 9) != null) {
            return (FilterGroup) ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 9)
                    .accessFunc(9, new Object[0], this);
        }
        return commonFilterGroup;
    }

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 10) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 10).accessFunc(10, new Object[0], this);
            return;
        }
        super.onResume();
        // Re-reads the helper's node list every time the page resumes, so the other filters row
        // matches the helper's latest nodes.
        setOtherFilterTiledLayoutHolderDatas();
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 11) != null) {
            return (View) ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 11)
                    .accessFunc(11, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // The view is inflated without attaching it to container; contentView and maskView are
        // animated in onViewCreated, and maskView's id also closes the panel in onClick.
        mPageCode = "hotel_roomFilter";
        View view = inflater.inflate(906166358, container, false);
        contentView = view.findViewById(906559839);
        tiledFilterView = view.findViewById(906559845);
        maskView = view.findViewById(906559838);
        // All filter wiring depends on filterRoot; with a null root, commonFilterGroup,
        // fastFilterGroup and the holder all stay null.
        if (filterRoot != null) {
            tiledFilterView.setRoomFilterRoot(filterRoot);
            tiledFilterView.setCityMolel(filterRoot.getCityModel());
            tiledFilterView.setIsViewTotalPrice(isViewTotalPrice);
            mCityModel = filterRoot.getCityModel();
            // Called each time the view is built, pairing with the restore() call in dismiss().
            filterRoot.save();
            commonFilterGroup = filterRoot.getCommonRoomFilterGroup();
            fastFilterGroup = (RoomFastFilterGroup) filterRoot.getChild("Room_Fast_Filter_Group_Type");
            // When no detail wrapper is set yet, the holder starts with an empty list;
            // onViewCreated, onResume and refreshOtherFilterLayout fill it later.
            otherFilterLayoutHolder = new HotelOtherFilterTiledLayoutHolder(detailWrapper!=null?detailWrapper.roomSelfSortFilterBusinessHelper.getFilterNodes():new ArrayList(), fastFilterGroup,filterRoot);
            // A choice in the tiled panel updates the helper, records the node as the last
            // selection, refreshes the other filters row, then submits through
            // updateTopFilterLayout and logs the click with the trace id, or an empty string when
            // there is no room list response; nothing happens while detailWrapper is null.
            tiledFilterView.setOnNodeClickClickListener(new FilterTiledView.OnNodeClickClickListener() {
                public void onNodeClickClickListener(FilterNode  newSelectNode) {
                    if (ASMUtils.getInterface("4b5c07c97f0c2466c8d6dfcde2da1800", 1) != null) {
                        ASMUtils.getInterface("4b5c07c97f0c2466c8d6dfcde2da1800", 1)
                                .accessFunc(1, new Object[]{newSelectNode}, this);
                        return;
                    }
                    if(detailWrapper!=null){
                        detailWrapper.roomSelfSortFilterBusinessHelper.handleFilterClick(newSelectNode);
                        //切换房间筛选方式后
                        filterRoot.setLastSelectNode(newSelectNode);
                        otherFilterLayoutHolder.setDisplayFilterNodes(detailWrapper.roomSelfSortFilterBusinessHelper.getFilterNodes());
                        otherFilterLayoutHolder.reloadIfNeed();
                        // As a tag of the other filters row, a panel choice applies at once.
                        updateTopFilterLayout();
                        HotelLogUtil.traceDetailFilterDialogItemClick(newSelectNode, detailWrapper.isOverseaHotel(), detailWrapper.getHotelId(), detailWrapper.getCityId(), detailWrapper.getRoomListResponse() != null ? detailWrapper.getRoomListResponse().head.traceId : "");
                    }
                }
            });
            // Same steps as the tiled panel listener, but it neither calls updateTopFilterLayout
            // nor logs, so a choice in the other filters row is not submitted from here.
            otherFilterLayoutHolder.setOnNodeClickClickListener(new HotelOtherFilterTiledLayoutHolder.OnNodeClickClickListener() {
                public void onNodeClickClickListener(FilterNode newSelectNode) {
                    if (ASMUtils.getInterface("fc2aaeb389ad7f19bde04ed4c73a4e4a", 1) != null) {
                        ASMUtils.getInterface("fc2aaeb389ad7f19bde04ed4c73a4e4a", 1)
                                .accessFunc(1, new Object[]{newSelectNode}, this);
                        return;
                    }
                    if (detailWrapper != null) {
                        detailWrapper.roomSelfSortFilterBusinessHelper.handleFilterClick(newSelectNode);
                        //切换房间筛选方式后
                        filterRoot.setLastSelectNode(newSelectNode);
                        otherFilterLayoutHolder.setDisplayFilterNodes(detailWrapper.roomSelfSortFilterBusinessHelper.getFilterNodes());
                        otherFilterLayoutHolder.reloadIfNeed();
                    }
                }
            });

        }

        // Price setup by case: with roomSortType 2 and enableTaxSwitch true, handlePriceByCity
        // runs, and only when isViewTotalPrice is also true do handleRoomTotalPrice and the type
        // "15" price group follow. With roomSortType 0 and isViewTotalPrice false, the virtual
        // root price is saved and the price group set instead. With roomSortType 0 and
        // isViewTotalPrice true, neither branch runs.
        if (BaseRoomAdapter.roomSortType > 0 && BaseRoomAdapter.enableTaxSwitch) {
            FilterUtils.handlePriceByCity(mCityModel, commonFilterGroup, filterRoot,
                    virtualFilterRoot, BaseRoomAdapter.roomSortType, roomNum, priceByCityFlag);
            if (isViewTotalPrice && BaseRoomAdapter.enableTaxSwitch) {
                FilterUtils.handleRoomTotalPrice(roomNum,
                        filterRoot, virtualFilterRoot, BaseRoomAdapter.roomSortType,
                        BaseRoomAdapter.enableTaxSwitch, false);
                FilterGroup groupByType = commonFilterGroup.findFilterGroupByType("15");
                commonFilterGroup.setPriceFilterGroup(groupByType);
            }
        } else if (!isViewTotalPrice) {
            FilterUtils.saveRoomVirtualFilterRootPrice(mCityModel, commonFilterGroup, filterRoot);
            FilterGroup groupByType = commonFilterGroup.findFilterGroupByType("15");
            commonFilterGroup.setPriceFilterGroup(groupByType);
        }
        // Unlike the other node updates in this file, this one also checks that the helper itself
        // is not null.
        if (detailWrapper != null && detailWrapper.roomSelfSortFilterBusinessHelper != null) {
            otherFilterLayoutHolder.setDisplayFilterNodes(detailWrapper.roomSelfSortFilterBusinessHelper.getFilterNodes());
        }
        // The header controller is bound to the view last, after all filter wiring is done.
        filterHelper.bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 13) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 13)
                    .accessFunc(13, new Object[]{view, savedInstanceState}, this);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // These are the two ids handled in onClick: 906559951 closes the panel and 906559950
        // resets all filters.
        view.findViewById(906559950).setOnClickListener(this);
        view.findViewById(906559951).setOnClickListener(this);
        // The tiled view gets the common group and this fragment as item listener only when the
        // group cannot open or has already opened; otherwise it gets no group here.
        if (tiledFilterView != null && commonFilterGroup != null && (!commonFilterGroup.canOpen() || commonFilterGroup.hasOpened())) {
            tiledFilterView.setIsOversea(isOversea);
            tiledFilterView.setFilterGroup(commonFilterGroup);
            tiledFilterView.setOnItemClickListener(this);
        }
        if(otherFilterLayoutHolder!=null ){
            if (detailWrapper != null) {
                otherFilterLayoutHolder.setDisplayFilterNodes(detailWrapper.roomSelfSortFilterBusinessHelper.getFilterNodes());
            }
           // The holder builds its row inside the given view next to tiledFilterView and reports
           // back to this fragment as its listener.
           otherFilterLayoutHolder.setupOtherFilters(view, tiledFilterView, getContext());
            otherFilterLayoutHolder.setHotelOtherFilterTiledViewListener(HotelRoomFilterTiledStyleFragment.this);
        }
        // Applies the detail mode to the header controller once the view exists; skipped when no
        // wrapper is set.
        bindDetailWrapper();
        // Slides contentView from one parent height above into place (y from -1 to 0, relative to
        // parent) over 400 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, -1, TranslateAnimation.RELATIVE_TO_PARENT, 0);
        translateAnimation.setDuration(400);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (ASMUtils.getInterface("bef992d0504772ed940fe33e83f7b4b0", 1) != null) {
                    ASMUtils.getInterface("bef992d0504772ed940fe33e83f7b4b0", 1)
                            .accessFunc(1, new Object[]{animation}, this);
                    return;
                }
                // The mask is made visible when the slide starts, not before.
                if (maskView != null) {
                    maskView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (ASMUtils.getInterface("bef992d0504772ed940fe33e83f7b4b0", 2) != null) {
                    ASMUtils.getInterface("bef992d0504772ed940fe33e83f7b4b0", 2)
                            .accessFunc(2, new Object[]{animation}, this);
                    return;
                }
                isOpened = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (ASMUtils.getInterface("bef992d0504772ed940fe33e83f7b4b0", 3) != null) {
                    ASMUtils.getInterface("bef992d0504772ed940fe33e83f7b4b0", 3)
                            .accessFunc(3, new Object[]{animation}, this);
                }
            }
        });
        if (contentView != null) {
            contentView.setAnimation(translateAnimation);
            contentView.setVisibility(View.VISIBLE);
        }
        // The mask fades from transparent to opaque in 40 ms, much faster than the 400 ms slide,
        // and a tap on it closes the panel through onClick.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(40);
        if (maskView != null) {
            maskView.setOnClickListener(HotelRoomFilterTiledStyleFragment.this);
            maskView.setAnimation(alphaAnimation);
        }
    }

    private void bindDetailWrapper() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 14) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 14).accessFunc(14, new Object[0], this);
            return;
        }
        if (detailWrapper == null) return;
        filterHelper.applyDetailMode(detailWrapper);
    }

    /**
     * Clears state in order: the helper, the common and fast groups, then the root's last selected
     * node and its children through resetChildrenExceptAdultChildFilter; each step is skipped when
     * its object is null. It only changes state: onClick refreshes the views and submits
     * afterwards.
     */
    private void resetAllFilters() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 15) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 15).accessFunc(15, new Object[0], this);
            return;
        }
        if (detailWrapper != null) {
            detailWrapper.roomSelfSortFilterBusinessHelper.reset();
        }
        if (commonFilterGroup != null) {
            commonFilterGroup.resetFilterGroup();
        }
        if (fastFilterGroup != null) {
            fastFilterGroup.resetFilterGroup();
        }
        if (filterRoot != null) {
            filterRoot.setLastSelectNode(null);
            filterRoot.resetChildrenExceptAdultChildFilter();
        }
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 16) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 16).accessFunc(16, new Object[]{v}, this);
            return;
        }
        // Two separate checks: the first chain handles the close and reset ids, the second the
        // mask id; since the ids differ, at most one branch runs per click.
        int viewId = v.getId();
        if (viewId == 906559951) {
            dismiss();
        } else if (viewId == 906559950) {
            // The clear click is traced before resetAllFilters, so the trace gets filterRoot as it
            // was before the reset.
            if (detailWrapper != null)
                HotelLogUtil.traceDetailFilterClearClick(filterRoot, detailWrapper.isOverseaHotel(), detailWrapper.getHotelId(), detailWrapper.getCityId(), detailWrapper.getRoomListResponse() != null ? detailWrapper.getRoomListResponse().head.traceId : "");
            HotelActionLogUtil.logDevTrace("o_hotel_restore", null);
            resetAllFilters();
            if (tiledFilterView != null) {
                tiledFilterView.refresh();
            }
            //重置后需要刷新HotelOtherFilterTiledLayoutHolder
            if (otherFilterLayoutHolder != null) {
                otherFilterLayoutHolder.refreshOtherFilterLayout();
                otherFilterLayoutHolder.reloadIfNeed();
            }
            // selectFinish submits the reset state and notifies a host the same way a panel choice
            // is applied; the flutter reset callback comes after it.
            selectFinish();
            if(flutterDetailPageCallback!=null){
                flutterDetailPageCallback.onRestButtonClick();
            }
        }
        if (viewId == 906559838) {
            dismiss();
        }
    }

    /**
     * Refreshes both views from the helper's current nodes and then submits the common group, but
     * unlike getChangeRoomFilterResult it notifies no host and logs nothing.
     */
    public void refreshOtherFilterLayout() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 17) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 17).accessFunc(17, new Object[0], this);
            return;
        }
        //初始化其他筛选
        if (otherFilterLayoutHolder != null) {
            if (detailWrapper != null) {
                otherFilterLayoutHolder.setDisplayFilterNodes(detailWrapper.roomSelfSortFilterBusinessHelper.getFilterNodes());
            }
            otherFilterLayoutHolder.reloadIfNeed();
        }

        if (tiledFilterView != null) {
            tiledFilterView.refresh();
        }

        if (otherFilterLayoutHolder != null) {
            otherFilterLayoutHolder.refreshOtherFilterLayout();
        }

        if (commonFilterGroup != null) {
            commonFilterGroup.submit();
        }
    }

    public void refreshCheckInAndOut(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 18) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 18).accessFunc(18, new Object[]{detailWrapper}, this);
            return;
        }
        // New detail data goes to the header controller through bindData here, while
        // bindNewRoomNumQuantityAdultChildNumData uses updateData.
        filterHelper.bindData(detailWrapper);
    }

    public void bindNewRoomNumQuantityAdultChildNumData(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 19) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 19).accessFunc(19, new Object[]{detailWrapper}, this);
            return;
        }
        filterHelper.updateData(detailWrapper);
    }

    /**
     * Commits the current choices: reloads the other filters row, submits the common group, logs
     * the selection, then notifies exactly one host in the order target fragment, activity,
     * flutterDetailPageCallback. For example, if the target fragment does not implement
     * FilterTargetFragmentCallback but the activity does, only the activity is told, even when the
     * flutter callback is set.
     */
    public void getChangeRoomFilterResult() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 20) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 20).accessFunc(20, new Object[0], this);
            return;
        }
        if (otherFilterLayoutHolder != null) {
            otherFilterLayoutHolder.reloadIfNeed();
        }
        if (commonFilterGroup != null) {
            commonFilterGroup.submit();
        }
        logSelectedFilters();
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof FilterTargetFragmentCallback) {
            ((FilterTargetFragmentCallback) targetFragment).onSelectFinish();
        } else if (getActivity() instanceof FilterTargetFragmentCallback) {
            ((FilterTargetFragmentCallback) getActivity()).onSelectFinish();
        }else if(flutterDetailPageCallback!=null){
            flutterDetailPageCallback.onSelectFinish();
        }
    }

    /**
     * Closes without submitting: filterRoot.restore() runs before the panel goes away, then one
     * host is told to scroll up, chosen in the same order as in getChangeRoomFilterResult.
     * filterRoot must not be null here.
     */
    public void dismiss() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 21) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 21).accessFunc(21, new Object[0], this);
            return;
        }
        HotelActionLogUtil.logDevTrace("c_filter_dismiss", null);
        filterRoot.restore();
        dismissSelf();
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof FilterTargetFragmentCallback) {
            ((FilterTargetFragmentCallback) targetFragment).onDismissScrollUp();
        } else if (getActivity() instanceof FilterTargetFragmentCallback) {
            ((FilterTargetFragmentCallback) getActivity()).onDismissScrollUp();
        }else if(flutterDetailPageCallback!=null){
            flutterDetailPageCallback.onDismissScrollUp();
        }
        isOpened = false;
    }

    /**
     * Used by the reset button; it only delegates to getChangeRoomFilterResult.
     */
    public void selectFinish(){
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 22) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 22).accessFunc(22, new Object[0], this);
            return;
        }
        getChangeRoomFilterResult();
    }

    /**
     * Reloads the other filters row from the helper's nodes and then commits through
     * getChangeRoomFilterResult, so the host gets the change right away.
     */
    public void updateTopFilterLayout() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 23) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 23).accessFunc(23, new Object[0], this);
            return;
        }
            //初始化其他筛选
            if (otherFilterLayoutHolder != null) {
                if (detailWrapper != null) {
                    otherFilterLayoutHolder.setDisplayFilterNodes(detailWrapper.roomSelfSortFilterBusinessHelper.getFilterNodes());
                }
                otherFilterLayoutHolder.refreshOtherFilterLayout();
                otherFilterLayoutHolder.reloadIfNeed();
            }
            getChangeRoomFilterResult();
    }

    @Override
    public void onDestroy() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 24) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 24).accessFunc(24, new Object[0], this);
            return;
        }
        super.onDestroy();
        printEntranceLog();
    }

    // Lets the host page print its entrance trace log once the filter page is gone.
    private void printEntranceLog() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 25) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 25).accessFunc(25, new Object[0], this);
            return;
        }
        // Both hosts can be told here, the target fragment when it is a HotelDetailPeaCockFragment
        // and the flutter callback whenever set, unlike the single-host choice used on commit and
        // dismiss.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            if (targetFragment instanceof HotelDetailPeaCockFragment) {
                ((HotelDetailPeaCockFragment) targetFragment).printEntranceTraceLog();
            }
        }
        if(flutterDetailPageCallback!=null){
            flutterDetailPageCallback.printEntranceTraceLog();
        }
    }

    /**
     * Builds two comma-joined name lists for one dev trace: "self" from the fast group's selected
     * children and "filter" from the common group's selected leaf nodes; a null group leaves its
     * value as an empty string.
     */
    private void logSelectedFilters() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 26) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 26).accessFunc(26, new Object[0], this);
            return;
        }
        StringBuilder self = new StringBuilder();
        StringBuilder filter = new StringBuilder();

        if (fastFilterGroup != null) {
            List<FilterNode> selectedChildren = fastFilterGroup.getSelectedChildren();
            appendNodeNames(selectedChildren, self);
        }

        if (commonFilterGroup != null) {
            List<FilterNode> selectedLeafNodes = commonFilterGroup.getSelectedLeafNodes();
            appendNodeNames(selectedLeafNodes, filter);
        }

        HashMap map = new HashMap<>();
        map.put("self", self.toString());
        map.put("filter", filter.toString());
        HotelActionLogUtil.logDevTrace("o_hotel_filterRooms_tiled", map);
    }

    /**
     * Appends each non-null node's display name followed by a comma, leaving a trailing comma:
     * nodes A, null, B give "A,B,". A null list counts as empty and appends nothing.
     */
    private void appendNodeNames(List<FilterNode> nodes, StringBuilder sb) {
        IChangeDispatcher dispatcher = ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 27);
        if (dispatcher != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 27)
                    .accessFunc(27, new Object[]{nodes, sb}, this);
            return;
        }
        int size = nodes == null ? 0 : nodes.size();
        if (sb == null) {
            sb = new StringBuilder();
        }

        for (int index = 0; index < size; index++) {
            FilterNode node = nodes.get(index);
            if (node != null) {
                sb.append(node.getDisplayName());
                sb.append(",");
            }
        }
    }

    /**
     * Back works like the close button: it dismisses without submitting.
     */
    public void onBackPressed() {
        if (ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 28) != null) {
            ASMUtils.getInterface("d763b7b5b11b8e1b72e9fc650b27e256", 28).accessFunc(28, new Object[0], this);
            return;
        }
        dismiss();
    }

}
