/*
 * Shows the same-brand hotel list by handing almost all of the work to a
 * HotelDetailAroundInfoHolder, which owns the adapter info, the request, item clicks and visit
 * tracing. onPageBound creates the holder, and a response of request type 2 triggers
 * loadSameBrandHotels, which sends the holder's request using the wrapper's same-brand tag.
 * refreshData later takes the wrapper's same-brand list, merges extra info from the incentive
 * response stored by setIncentiveResponse, and hands both lists to the holder. Scroll and click
 * events are turned into adapter positions before being passed to the holder. Without a
 * dispatcher, canAttach returns true every time.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.android.hotel.detail.view.base.HotelDetailAroundInfoHolder;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailSameBrandModule extends HotelDetailModule {
    /**
     * Created in onPageBound; it is null before that, and most methods return early while it is.
     */
    private HotelDetailAroundInfoHolder aroundInfoHolder;
    /**
     * Set by setIncentiveResponse and read only in refreshData; it may stay null, in which case no
     * merge happens.
     */
    private HotelListIncentiveResponse incentiveResponse;

    @Override
    public void onResponse(int requestType, String url, ResponseModel responseModel, boolean isError) {
        // The boolean isError is passed to the dispatcher as a Byte of 1 or 0.
        if (ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 1) != null) {
            ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 1).accessFunc(1, new Object[]{requestType, url, responseModel, new Byte(isError ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        if (isDetached()) {
            return;
        }
        HotelDetailWrapper wrapper = getDetailWrapper();
        // loadSameBrandHotels reads the header callback from pageContext.businessHandler, so a
        // missing handler stops here.
        if (wrapper == null || pageContext.businessHandler == null) {
            return;
        }
        switch (requestType) {
            // Only request type 2 is handled; every other type is ignored.
            case 2:
                loadSameBrandHotels();
                break;
        }
    }

    @Override
    public void onScroll3(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 2) != null) {
            ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 2).accessFunc(2, new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this);
            return;
        }

        traceVisibleHotels(firstVisibleItem, visibleItemCount);
    }

    @Override
    public void onItemClick2(GroupListAdapter gLAdapter, PinnedHeaderCtripBottomRefreshListView ctripGroupList, AdapterView<?> adapterView, View view, int i, long l) {
        if (ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 3) != null) {
            ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 3).accessFunc(3, new Object[]{gLAdapter, ctripGroupList, adapterView, view, i, l}, this);
            return;
        }
        if (ctripGroupList == null || gLAdapter == null || aroundInfoHolder == null) {
            return;
        }
        // The list counts its header views in i, so they are subtracted to get the adapter
        // position; with i = 7 and 2 headers, position is 5.
        int position = i - ctripGroupList.getHeaderViewsCount();
        AdapterInfo adapterInfo = gLAdapter.getCurrentAdapterInfo(position);
        aroundInfoHolder.onItemClick(adapterInfo, position, "hotel_detail_same_brand");
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 4) != null) {
            ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 4).accessFunc(4, new Object[0], this);
            return;
        }

        // The holder gets the fragment, the wrapper and the page callback, and its adapter info
        // becomes this module's section.
        aroundInfoHolder = new HotelDetailAroundInfoHolder(pageContext.fragment, getDetailWrapper(), pageContext.businessHandler.getPageCallback());
        aroundInfoHolder.initDetailAroundAdapterInfo();
        adapterInfo = aroundInfoHolder.getAdapterInfo();
    }

    private void traceVisibleHotels(int firstVisibleItem, int visibleItemCount) {
        if (ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 5) != null) {
            ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 5).accessFunc(5, new Object[]{firstVisibleItem, visibleItemCount}, this);
            return;
        }
        // Oversea hotels and a missing wrapper are not traced.
        if (getDetailWrapper() == null || getDetailWrapper().isOverseaHotel()) { // 只统计国内的
            return;
        }

        // Both stay -1 when the holder or its adapter info is missing, so the range test below
        // never passes and nothing is traced.
        int startIndex = -1;
        int endIndex = -1;

        if (aroundInfoHolder != null && aroundInfoHolder.getAdapterInfo() != null) {
            startIndex = aroundInfoHolder.getAdapterInfo().startIndex;
            endIndex = aroundInfoHolder.getAdapterInfo().endIndex;
        }

        ArrayList<Integer> indexList = new ArrayList<Integer>();

        // The loop runs from firstVisibleItem up to but not including firstVisibleItem +
        // visibleItemCount - 1, and keeps indices above startIndex up to endIndex; with first 5,
        // count 4, start 4 and end 6, it checks 5, 6 and 7 and keeps 5 and 6.
        for (int index = firstVisibleItem; index < firstVisibleItem + visibleItemCount - 1; ++index) {

            if (startIndex < endIndex && index > startIndex && index <= endIndex)
                indexList.add(index);

        }

        // The holder is called only when at least one index was collected.
        if (aroundInfoHolder != null && indexList.size() > 0) {
            aroundInfoHolder.traceInlandWLHotelInfo(indexList);
        }
    }


    /**
     * 加载同品牌酒店
     */
    public void loadSameBrandHotels() {
        if (ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 6) != null) {
            ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 6).accessFunc(6, new Object[0], this);
            return;
        }
        if (aroundInfoHolder == null || getDetailWrapper() == null) {
            return;
        }

        // Without a same-brand tag, no request is sent and no click listener is set.
        DetailTagExtendServiceBasicInfo sameBrandModel = getDetailWrapper().getSameBrandTag();
        if (sameBrandModel != null) {
            aroundInfoHolder.sendAroundListService(sameBrandModel);
            // The header callback becomes the holder's click listener once the request has been
            // sent.
            aroundInfoHolder.setOnclickListener(pageContext.businessHandler.getHeaderCallback());
        }

    }

    public void setServiceTag(DetailTagExtendServiceBasicInfo sameBrandModel) {
        if (ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 7) != null) {
            ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 7).accessFunc(7, new Object[]{sameBrandModel}, this);
            return;
        }
        if (aroundInfoHolder == null) {
            return;
        }

        // Ignored until onPageBound has created the holder.
        aroundInfoHolder.setServicePageTagModel(sameBrandModel);
    }

    public void setIncentiveResponse(HotelListIncentiveResponse incentiveResponse) {
        if (ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 8) != null) {
            ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 8).accessFunc(8, new Object[]{incentiveResponse}, this);
            return;
        }
        // Only stored; it takes effect at the next refreshData.
        this.incentiveResponse = incentiveResponse;
    }

    public void refreshData() {
        if (ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 9) != null) {
            ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 9).accessFunc(9, new Object[0], this);
            return;
        }
        if (getDetailWrapper() == null) {
            return;
        }

        List<WiseHotelInfoViewModel> orderedList = getDetailWrapper().getSameBrandHotelList();
        if (incentiveResponse != null && incentiveResponse.hotelAdditionalList != null) {
            // The merge changes the wrapper's own list items in place before they go to the
            // holder.
            mergeAdditionalInfo(orderedList, incentiveResponse.hotelAdditionalList);
        }
        // The removed-filter list goes to the holder together with the ordered list.
        aroundInfoHolder.updateData(orderedList, getDetailWrapper().getSameBrandHotelRemovedFilterList());
    }

    private void mergeAdditionalInfo(List<WiseHotelInfoViewModel> orderedData, ArrayList<HotelAdditional> hotelAdditionalList) {
        if (ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 10) != null) {
            ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 10).accessFunc(10, new Object[]{orderedData, hotelAdditionalList}, this);
            return;
        }

        // Every item is checked against every entry; if several entries share an ID, the last one
        // wins, and an item with no match keeps its previous hotelAdditionalModel.
        for (WiseHotelInfoViewModel wiseHotelInfo : orderedData) {
            int hotelId = wiseHotelInfo.hotelBasicInfo.hotelID;
            for (HotelAdditional hotelAdditional : hotelAdditionalList) {
                if (hotelId == hotelAdditional.hotelID) {
                    wiseHotelInfo.hotelAdditionalModel = hotelAdditional;
                }
            }
        }
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 11) != null) {
            return (boolean) ASMUtils.getInterface("f221c9792a78c2e71445b6e8a29db5bf", 11).accessFunc(11, new Object[0], this);
        }
        return true;
    }

}
