/*
 * Shows up to four hotels from the detail wrapper's inn list response as one section of the hotel
 * detail page, under a header with a title and a "more" button. loadHotelsFromWrapper fills the
 * hotel view models, applyIncentives can attach marketing data to them, and updateAdapters shows
 * the first four and switches the section on or off. Handling either the scrolling or the pinned
 * header triggers a list refresh, and the scrolling header logs its exposure once. Row taps open
 * the tapped hotel's own detail page, and the more button opens the surrounding-area page.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.R;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.UI.list.adapter.HotelListAdapter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色民宿等酒店精简版列表
 */

public class InnHotelListModule extends HotelDetailModule {

    /**
     * Full list from the last load, also published to the wrapper as innHotelsList so both refer
     * to one list object. Only the first four entries are displayed, while the more button depends
     * on the full size.
     */
    private ArrayList<WiseHotelInfoViewModel> hotels = new ArrayList<>();
    private HotelListAdapter hotelListAdapter;
    private InterleavedHotelListAdapter groupAdapter;
    private View headerView;
    private View pinnedHeaderView;
    private String remarkText;
    /**
     * Cleared after the first exposure log, so the show event is sent at most once per module
     * instance.
     */
    private boolean shouldTrackExposure = true;

    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        super.bindPage(headerState);
        // The title is a stored remark looked up by this id, with a fixed fallback when empty. It
        // must be set before headers are created, because createHeaderView reads it.
        remarkText = HotelDBUtils.getCompatRemarkSpecialOfferByID("172223");
        if (StringUtil.isEmpty(remarkText)) {
            remarkText = "同小区其他房源";
        }
    }

    @Override
    protected void onPageBound() {
        super.onPageBound();
        AdapterInfo.HeaderCreator headerCreator = new AdapterInfo.HeaderCreator("InnListModule") {
            @Override
            public View onCreateHeaderView() {
                // Created lazily and kept, so repeated header requests return one view.
                if (headerView == null) {
                    headerView = createHeaderView();
                }
                return headerView;
            }

            /**
             * 返回吸顶 Header 视图（首次调用时创建），并隐藏其中的按钮。
             */
            @Override
            public View onCreatePinnedHeaderView() {
                if (pinnedHeaderView == null) {
                    pinnedHeaderView = createHeaderView();
                }
                if (pinnedHeaderView != null) {
                    // The pinned copy hides the child found under this id before it is returned.
                    View moreButton = pinnedHeaderView.findViewById(2131296937);
                    if (moreButton != null) {
                        moreButton.setVisibility(View.GONE);
                    }
                }
                return pinnedHeaderView;
            }

            /**
             * 创建并返回一个自定义的Header视图。
             */
            private View createHeaderView() {
                View view = View.inflate(getActivity2(), R.layout.layout_inn_hotel_list_header, null);
                if (view != null) {
                    // Zeroes only the bottom padding and keeps the layout's other paddings.
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
                    // 更多按钮
                    View moreTextView = view.findViewById(906561135);
                    // The listener is attached only if a wrapper exists when the view is created;
                    // otherwise the button keeps its layout visibility and has no click handler.
                    if (moreTextView != null && getDetailWrapper() != null) {
                        moreTextView.setVisibility(View.VISIBLE);
                        moreTextView.setOnClickListener(moreClickListener);
                    }
                    // 标题
                    TextView textView = (TextView) view.findViewById(R.id.tv_hotel_inn_hotel_list_remark);
                    if (textView != null) {
                        textView.setText(remarkText);
                    }
                    TextView tvMore = (TextView) view.findViewById(R.id.tv_view_more);
                    if (tvMore != null) {
                        tvMore.setText("查看更多");
                    }
                }
                return view;
            }

            @Override
            public void handleHeader(AdapterInfo info) {
                // The super call runs first; the early returns below then skip the refresh and
                // logging when the module is detached or no header view exists.
                super.handleHeader(info);
                if (isDetached()) {
                    return;
                }
                if (getDetailWrapper() == null) {
                    return;
                }
                if (info == null) {
                    return;
                }
                if (info.mHeaderView == null) {
                    return;
                }
                if (hotels != null) {
                    View moreView = info.mHeaderView.findViewById(906561135);
                    if (moreView != null) {
                        // The button shows only with five or more hotels, that is, more than the
                        // four rows displayed: 4 hotels hides it, 7 shows it.
                        moreView.setVisibility(hotels.size() >= 5 ? View.VISIBLE : View.GONE);
                    }
                }

                //更新酒店列表
                refreshList();
                // Logs only while the header is visible; if it is hidden, the flag stays set and a
                // later handleHeader call can still log.
                if (shouldTrackExposure && pageContext != null) {
                    if (info.mHeaderView.getVisibility() == View.VISIBLE) {
                        shouldTrackExposure = false;
                        HotelDetailViewUtils.logSameHouseShow(pageContext.detailWrapper, 0);
                    }
                }
            }

            @Override
            public void handlePinnedHeader(AdapterInfo info) {
                // Unlike handleHeader, this has no super call and no exposure logging, only the
                // button visibility and the list refresh.
                if (isDetached()) {
                    return;
                }
                if (getDetailWrapper() == null) {
                    return;
                }
                if (info == null) {
                    return;
                }
                if (info.mPinnedHeaderView == null) {
                    return;
                }
                if (hotels != null) {
                    View moreView = info.mPinnedHeaderView.findViewById(906561135);
                    if (moreView != null) {
                        moreView.setVisibility(hotels.size() >= 5 ? View.VISIBLE : View.GONE);
                    }
                }

                //更新酒店列表
                refreshList();
            }
        };

        // ArrayList.subList returns a view backed by hotels, so the adapter gets at most the first
        // four elements. The list stays empty when hotels is null or empty.
        List<WiseHotelInfoViewModel> browseHotels = new ArrayList<>();
        if (hotels != null && hotels.size() > 0) {
            browseHotels = hotels.subList(0, Math.min(hotels.size(), 4));
        }

        hotelListAdapter = new HotelListAdapter(getActivity2());
        hotelListAdapter.setData(browseHotels);

        groupAdapter = new InterleavedHotelListAdapter(getActivity2());
        groupAdapter.setListAdapter(hotelListAdapter);
        // The item count matches the rows shown, from 0 to 4.
        groupAdapter.setItemCount(browseHotels.size());

        adapterInfo = new AdapterInfo.Builder()
                .buildAdapter(groupAdapter)
                .buildShowByDefault(true)
                .buildHasHeader(true)
                .buildHeaderCreator(headerCreator)
                .build();
        // 手动控制 HeaderView 的显示和隐藏
        adapterInfo.mShow = !browseHotels.isEmpty();
        // Both flags use the same test, so an empty list hides the section and its header
        // together.
        adapterInfo.mShowHeaderWhenEmpty = !browseHotels.isEmpty();
    }

    @Override
    public void onResponse(int uniqueId, String tag, ResponseModel responseModel, boolean success) {
        super.onResponse(uniqueId, tag, responseModel, success);
        if (isDetached() || getDetailWrapper() == null) {
            return;
        }

        // Responses are ignored until pageContext holds an innListHolder.
        if (pageContext.innListHolder == null) {
            return;
        }

        // Only a response with uniqueId 12 triggers a refresh; all others go only to super.
        if (uniqueId == 12) {
            refreshList();
        }
    }

    /**
     * 更新特色民宿列表数据
     */
    public void refreshList() {
        // Delegates directly; any guards live in updateAdapters.
        updateAdapters();
    }

    /**
     * 从HotelDetailWrapper中获取特色民宿列表数据
     */
    public void loadHotelsFromWrapper() {
        if (isDetached()) {
            return;
        }

        // Reads through pageContext directly, so pageContext must already be set when this is
        // called.
        HotelDetailWrapper detailWrapper = pageContext.detailWrapper;
        if (detailWrapper == null) {
            return;
        }

        HotelListSearchV2Response response = detailWrapper.innListResponse;
        if (response == null) {
            return;
        }

        // The old list is emptied and the wrapper's list cleared before the new list object
        // replaces both, leaving the wrapper pointing at the same new list.
        hotels.clear();
        getDetailWrapper().clearInnHotelsList();

        // 转换成 WiseHotelInfoViewModel 列表
        hotels = WiseHotelInfoViewModel.transResponseModelToViewModelList(response.hotelInfoList);
        getDetailWrapper().innHotelsList = hotels;
    }


    /**
     * 应用营销标签/角标数据
     *
     * @param response 营销标签/角标数据
     */
    public void applyIncentives(HotelListIncentiveResponse response) {
        if (isDetached()) {
            return;
        }
        if (response == null) {
            return;
        }
        // Incentives that arrive before any hotels are loaded are dropped, not stored for later.
        if (hotels.isEmpty()) {
            return;
        }
        // 应用营销标签/角标数据
        for (WiseHotelInfoViewModel viewModel : hotels) {
            // Matches by hotel id in a nested loop. Each view model takes the last matching entry
            // in hotelAdditionalList, and view models with no match keep their previous value.
            int hotelId = viewModel.hotelBasicInfo.hotelID;
            for (HotelAdditional hotelAdditional : response.hotelAdditionalList) {
                if (hotelId == hotelAdditional.hotelID) {
                    viewModel.hotelAdditionalModel = hotelAdditional;
                }
            }
        }
        // Both adapters are notified because the rows render through hotelListAdapter inside
        // groupAdapter.
        hotelListAdapter.notifyDataSetChanged();
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in the module and the
     * wrapper.
     */
    public ArrayList<WiseHotelInfoViewModel> getHotels() {
        return hotels;
    }

    /**
     * Rebuilds the four-row slice, sets up the list adapter from the wrapper, updates the show
     * flags and refreshes the host. It needs onPageBound to have run, because it uses
     * hotelListAdapter, groupAdapter and adapterInfo, and it needs a non-null pageContext wrapper.
     */
    private void updateAdapters() {
        if (isDetached()) {
            return;
        }

        HotelDetailWrapper detailWrapper = pageContext.detailWrapper;
        List<WiseHotelInfoViewModel> browseHotels = new ArrayList<>();
        if (hotels != null && hotels.size() > 0) {
            browseHotels = hotels.subList(0, Math.min(hotels.size(), 4));
        }
        hotelListAdapter.setData(browseHotels);
        hotelListAdapter.setIsOversea(detailWrapper.isOverseaHotel());
        hotelListAdapter.setSourceTag(1);
        groupAdapter.setListAdapter(hotelListAdapter);

        hotelListAdapter.setNeedShowWalkDriveDistanceInDetailPage(detailWrapper.needShowWalkDriveDistance());
        hotelListAdapter.notifyDataSetChanged();

        // 手动控制 HeaderView 的显示和隐藏
        adapterInfo.mShow = !browseHotels.isEmpty();
        adapterInfo.mShowHeaderWhenEmpty = !browseHotels.isEmpty();

        // Keeps the wrapper's reference in step with the current list.
        getDetailWrapper().innHotelsList = hotels;

        refreshAdapter();
    }


    @Override
    public void onItemClick2(GroupListAdapter groupAdapter, PinnedHeaderCtripBottomRefreshListView listView, AdapterView<?> parent, View view, int position, long id) {
        if (listView == null || groupAdapter == null || parent == null) {
            return;
        }
        // Converts the ListView position to group-adapter coordinates by removing the ListView's
        // own header rows; for example, position 9 with 1 header row gives 8.
        int realPosition = position - listView.getHeaderViewsCount();
        AdapterInfo currentAdapterInfo = groupAdapter.getCurrentAdapterInfo(realPosition);
        // Taps that fall in another module's section are ignored.
        if (currentAdapterInfo == null || currentAdapterInfo != adapterInfo) {
            return;
        }

        // Offset within this section, minus one for the section header: with startIndex 5,
        // realPosition 8 gives 3, then 2, which is the third hotel row.
        int index = realPosition - adapterInfo.startIndex;
        if (adapterInfo.mHasHeader) {
            index -= 1;
        }
        // Rejects indexes at or past the end of this section's rows.
        if (this.groupAdapter.getCount() <= 0 || index >= this.groupAdapter.getCount()) {
            return;
        }
        if (pageContext != null) {
            // The click is logged before the item's type is checked.
            HotelDetailViewUtils.logSameHouseClick(pageContext.detailWrapper, 0);
        }
        Object item = this.groupAdapter.getItem(index);
        if (item instanceof WiseHotelInfoViewModel) {
            openHotelDetail((WiseHotelInfoViewModel) item);
        }
    }

    // 点击某个酒店时打开其详情页
    private void openHotelDetail(WiseHotelInfoViewModel hotelViewModel) {
        HotelDetailWrapper wrapper = pageContext.detailWrapper;
        if (wrapper == null) {
            return;
        }
        int hotelIdInt = hotelViewModel.hotelBasicInfo.hotelID;

        // The new request starts as a copy of the current page's request; the fields below then
        // override it for the tapped hotel.
        HotelDetailPageRequest hotelDetailPageRequest = wrapper.duplicatePageRequest();
        hotelDetailPageRequest.hotelId = hotelIdInt;
        hotelDetailPageRequest.hotel = hotelViewModel;

        hotelDetailPageRequest.isOnPeacockVersion = true;
        hotelDetailPageRequest.startPriceRoomInfo = HotelListUtils.getStartPriceRoomInfo(hotelViewModel);
        hotelDetailPageRequest.minPriceRoomTraceInfo = hotelViewModel.minPriceRoomTraceInfo;
        hotelDetailPageRequest.minPriceRoomTraceInfo2 = hotelViewModel.minPriceRoomTraceInfo2;
        hotelDetailPageRequest.isFromList = true;
        hotelDetailPageRequest.isFromListForCouponPrice = true;
        hotelDetailPageRequest.isFromUrl = false;
        hotelDetailPageRequest.landmark = "";
        hotelDetailPageRequest.positionRemark = "";
        hotelDetailPageRequest.isSetLocation = false;
        hotelDetailPageRequest.isEmptySearch = true;
        hotelDetailPageRequest.needShowWalkDriveDistance = wrapper.needShowWalkDriveDistance();
        hotelDetailPageRequest.isFromPositionLocation = wrapper.isFromPositionLocation();
        if (groupAdapter.getListAdapter() != null) {
            int orderIndex = groupAdapter.getListAdapter().getPosition(hotelViewModel);
            // The hotel's position in the list adapter plus 10000; for example, the third hotel
            // (index 2) becomes 10002.
            hotelDetailPageRequest.hotelPosition = orderIndex + 10000;
        }
        hotelDetailPageRequest.sourceTag = "hotel_detail_inn";

        HotelDetailBusProxy.startHotelDetailActivity(null, getFragment(), hotelDetailPageRequest, -1);
    }

    @Override
    protected boolean canAttach() {
        // Always allows attaching; whether the section shows is controlled instead by the mShow
        // flags.
        return true;
    }

    /**
     * Opens the surrounding-area page titled with the header title, with serviceMap set to 22.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a wrapper the tap does nothing. remarkText is read at click time, so the
            // opened page gets the same title as the header.
            if (getDetailWrapper() == null) {
                return;
            }
            DetailTagExtendServiceBasicInfo extendServiceInfo = new DetailTagExtendServiceBasicInfo();
            extendServiceInfo.serviceDisplayName = remarkText;
            extendServiceInfo.serviceMap = 22;

            HotelDetailViewUtils.showAroundFragment(getDetailWrapper(), extendServiceInfo, getFragment());
        }
    };

}
