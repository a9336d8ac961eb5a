/*
 * Manages a block of nearby or same-brand hotels on a hotel detail page. It builds a grouped list
 * adapter: a header with the service tag title and a map entry, then hotel rows, then an optional
 * "view all" entry. Callers create the adapter tree with initDetailAroundAdapterInfo, store a tag
 * model, then push hotel lists through updateData. updateData decides how many rows to show and
 * refreshes every adapter up to the page-level group adapter. The tag model's serviceMap value (1
 * or 3) drives the header text, the two-row preview, the trace labels and the position code passed
 * to the next detail page.
 */
package ctrip.android.hotel.detail.view.base;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ctrip.android.bus.Bus;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.fragment.HotelDetailBaseFragment;
import ctrip.android.hotel.detail.view.fragment.HotelDetailFragmentBridge;
import ctrip.android.hotel.detail.view.room2.ServiceTagAdapter.ServiceTagListener;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.filter.FilterViewModelData;
import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.UI.list.HotelPyramidManager;
import ctrip.android.hotel.view.UI.list.adapter.HotelListAdapter;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotelDetailAroundInfoHolder {
    private HotelDetailBaseFragment fragment;
    private GroupListAdapter groupAdapter;
    private AroundHotelAdapter aroundAdapter;
    private AdapterInfo adapterInfo;
    private ServiceTagListener clickListener;
    private AdapterInfo hotelAdapterInfo;
    private HotelDetailWrapper detailWrapper;
    private HotelListAdapter hotelListAdapter;
    private HotelDetailFragmentBridge businessHandler;
    private View headerView;
    private View pinnedHeaderView;
    private DetailTagExtendServiceBasicInfo serviceTagInfo;
    /**
     * Number of hotels shown before the "view all" entry appears, used only in the same-type
     * preview case.
     */
    private int maxShowCount = 2;
    private AdapterInfo lookAllAdapterInfo;
    private View emptyHeaderView;
    /**
     * The caller's full list, kept by reference; the "view all" click hands it to hotelListAdapter
     * as it is.
     */
    private List<WiseHotelInfoViewModel> hotelList;
    /**
     * Filter conditions from the main search flow; applyRoomFilter uses them to strip matching
     * room filters before opening another hotel.
     */
    private List<HotelCommonFilterItem> filterItems;
    private HotelDetailBaseFragment.PageCallback callback;
    /**
     * Holder-owned list of the latest hotels, used for header counts and put in the session for
     * the map page; it is cleared and refilled rather than replaced, so the same list object is
     * reused across updates.
     */
    private ArrayList<WiseHotelInfoViewModel> nearbyHotels = new ArrayList<>();

    /**
     * The bridge supplies the page-level group adapter that notifyAllAdapters refreshes last.
     */
    public void setBusinessHandler(HotelDetailFragmentBridge businessHandler) {
        this.businessHandler = businessHandler;
    }


    // set once the user has expanded the full list
    private boolean hasExpanded = false;

    /**
     * The wrapper supplies dates, oversea flags, hotel ids and the page request used for
     * navigation; the callback is only stored.
     */
    public HotelDetailAroundInfoHolder(HotelDetailBaseFragment fragment, HotelDetailWrapper wrapper, HotelDetailBaseFragment.PageCallback callback) {
        this.fragment = fragment;
        detailWrapper = wrapper;
        this.callback = callback;
    }

    /**
     * Must run before getAdapterInfo, updateData or resetData, which use the adapters and adapter
     * infos created here. The outer adapterInfo wraps groupAdapter, which holds hotelAdapterInfo
     * (hotel rows through AroundHotelAdapter) followed by lookAllAdapterInfo (an empty section
     * whose header is the "view all" button).
     */
    public void initDetailAroundAdapterInfo() {
        groupAdapter = new GroupListAdapter();
        aroundAdapter = new AroundHotelAdapter();
        hotelListAdapter = new HotelListAdapter(fragment.getActivity());
        // AroundHotelAdapter delegates hotel rows to hotelListAdapter, so display data is fed to
        // hotelListAdapter.
        aroundAdapter.setHotelListAdapter(hotelListAdapter);
        AdapterInfo.HeaderCreator headerCreator = new AdapterInfo.HeaderCreator("HotelDetailAroundInfo") {
            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                // Refreshes the header from nearbyHotels when the list re-binds it; skipped until
                // a tag model is stored, because the text comes from it.
                if (mAdapterInfo.mHeaderView != null && serviceTagInfo != null) {
                    updateAroundHeader(mAdapterInfo.mHeaderView, nearbyHotels.size());
                }
            }

            @Override
            public void handlePinnedHeader(AdapterInfo adapterInfo) {
                if (mAdapterInfo.mPinnedHeaderView != null && serviceTagInfo != null) {
                    updateAroundHeader(mAdapterInfo.mPinnedHeaderView, nearbyHotels.size());
                }
            }

            @Override
            public View onCreateHeaderView() {
                if (headerView == null) {
                    headerView = createHeaderView();
                }
                // Logs the same-type exposure once per holder: needTrace is cleared after the
                // first visible header with serviceMap 1, so later calls do not log again.
                if(serviceTagInfo!= null && detailWrapper!=null && headerView!=null && needTrace && serviceTagInfo.serviceMap == 1 && headerView.getVisibility() == View.VISIBLE){
                    needTrace = false;
                    HotelDetailViewUtils.logSameHouseShow(detailWrapper, 1);
                }
                return headerView;
            }

            @Override
            public View onCreatePinnedHeaderView() {
                if (pinnedHeaderView == null) {
                    pinnedHeaderView = createHeaderView();
                }
                //置顶头部特殊处理
                if (pinnedHeaderView != null) {
                    // The pinned copy uses the same layout, so this child found by id is hidden
                    // only in the pinned version.
                    View line = pinnedHeaderView.findViewById(2131296937);
                    if (line != null) {
                        line.setVisibility(View.GONE);
                    }
                }

                return pinnedHeaderView;
            }


            private View createHeaderView() {
                if (fragment == null) {
                    return null;
                }
                // Inflated without a parent; the bottom padding is set to zero while the other
                // sides keep theirs.
                View rl = View.inflate(fragment.getActivity(), 906166750, null);
                if (rl != null) {
                    rl.setPadding(rl.getPaddingLeft(), rl.getPaddingTop(), rl.getPaddingRight(), 0);
                    View openMap = rl.findViewById(906561135);
                    if (openMap != null) {
                        openMap.setVisibility(View.VISIBLE);
                        // The header views created here carry openMapListener, so the map page
                        // opens from both the header and its pinned copy.
                        openMap.setOnClickListener(openMapListener);
                    }
                }
                return rl;
            }
        };

        // Shown by default; its rows come from aroundAdapter.
        hotelAdapterInfo = new AdapterInfo.Builder().buildAdapter(aroundAdapter).buildShowByDefault(true).build();
        lookAllAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(fragment.getActivity(), new AdapterInfo.HeaderCreator("look_all_hotels") {
            @Override
            public View onCreateHeaderView() {
                if (emptyHeaderView == null) {
                    // Inflated once and reused; the click listener below is attached again on each
                    // creation call.
                    emptyHeaderView = View.inflate(fragment.getActivity(), 906166374, null);
                }
                if (emptyHeaderView != null) {
                    TextView btn = (TextView) emptyHeaderView.findViewById(906559910);
                    if (btn != null) {
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Once set, later updateListView calls skip the two-row preview
                                // and show every hotel.
                                hasExpanded = true;
                                //点击后全部显示
                                if (lookAllAdapterInfo != null) {
                                    lookAllAdapterInfo.mShow = false;
                                    lookAllAdapterInfo.mShowHeaderWhenEmpty = false;
                                    if (hotelListAdapter != null) {
                                        // Shows the full caller list rather than the trimmed
                                        // preview; after updateData both lists hold the same
                                        // hotels.
                                        hotelListAdapter.setData(hotelList);
                                        notifyAllAdapters();
                                    }
                                }
                            }
                        });
                    }
                }
                return emptyHeaderView;
            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                if (emptyHeaderView != null) {
                    TextView btn = (TextView) emptyHeaderView.findViewById(906559910);
                    if (btn != null) {
                        // hotelCount is the total set by updateListView, so 5 hotels put 5 in the
                        // button text while only two rows are shown.
                        btn.setText(String.format("查看全部%d家酒店", hotelCount));
                    }
                }
            }

            @Override
            public View onCreatePinnedHeaderView() {
                // The "view all" section has no pinned header.
                return null;
            }
        }, false);
        //默认不展开，不可见
        lookAllAdapterInfo.mShow = false;
        lookAllAdapterInfo.mShowHeaderWhenEmpty = false;
        // Insertion order is display order: hotel rows first, then the "view all" entry.
        groupAdapter.addAdapterInfo(hotelAdapterInfo);
        groupAdapter.addAdapterInfo(lookAllAdapterInfo);
        // This outer info carries the header, so the position math in onItemClick and
        // traceInlandWLHotelInfo subtracts one row for it.
        adapterInfo = new AdapterInfo.Builder().buildAdapter(groupAdapter).buildShowByDefault(true).buildHasHeader(true).buildHeaderCreator(headerCreator).build();
    }

    /**
     * True only when a wrapper exists and reports the front same-type scene; together with
     * serviceMap 1 it enables the two-row preview.
     */
    private boolean hasSameTypeScene(){
        return detailWrapper != null && detailWrapper.isFrontSameTypeHotelScene();
    }

    public AdapterInfo getAdapterInfo() {
        return adapterInfo;
    }

    /**
     * Only stores the tag model, and no request is made here. The header text, preview limit,
     * trace labels and map title all read it later, and updateAroundHeader shows nothing until it
     * is set.
     */
    public void sendAroundListService(DetailTagExtendServiceBasicInfo tagModel) {
        serviceTagInfo = tagModel;
    }

    /**
     * Same effect as sendAroundListService: replaces the stored tag model.
     */
    public void setServicePageTagModel(DetailTagExtendServiceBasicInfo tagModel) {
        serviceTagInfo = tagModel;

    }


    /**
     * Null or empty input clears the block. Otherwise the list is kept by reference, copied into
     * nearbyHotels, and a further copy is passed on for display.
     */
    public void updateData(List<WiseHotelInfoViewModel> hotelViewmodel, List<HotelCommonFilterItem> filterItems) {
        if (hotelViewmodel == null || hotelViewmodel.size() == 0) {
            resetData();
        } else {
            hotelList = hotelViewmodel;
            nearbyHotels.clear();
            nearbyHotels.addAll(hotelList);
            this.filterItems = filterItems;
            ArrayList<WiseHotelInfoViewModel> nearbyList = new ArrayList<>();
            int count = hotelViewmodel.size();
            nearbyList.addAll(hotelViewmodel);
            // count is the full size, so the header and button totals cover every hotel even when
            // only two rows are shown.
            updateListView(nearbyList, count);
        }
    }

    /**
     * Passes the emptied field itself as the list, so count 0 hides the headers and
     * hotelListAdapter gets an empty list.
     */
    public void resetData() {
        nearbyHotels.clear();
        if (aroundAdapter != null) {
            // Needed because AroundHotelAdapter.getCount keeps its last stored value when
            // hotelListAdapter is empty; zero makes the section empty.
            aroundAdapter.setItemCount(0);
        }
        updateListView(nearbyHotels, 0);
    }


    /**
     * Total hotel count shown in the "view all" button text.
     */
    private int hotelCount = 0;

    /**
     * The parameter shadows the field of the same name. The "view all" entry is hidden first, then
     * re-enabled only when the preview cuts the list. With serviceMap 1, the same-type scene and
     * no expansion, 5 hotels give a topList of the first 2 plus a visible entry; 2 hotels are
     * shown as they are, with no entry.
     */
    private void updateListView(ArrayList<WiseHotelInfoViewModel> nearbyHotels, int count) {
        hotelCount = count;
        if (lookAllAdapterInfo != null) {
            lookAllAdapterInfo.mShow = false;
            lookAllAdapterInfo.mShowHeaderWhenEmpty = false;
        }
        // Targets hotelAdapterInfo's header views; updateAroundHeader returns at once for null
        // views.
        updateAroundHeader(hotelAdapterInfo.getHeaderView(), count);
        updateAroundHeader(hotelAdapterInfo.getPinnedHeaderView(), count);
        //相似房取前两条，通过两个adapterinfo控制展开和关闭
        if(hasSameTypeScene() && !hasExpanded && serviceTagInfo!=null && serviceTagInfo.serviceMap == 1 ){
            if (nearbyHotels.size() <= maxShowCount) {
                hotelListAdapter.setData(nearbyHotels);
            } else {
                ArrayList<WiseHotelInfoViewModel> topList = new ArrayList<>(maxShowCount);
                for (int i = 0; i < maxShowCount; i++) {
                    topList.add(nearbyHotels.get(i));
                }
                if (lookAllAdapterInfo != null) {
                    lookAllAdapterInfo.mShow = true;
                    lookAllAdapterInfo.mShowHeaderWhenEmpty = true;
                }
                hotelListAdapter.setData(topList);
            }

        }else{
            hotelListAdapter.setData(nearbyHotels);
        }

        // Display settings are copied from the wrapper on each update; dayCount is the stay length
        // from the check-in and check-out dates, with the before-dawn flag passed through.
        hotelListAdapter.setIsHitlbgfg(detailWrapper.isHitlbgfg());
        hotelListAdapter.setIsOversea(detailWrapper.isOverseaHotel());
        hotelListAdapter.setCityId(detailWrapper.getHotelCityId());
        hotelListAdapter.setIsTotalPrice(detailWrapper.isViewTotalPrice());
        int dayCount = HotelUtil.getDayCount(detailWrapper.checkInDate, detailWrapper.checkOutDate, detailWrapper.isTodayBeforeDawn);
        hotelListAdapter.setStayNights(dayCount);
        hotelListAdapter.setSourceTag(1);
        hotelListAdapter.setNeedShowWalkDriveDistanceInDetailPage(detailWrapper.needShowWalkDriveDistance());
        // Notification comes after all settings so rows bind with the new flags.
        notifyAllAdapters();
    }


    /**
     * Nothing happens without both text views or a tag model, and a count of 0 or less hides the
     * header. For serviceMap 1 or 3 the header is shown, the display name becomes the title, and
     * the description gets "·", the count and a unit, so count 7 appends "·7". Other serviceMap
     * values leave visibility and text unchanged.
     */
    private void updateAroundHeader(View headerViewTemp, int count) {
        if (headerViewTemp == null) {
            return;
        }
        TextView titleTv = (TextView) headerViewTemp.findViewById(906561134);
        TextView descriptionTv = (TextView) headerViewTemp.findViewById(906561136);
        if (titleTv == null || descriptionTv == null) {
            return;
        }
        if (serviceTagInfo == null) {
            return;
        }
        if (count <= 0) {
            headerViewTemp.setVisibility(View.GONE);
            return;
        }
        StringBuilder title = new StringBuilder(serviceTagInfo.serviceDisplayName);
        StringBuilder description = new StringBuilder("地图查看全部");
        if (serviceTagInfo.serviceMap == 1 || serviceTagInfo.serviceMap == 3) {
            headerViewTemp.setVisibility(View.VISIBLE);
            if(count>0){
                description.append("·");
                description.append(count);
                description.append("家");
            }
            titleTv.setText(title.toString());
            descriptionTv.setText(description.toString());
            View icon = headerViewTemp.findViewById(906559992);
            View arrow = headerViewTemp.findViewById(906559818);
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
            }
            if (arrow != null) {
                arrow.setVisibility(View.VISIBLE);
            }
            headerViewTemp.setEnabled(false);
        }
    }

    /**
     * Cleared after the first same-type header exposure log in onCreateHeaderView, so that log
     * fires once per holder.
     */
    private boolean needTrace = true;

    /**
     * list holds absolute positions of visible rows. Each is made local by subtracting the outer
     * startIndex and the header row; even local positions are hotels, so local position 4 is index
     * 2. Hotels already marked isTracedInfo are skipped, so each hotel ID is reported once,
     * comma-joined in a single call.
     */
    public void traceInlandWLHotelInfo(ArrayList<Integer> list) {   //显示酒店信息时上报
        if (serviceTagInfo == null || list == null || list.size() == 0 || hotelAdapterInfo == null || aroundAdapter == null || detailWrapper == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        String price = "";
        int postion = -1;
        String distance = "";
        String trace = "";
        for (int i = 0; i < list.size(); i++) {
            int position = list.get(i) - getAdapterInfo().startIndex;
            if (getAdapterInfo().mHasHeader) {
                position--;
            }
            if (aroundAdapter.getCount() > 0) {
                if (position <= aroundAdapter.getCount()) {
                    Object obj = aroundAdapter.getItem(position);
                    if (obj instanceof WiseHotelInfoViewModel) {
                        postion = position / 2;
                        WiseHotelInfoViewModel hotelViewModel = (WiseHotelInfoViewModel) obj;
                        // price, distance, trace and postion are overwritten for every hotel row,
                        // traced or not, so the log carries the values of the last hotel row in
                        // the list.
                        price = hotelViewModel.avgPriceValueForDisplay;
                        distance = hotelViewModel.poiLocationDistance;
                        // Trace text is sent only for hotels with an ad tag model; the others send
                        // an empty string.
                        trace = hotelViewModel.adTagViewModel == null ? "" : hotelViewModel.adHotelTraceInfo;
                        if (!hotelViewModel.isTracedInfo) {//没上报过
                            if (sb.length() > 0) {//不是第一条，拼接","
                                sb.append(",");
                            }
                            sb.append(hotelViewModel.hotelBasicInfo.hotelID);//拼接酒店ID
                            hotelViewModel.isTracedInfo = true;//改变状态
                        }

                    }
                }
            }
        }
        // serviceMap 1 is labelled same-type and 3 same-brand; any other value, or an empty ID
        // string, sends nothing.
        if (serviceTagInfo.serviceMap == 1 && sb.length() > 0) {//如果有酒店信息
            HotelLogUtil.traceInlandWLHotelInfo(detailWrapper.getHotelId(), sb.toString(), "same-type", postion, detailWrapper.isOverseaHotel(), price, distance,HotelDetailViewUtils.getRoomDisplayPrice(detailWrapper), trace);
        } else if (serviceTagInfo.serviceMap == 3 && sb.length() > 0) {
            HotelLogUtil.traceInlandWLHotelInfo(detailWrapper.getHotelId(), sb.toString(), "same-brand", postion, detailWrapper.isOverseaHotel(), price, distance,HotelDetailViewUtils.getRoomDisplayPrice(detailWrapper), trace);
        }
    }

    public void setOnclickListener(ServiceTagListener listener) {
        this.clickListener = listener;
    }

    /**
     * Forwards the stored tag model to the listener set by setOnclickListener; does nothing
     * without one.
     */
    View.OnClickListener mapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onTagSelected(serviceTagInfo);
            }
        }
    };

    /**
     * Reacts only to clicks inside this holder's outer adapterInfo. The position is made local as
     * in traceInlandWLHotelInfo. The same-type click log fires for any row below the count, but
     * divider rows return null from getItem and go no further.
     */
    public void onItemClick(AdapterInfo adapterInfo, int position, String sourceTag) {
        if (adapterInfo != null && adapterInfo == this.adapterInfo) {
            int itemPosition = position - adapterInfo.startIndex;
            if (this.adapterInfo.mHasHeader) {
                itemPosition--;
            }
            if (aroundAdapter.getCount() > 0) {
                if (itemPosition < aroundAdapter.getCount()) {
                    if(serviceTagInfo!=null && serviceTagInfo.serviceMap == 1){
                        HotelDetailViewUtils.logSameHouseClick(detailWrapper, 1);
                    }
                    Object obj = aroundAdapter.getItem(itemPosition);
                    if (obj instanceof WiseHotelInfoViewModel) {
                        // The current hotel's master id is read before navigation and passed to
                        // sendHotelTrace as the source hotel.
                        int beforeHotelId = detailWrapper.getHotelMasterId();
                        WiseHotelInfoViewModel infoViewModel = (WiseHotelInfoViewModel) obj;
                        sendHotelTrace(beforeHotelId, infoViewModel, 0);
                        openHotelDetail(infoViewModel, sourceTag);
                        if (serviceTagInfo != null) {
                            if (detailWrapper != null) {
                                // The reported rank is 1-based, so local position 4 gives 4 / 2 +
                                // 1 = 3.
                                SharedUtils.traceHotelDetailAroundHotel(detailWrapper.getHotelId(), itemPosition / 2 + 1, infoViewModel, serviceTagInfo.serviceMap);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts from the request returned by duplicatePageRequest, points it at the clicked hotel,
     * and clears landmark, position remark and location flags before launching.
     */
    private void openHotelDetail(WiseHotelInfoViewModel hotelInfoModel, String sourceTag) {
        int hotelId = hotelInfoModel.hotelBasicInfo.hotelID;
        // 来自列表的详情页
        HotelDetailPageRequest pageRequest = detailWrapper.duplicatePageRequest();
        pageRequest.hotelId = hotelId;
        pageRequest.hotel = hotelInfoModel;
        pageRequest.isOnPeacockVersion = true;
        pageRequest.startPriceRoomInfo = HotelListUtils.getStartPriceRoomInfo(hotelInfoModel);
        pageRequest.minPriceRoomTraceInfo = hotelInfoModel.minPriceRoomTraceInfo;
        pageRequest.minPriceRoomTraceInfo2 = hotelInfoModel.minPriceRoomTraceInfo2;
        // Falls back to an empty string when the list carries no preload image URL.
        if (!TextUtils.isEmpty(hotelInfoModel.topPreLoadImageUrl)) {
            pageRequest.defaultImageUrl = hotelInfoModel.topPreLoadImageUrl;
        } else {
            pageRequest.defaultImageUrl = "";
        }
        pageRequest.isFromList = true;
        pageRequest.isFromListForCouponPrice = true;
        pageRequest.isFromUrl = false;
        pageRequest.landmark = "";
        pageRequest.positionRemark = "";
        pageRequest.isSetLocation = false;
        pageRequest.isEmptySearch = true;
        pageRequest.needShowWalkDriveDistance = detailWrapper.needShowWalkDriveDistance();
        pageRequest.isFromPositionLocation = detailWrapper.isFromPositionLocation();
        // Runs before launch so room filters already chosen in the main flow are stripped; see
        // applyRoomFilter.
        applyRoomFilter(pageRequest.roomFilterRoot);
        // 设置酒店位置信息
        if (serviceTagInfo.serviceMap == 1) {
            // hotelPosition adds 10000 for serviceMap 1 or 20000 for 3 to the position
            // hotelListAdapter reports, so reported position 1 under serviceMap 3 gives 20001;
            // other values keep the request's own value.
            pageRequest.hotelPosition = 10000 + aroundAdapter.hotelAdapter.getPosition(hotelInfoModel);
        } else if (serviceTagInfo.serviceMap == 3) {
            pageRequest.hotelPosition = 20000 + aroundAdapter.hotelAdapter.getPosition(hotelInfoModel);
        }
        // 设置从哪个点开启详情页的
        pageRequest.sourceTag = sourceTag;

        // 启动详情页
        HotelDetailBaseFragment fragmentTmp = HotelDetailAroundInfoHolder.this.fragment;
        // getActivity returns null when the fragment is detached; the result is passed on as is,
        // with the fragment and request code -1.
        HotelDetailBusProxy.startHotelDetailActivity(fragmentTmp != null ? fragmentTmp.getActivity() : null, HotelDetailAroundInfoHolder.this.fragment, pageRequest, -1);
    }

    /**
     * For each main-flow filter item, removes selected room-filter leaves of the same type,
     * ignoring case; for type "3" the values must match too. An item of type "3" removes only
     * leaves with its value, while an item of another type removes every leaf of that type. The
     * remaining leaves are saved back, and a null root or missing items leave the filter as it is.
     */
    private void applyRoomFilter(HotelRoomFilterRoot roomFilterRoot) {
        if (roomFilterRoot == null || filterItems == null) {
            return;
        }

        // 移除主流程已选过的条件
        List roomSelectedData = roomFilterRoot.getSelectedLeafNodes();
        for (HotelCommonFilterItem condition : filterItems) {
            String sourceType = condition.data.type;
            String sourceValue = condition.data.value;
            // A new iterator is made for each filter item, and removal goes through it so the list
            // can shrink during the walk.
            Iterator iterator = roomSelectedData.iterator();
            while (iterator.hasNext()) {
                FilterNode node = (FilterNode) iterator.next();
                FilterViewModelData nodeData = (FilterViewModelData) node.getData();
                String targetType = nodeData.realData.data.type;
                String targetValue = nodeData.realData.data.value;
                if (sourceType.equalsIgnoreCase(targetType)) {
                    if (!sourceType.equalsIgnoreCase("3") || sourceValue.equalsIgnoreCase(targetValue)) {
                        iterator.remove();
                    }
                }
            }
        }
        // 重新存储过滤条件
        roomFilterRoot.saveListFiltersToRoomFilter(roomSelectedData);
    }

    /**
     * Puts nearbyHotels in the session before the activity check so the map page can read it under
     * that key. The map title is the display name when it is not empty, otherwise a resource
     * string chosen by serviceMap 3 or 1, otherwise empty.
     */
    private View.OnClickListener openMapListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (nearbyHotels != null) {
                //先放到session
                Session.getSessionInstance().putAttribute("near_by_hotel_list", nearbyHotels);
            }
            if (fragment.getActivity() == null) {
                return;
            }
            Resources resources = fragment.getActivity().getResources();
            //动态获取title
            String titleStr = serviceTagInfo.serviceMap == 3 ? resources.getString(906625323) : serviceTagInfo.serviceMap == 1 ? resources.getString(906625321) : "";

            String maptitle = !StringUtil.emptyOrNull(serviceTagInfo.serviceDisplayName) ? serviceTagInfo.serviceDisplayName : titleStr;

            // The map activity class comes from the bus by tag; the oversea tag is used only for
            // oversea hotels when HotelUtils reports no oversea map support.
            Intent intent = new Intent(fragment.getActivity(), ((Class) Bus.callData(fragment.getActivity(), "hotel/get_list_map_class", new Object[]{detailWrapper.isOverseaHotel() && !HotelUtils.getBaiduMapSuppurtOverseaFlag() ? "oversea_list_map_tag" : "list_map_tag"})));
            intent.putExtra("is_show_filter_bar", false);
            intent.putExtra("check_in_date", detailWrapper.getCheckInDate());
            intent.putExtra("check_out_date", detailWrapper.getCheckOutDate());
            intent.putExtra("hotel_name", detailWrapper.getHotelName());
            intent.putExtra("hotel_near_by_title", maptitle);
            // 动态传值到地图页面
            intent.putExtra("around_list_type", serviceTagInfo.serviceMap);
            // 动态传值到地图页面
            intent.putExtra("is_on_peacock", true);
            intent.putExtra("need_show_walk_drive_distance", detailWrapper.needShowWalkDriveDistance());
            intent.putExtra("hotel_source_type", 2);
            intent.putExtra("hotel_is_oversea", detailWrapper.isOverseaHotel());
            intent.putExtra("hotel_detail_page_request", detailWrapper.duplicatePageRequest());
            fragment.getActivity().startActivity(intent);
        }
    };

    /**
     * Refreshes from the innermost adapter outward, ending with the page-level group adapter from
     * the bridge, so the wrapping adapters recount from the new hotel data.
     */
    private void notifyAllAdapters() {
        if (hotelListAdapter != null) {
            hotelListAdapter.notifyDataSetChanged();
        }
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
        if (aroundAdapter != null) {
            aroundAdapter.notifyDataSetChanged();
        }
        if (businessHandler != null && businessHandler.getGroupAdapter() != null) {
            businessHandler.getGroupAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Sends nothing without an activity, a wrapper or a positive source hotel id. The request and
     * filter root are built new for each call, with the filter root given 2 for oversea hotels and
     * 1 otherwise.
     */
    private void sendHotelTrace(int beforeHotelId, WiseHotelInfoViewModel hotelModel, int positionTag) {
        HotelPyramidManager hotelPyramidManager = new HotelPyramidManager();
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            if (detailWrapper != null) {
                if (beforeHotelId > 0) {
                    hotelPyramidManager.sendTraceService(activity, hotelModel, positionTag, new HotelListSearchV2Request(), new HotelCommonAdvancedFilterRoot(new HotelCity(), detailWrapper.isOverseaHotel() ? 2 : 1), beforeHotelId);
                }
            }
        }

    }


    /**
     * Puts a divider row between hotel rows, so n hotels give 2n - 1 rows. With 3 hotels, rows 0,
     * 2 and 4 show hotel indexes 0, 1 and 2, and rows 1 and 3 are dividers.
     */
    private class AroundHotelAdapter extends BaseAdapter {
        private HotelListAdapter hotelAdapter;
        private int itemCount = 0;

        public void setHotelListAdapter(HotelListAdapter hotelAdapter) {
            this.hotelAdapter = hotelAdapter;
            // The count taken here is recomputed by getCount on every call while hotelListAdapter
            // has data.
            if (hotelAdapter != null && hotelAdapter.getCount() > 0) {
                itemCount = hotelAdapter.getCount() * 2 - 1;
            }
        }

        public void setItemCount(int count) {
            itemCount = count;
        }

        @Override
        public int getCount() {
            // When hotelListAdapter is empty, the last stored itemCount is returned, which
            // resetData sets to 0.
            if (hotelAdapter != null && hotelAdapter.getCount() > 0) {
                itemCount = hotelAdapter.getCount() * 2 - 1;
            }
            return itemCount;
        }

        @Override
        public Object getItem(int position) {
            if (position % 2 == 0) { // 偶数位置返回酒店数据，奇数位置为分割线
                int dataIndex = position / 2;
                return hotelAdapter.getItem(dataIndex);
            } else {
                // Divider rows return null, which getItemViewType and the click and trace code use
                // to tell them from hotels.
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Dividers report type 0 and hotel rows type 2, within the three types declared by
            // getViewTypeCount.
            return getItem(position) == null ? 0 : 2;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position % 2 == 0) {
                int dataIndex = position / 2;
                // Hotel rows use hotelListAdapter's views and recycling, with the row mapped to
                // its hotel index.
                return hotelAdapter.getView(dataIndex, convertView, parent);
            } else {
                if (fragment.getActivity() != null) {
                    // Divider rows are inflated new each time, without using convertView; the
                    // method returns null when the fragment has no activity.
                    View line = fragment.getActivity().getLayoutInflater().inflate(906166534, parent, false);
                    line.setBackgroundResource(906101178);
                    return line;
                }
            }
            return null;
        }
    }

}
