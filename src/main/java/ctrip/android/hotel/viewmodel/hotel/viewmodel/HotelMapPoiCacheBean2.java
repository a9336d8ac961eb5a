package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;
import java.util.HashMap;

import ctrip.android.hotel.common.HotelNeedShowWalkDriveDistance;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.CurrentPosotionEntity;
import ctrip.android.hotel.contract.model.NearbyFacilityTabInformation;
import ctrip.android.hotel.framework.map.HotelMapUtils;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.android.map.CtripMapLatLng;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

/**
 * What the hotel map screen keeps while it runs: its opening config, the POIs loaded per map type
 * and keyword (pages by POI type), which pages have arrived, the nearby hotels and their additions.
 */
public class HotelMapPoiCacheBean2 extends HotelPageCacheBean {
    public HotelDetailMapInitConfig config = new HotelDetailMapInitConfig();
    public HotelRoomFilterRoot hotelDetailPageRoomFilter;
    public int quantity = 1;
    public boolean isFromUrl = false;
    public boolean isOrderDetail = false;
    public String sosoUrl = "";
    public int mMaxSize = 0;
    /** Map type + keyword POI id to (POI type or page to POI list). */
    public HashMap<String, HashMap> mPoiArrayMap = new HashMap<>();
    /** Map type + keyword POI id to (page or POI type to "1" once arrived). */
    public HashMap<String, HashMap<String, String>> mPoiDataArrivedStateMap = new HashMap<>();
    public ArrayList<NearbyFacilityTabInformation> nearbyFacilityTabInformationArrayList = new ArrayList<>();
    public ArrayList<WiseHotelInfoViewModel> mHotelList = new ArrayList<>();
    public CurrentPosotionEntity currentPosition = new CurrentPosotionEntity();
    public HotelListIncentiveResponse listAdditionResponse;

    /** Whether hotel lists show walking and driving distances (as the last list answer said). */
    public boolean needShowWalkDriveDistance() {
        return HotelNeedShowWalkDriveDistance.getInstance().isNeedShowWalkDriveDistance();
    }

    /**
     * The hotel's coordinate in the system the service uses: GG for oversea hotels, GD otherwise;
     * taken from the coordinate list, else from the single coordinate given; never null.
     */
    public BasicCoordinate getServicetLatLng() {
        boolean oversea = config.isOversea();
        BasicCoordinate coordinate = HotelUtil.getLatLngByType(config.getCoordinateItemList(),
                oversea ? BasicCoordinateTypeEnum.GG : BasicCoordinateTypeEnum.GD);
        if (coordinate == null) {
            coordinate = oversea ? config.getGgCoordinate() : config.getGdCoordinate();
        }
        if (coordinate == null) {
            coordinate = oversea ? config.getGdCoordinate() : config.getGgCoordinate();
        }
        if (coordinate == null) {
            coordinate = config.getBdCoordinate();
        }
        return coordinate != null ? coordinate : new BasicCoordinate();
    }

    /** The hotel's point to show on the map, with the geo type of its coordinate system. */
    public CtripMapLatLng getShowLatLng() {
        BasicCoordinate coordinate = getServicetLatLng();
        GeoType type = HotelMapUtils.geoTypeOf(coordinate.coordinateEType);
        if (type == GeoType.UNKNOWN) {
            type = config.isOversea() ? GeoType.WGS84 : GeoType.GCJ02;
        }
        return new CtripMapLatLng(type, StringUtil.toDouble(coordinate.latitude), StringUtil.toDouble(coordinate.longitude));
    }
}
