package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.io.Serializable;

import ctrip.android.hotel.contract.model.BasicCoordinate;

/** What the hotel map page shows: the hotel, its coordinates and the route start. */
public class HotelMapPoiCacheBean implements Serializable {
    public boolean isShowPoiSearch = true;
    public String latitude = "";
    public String longitude = "";
    public String latitudeGoogle = "";
    public String longitudeGoogle = "";
    public String latitudeBaidu = "";
    public String longtitudeBaidu = "";
    public String hotelName = "";
    public String startPrice = "";
    public String hotelEnName = "";
    public int cityId;
    public int hotelId;
    public String hotelAddress = "";
    public String hotelLocalAddress = "";
    public int hotelPageType = 1;
    public boolean mIsFromInn;
    public String mSourceTag = "";
    public String channelTag = "";
    public String hotelAdditionalInfo = "";
    public int hotelDataType = 1;
    public String checkInDate = "";
    public String checkOutDate = "";
    public boolean isTodayBeforeDawn;
    public boolean isSameCity;
    public boolean isOnPeacockVersion;
    public String mPoiLocation = "";
    public BasicCoordinate mStartCoordModel;
    public String startPointName = "";
    public String cityName = "";
    public String telphone = "";
    public boolean isOrderDetail;
    public String netHotUrl = "";
    public boolean needShowWalkDriveDistance;
    public boolean isFromUrl;
    /** The sub channel of the page, taken from its channel tag. */
    public String subChannel = "";
    /** The room filter of the detail page the map was opened from; null when it passed none. */
    public ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot hotelDetailPageRoomFilter;

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }
}
