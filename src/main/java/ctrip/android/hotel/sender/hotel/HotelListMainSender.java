package ctrip.android.hotel.sender.hotel;

import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.location.CTCountryType;

import java.util.List;

/**
 * Builds the hotel list requests that the detail and map pages send.
 */
public class HotelListMainSender {

    /**
     * A list request for the hotels around a point: the city and stay, the point as a position
     * filter, the star filters, and the given hotel left out of the answer.
     */
    public static HotelListSearchV2Request buildNearByHotelRequest(int cityId, String checkInDate, String checkOutDate,
                                                                   int hotelId, CTCountryType countryType, boolean todayBeforeDawn,
                                                                   String latitude, String longitude, int pageIndex,
                                                                   List<String> starFilters, List<HotelCommonFilterData> extraFilters,
                                                                   boolean fromMap) {
        HotelListSearchV2Request request = new HotelListSearchV2Request();
        request.mapType = countryType == CTCountryType.OVERSEA ? 2 : 0;
        request.searchSetting.cityID = cityId;
        request.searchSetting.checkInDate = checkInDate;
        request.searchSetting.checkOutDate = checkOutDate;
        request.hiddenHotelID = hotelId > 0 ? String.valueOf(hotelId) : "";
        request.sortingInfo.pageIndex = pageIndex;
        if (latitude != null && !latitude.isEmpty() && longitude != null && !longitude.isEmpty()) {
            HotelCommonFilterData position = new HotelCommonFilterData();
            position.type = "3";
            position.value = latitude + "|" + longitude;
            request.queryFilter.add(position);
        }
        if (starFilters != null) {
            for (String star : starFilters) {
                HotelCommonFilterData data = new HotelCommonFilterData();
                data.filterID = star;
                request.queryFilter.add(data);
            }
        }
        if (extraFilters != null) {
            request.queryFilter.addAll(extraFilters);
        }
        return request;
    }
}
