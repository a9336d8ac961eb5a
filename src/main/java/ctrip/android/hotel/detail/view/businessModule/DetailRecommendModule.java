package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;
import android.widget.TextView;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.android.hotel.detail.view.flagship.ServiceUpdateListener;
import ctrip.android.hotel.view.UI.list.adapter.HotelListAdapter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.ArrayList;

/**
 * Recently browsed hotels of the detail page (最近浏览酒店, the page's message 1036). On response 12 it reads the
 * hotels of the wrapper's browse response (the other hotels the user browsed in this session, newest first; without
 * them the answer is empty and the section stays hidden) and lists the first four under its title, with the
 * rows the page's other hotel list (InnHotelListModule) shows; incentive tags are then matched to them by hotel id. A
 * tapped hotel opens its own detail page through the page.
 */
public class DetailRecommendModule extends HotelDetailModule {
    private ArrayList<WiseHotelInfoViewModel> hotels = new ArrayList<>();
    private HotelListAdapter hotelListAdapter;
    private InterleavedHotelListAdapter groupAdapter;

    @Override
    protected void onPageBound() {
        super.onPageBound();
        hotelListAdapter = new HotelListAdapter(getActivity2());
        hotelListAdapter.setListener(new ServiceUpdateListener() {
            @Override
            public void onServiceUpdate(WiseHotelInfoViewModel hotel, int position) {
                if (!isDetached()) {
                    getFragment().gotoHotelDetailPage(hotel);
                }
            }
        });
        groupAdapter = new InterleavedHotelListAdapter(getActivity2());
        adapterInfo = new AdapterInfo.Builder()
                .buildAdapter(groupAdapter)
                .buildShowByDefault(true)
                .buildHasHeader(true)
                .buildHeaderCreator(new AdapterInfo.HeaderCreator("DetailRecommendModule") {
                    @Override
                    public View onCreateHeaderView() {
                        View view = View.inflate(getActivity2(), R.layout.layout_inn_hotel_list_header, null);
                        ((TextView) view.findViewById(R.id.tv_hotel_inn_hotel_list_remark)).setText("最近浏览酒店");
                        view.findViewById(R.id.tv_view_more).setVisibility(View.GONE);
                        return view;
                    }
                })
                .build();
        showHotels();
    }

    public void clearData() {
        hotels.clear();
        showHotels();
    }

    public ArrayList<WiseHotelInfoViewModel> getRecommendHotels() {
        return hotels;
    }

    @Override
    public void onResponse(int requestType, String url, ResponseModel responseModel, boolean success) {
        super.onResponse(requestType, url, responseModel, success);
        if (requestType != 12 || !isAvailable() || getDetailWrapper().browseResponse == null) {
            return;
        }
        hotels = WiseHotelInfoViewModel.transResponseModelToViewModelList(getDetailWrapper().browseResponse.hotelInfoList);
        showHotels();
    }

    public void setIncentiveResponse(HotelListIncentiveResponse response) {
        if (response == null) {
            return;
        }
        for (WiseHotelInfoViewModel viewModel : hotels) {
            for (HotelAdditional additional : response.hotelAdditionalList) {
                if (viewModel.hotelBasicInfo.hotelID == additional.hotelID) {
                    viewModel.hotelAdditionalModel = additional;
                }
            }
        }
    }

    /** The first four hotels (a row each, spacers between them); the section and its title hide without hotels. */
    private void showHotels() {
        if (adapterInfo == null) {
            return;
        }
        ArrayList<WiseHotelInfoViewModel> shown = new ArrayList<>(hotels.subList(0, Math.min(hotels.size(), 4)));
        hotelListAdapter.setData(shown);
        hotelListAdapter.setIsOversea(getDetailWrapper() != null && getDetailWrapper().isOverseaHotel());
        groupAdapter.setListAdapter(hotelListAdapter);
        groupAdapter.setItemCount(shown.isEmpty() ? 0 : shown.size() * 2 - 1);
        adapterInfo.mShow = !shown.isEmpty();
        adapterInfo.mShowHeaderWhenEmpty = !shown.isEmpty();
    }
}
