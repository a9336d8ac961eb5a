/*
 * Runs the nearby same-type hotels section of a hotel detail page through a
 * HotelDetailAroundInfoHolder that onPageBound creates and exposes as this module's adapterInfo.
 * When the response with sequence 2 arrives, the module asks the holder to load the around list
 * for the detail's same-type tag. Later, refreshAroundData copies any incentive additionals into
 * the near similar-type hotel list and hands that list to the holder. List clicks and scrolls are
 * turned into positions and passed to the holder for navigation and exposure tracing.
 * refreshAroundData calls the holder unguarded, so it needs onPageBound to have run first.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.android.hotel.detail.view.base.HotelDetailAroundInfoHolder;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class SameTypeAroundModule extends HotelDetailModule {
    private HotelDetailAroundInfoHolder aroundInfoHolder;
    private HotelListIncentiveResponse incentiveResponse;

    @Override
    public void onResponse(int seq, String method, ResponseModel responseModel, boolean isSuccess) {
        if (isDetached() || getDetailWrapper() == null || pageContext.businessHandler == null){
            return;
        }
        // Only sequence 2 starts the same-type request. Other sequences are ignored, as are calls
        // after detaching or before the business handler exists.
        if (seq == 2) {//周边同类酒店
            requestSameTypeService();
        }
    }

    @Override
    public void onScroll3(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        traceVisibleItems(firstVisibleItem, visibleItemCount);
    }

    @Override
    public void onItemClick2(GroupListAdapter groupListAdapter, PinnedHeaderCtripBottomRefreshListView target, AdapterView<?> parent, View view, int position, long id) {
        if (target != null && groupListAdapter != null && aroundInfoHolder != null) {// 周边同类酒店
            // ListView positions count header rows, so these are subtracted to get the adapter
            // index. For example, position 5 with 2 headers gives index 3.
            int lastPosition = position - target.getHeaderViewsCount();
            AdapterInfo adapterInfo = groupListAdapter.getCurrentAdapterInfo(lastPosition);
            aroundInfoHolder.onItemClick(adapterInfo, lastPosition, "hotel_detail_nearby_same_type");
        }
    }

    public void requestSameTypeService() {
        if (aroundInfoHolder == null || getDetailWrapper() == null) {
            return;
        }
        // With no same-type tag nothing is sent and the header click listener is not attached.
        DetailTagExtendServiceBasicInfo sameTypeTag = getDetailWrapper().getSameTypeTag();
        if (sameTypeTag != null) {
            aroundInfoHolder.sendAroundListService(sameTypeTag);
            aroundInfoHolder.setOnclickListener(pageContext.businessHandler.getHeaderCallback());
        }

    }

    public void bindServiceTag(DetailTagExtendServiceBasicInfo tag) {
        if (aroundInfoHolder == null) {
            return;
        }
        aroundInfoHolder.setServicePageTagModel(tag);
    }

    public void refreshAroundData() {
        if (getDetailWrapper() == null) {
            return;
        }
        List<WiseHotelInfoViewModel> nearSimilarTypeHotelList = getDetailWrapper().getNearSimilarTypeHotelList();
        // Additionals are merged only after setIncentiveResponse has supplied a response with a
        // list. Otherwise the hotel list goes to the holder unchanged.
        if (incentiveResponse != null && incentiveResponse.hotelAdditionalList != null) {
            mergeHotelAdditionals(nearSimilarTypeHotelList, incentiveResponse.hotelAdditionalList);
        }
        aroundInfoHolder.updateData(nearSimilarTypeHotelList, getDetailWrapper().getSameTypeHotelRemovedFilterList());
    }

    /**
     * Sets hotelAdditionalModel in place on each view model whose hotelID matches. If several
     * additionals share an ID, the last one in the list wins. Hotels with no match keep their
     * previous value.
     */
    private void mergeHotelAdditionals(List<WiseHotelInfoViewModel> mAdapterList, ArrayList<HotelAdditional> mHotelAdditionalList) {
        for (WiseHotelInfoViewModel adapter : mAdapterList) {
            int hotelId = adapter.hotelBasicInfo.hotelID;
            for (HotelAdditional hotelAddition : mHotelAdditionalList) {
                if (hotelId == hotelAddition.hotelID) {
                    adapter.hotelAdditionalModel = hotelAddition;
                }
            }
        }
    }

    public void setIncentiveResponse(HotelListIncentiveResponse response) {
        this.incentiveResponse = response;
    }

    @Override
    protected void onPageBound() {
        aroundInfoHolder = new HotelDetailAroundInfoHolder(getFragment(), getDetailWrapper(), pageContext.businessHandler.getPageCallback());
        aroundInfoHolder.setBusinessHandler(pageContext.businessHandler);
        aroundInfoHolder.initDetailAroundAdapterInfo();
        // Publishing the holder's adapter info through the inherited field lets the page's grouped
        // list include this section.
        adapterInfo = aroundInfoHolder.getAdapterInfo();
    }


    /**
     * 追踪列表item是否可见
     */
    private void traceVisibleItems(int firstVisiblePosition, int itemCount) {
        if (getDetailWrapper() == null) {
            return;
        }
        // With no holder or adapter info, both stay at -1. The startIndex < lastIndex test then
        // fails, so nothing is traced.
        int startIndex = -1;
        int lastIndex = -1;
        if (aroundInfoHolder != null && aroundInfoHolder.getAdapterInfo() != null) {
            startIndex = aroundInfoHolder.getAdapterInfo().startIndex;
            lastIndex = aroundInfoHolder.getAdapterInfo().endIndex;
        }
        ArrayList<Integer> traceList = new ArrayList<>();
        // Scans first to first + count - 2. Only positions after startIndex, up to endIndex, are
        // kept. For example, startIndex 8, endIndex 20, first 10 and count 5 checks 10 through 13
        // and keeps all four.
        for (int i = firstVisiblePosition; i < firstVisiblePosition + itemCount - 1; i++) {
            if (startIndex < lastIndex && i > startIndex && i <= lastIndex) {
                traceList.add(i);
            }
        }
        if (aroundInfoHolder != null && traceList.size() > 0) {// 周边同类酒店
            aroundInfoHolder.traceInlandWLHotelInfo(traceList);
        }
    }
}
