package ctrip.android.hotel.sender.service.business.list;

import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.business.CtripBusinessBean;

/**
 * Opens the hotel map from only a hotel id: asks the detail service for the hotel and keeps what the
 * map needs (name, city, address, position, oversea flag, data type) from the answer.
 */
public class HotelDetailMapEntranceWrapper {
    private final int hotelId;
    private final String checkInDate;
    private final String checkOutDate;

    private String hotelName = "";
    private String cityId = "";
    private String hotelAddress = "";
    private String latitude = "";
    private String longitude = "";
    private boolean isOverSea;
    private int hotelDataType = 1;

    public HotelDetailMapEntranceWrapper(int hotelId, String checkInDate, String checkOutDate) {
        this.hotelId = hotelId;
        this.checkInDate = checkInDate == null ? "" : checkInDate;
        this.checkOutDate = checkOutDate == null ? "" : checkOutDate;
    }

    /** The detail request of the hotel for the stay. */
    public CtripBusinessBean buildRequest() {
        HotelDetailSearchV2Request request = new HotelDetailSearchV2Request();
        request.hotelID = hotelId;
        request.htlBasicFilterParams.checkInDate = checkInDate;
        request.htlBasicFilterParams.checkOutDate = checkOutDate;
        return request;
    }

    /** Keeps the hotel's map data from the detail answer; any other bean is ignored. */
    public void handle(Object responseBean) {
        if (!(responseBean instanceof HotelDetailSearchV2Response)) {
            return;
        }
        HotelDetailSearchV2Response response = (HotelDetailSearchV2Response) responseBean;
        hotelName = response.hotelBasicInfo.hotelName;
        cityId = String.valueOf(response.hotelBasicInfo.cityID);
        hotelAddress = response.hotelBasicInfo.hotelAddress;
        hotelDataType = response.hotelBasicInfo.hotelDataType;
        isOverSea = hotelDataType == 2;
        if (!response.hotelActiveInfo.coordinateItemList.isEmpty()) {
            BasicCoordinate coordinate = response.hotelActiveInfo.coordinateItemList.get(0);
            latitude = coordinate.latitude;
            longitude = coordinate.longitude;
        }
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public boolean getIsOverSea() {
        return isOverSea;
    }

    public int getmHotelDataType() {
        return hotelDataType;
    }
}
