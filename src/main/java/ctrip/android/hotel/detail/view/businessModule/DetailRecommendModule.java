package ctrip.android.hotel.detail.view.businessModule;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.ArrayList;

/**
 * Recommended (recently browsed) hotels of the detail page. On response 12 it reads the hotels of
 * the wrapper's browse response; incentive tags are then matched to them by hotel id.
 */
public class DetailRecommendModule extends HotelDetailModule {
    private ArrayList<WiseHotelInfoViewModel> hotels = new ArrayList<>();

    public void clearData() {
        hotels.clear();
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
}
