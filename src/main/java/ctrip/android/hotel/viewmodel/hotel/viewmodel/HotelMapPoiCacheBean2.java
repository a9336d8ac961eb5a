package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;
import java.util.HashMap;

import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.CurrentPosotionEntity;
import ctrip.android.hotel.contract.model.NearbyFacilityTabInformation;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.map.CtripMapLatLng;
import ctrip.geo.convert.GeoType;

/**
 * What the detail map page holds while it runs: its init config, the room filter and quantity of
 * the detail page, and the POIs, tabs and nearby hotels loaded so far.
 */
public class HotelMapPoiCacheBean2 extends HotelMapPoiCacheBean {
    public HotelDetailMapInitConfig config;
    public HotelRoomFilterRoot hotelDetailPageRoomFilter;
    public int quantity = 1;
    /** Page size of the nearby facility list, as the server gives it. */
    public int mMaxSize;
    public String sosoUrl = "";
    public ArrayList<NearbyFacilityTabInformation> nearbyFacilityTabInformationArrayList = new ArrayList<>();
    /** Map type + keyword POI id -> (POI type -> arrived state). */
    public HashMap<String, HashMap<String, String>> mPoiDataArrivedStateMap = new HashMap<>();
    /** Map type + keyword POI id -> (POI type -> list of POIs); the lists are read as List or ArrayList. */
    @SuppressWarnings("rawtypes")
    public HashMap<String, HashMap> mPoiArrayMap = new HashMap<>();
    /** The nearby hotels of the last list search. */
    public ArrayList<WiseHotelInfoViewModel> mHotelList = new ArrayList<>();
    public CurrentPosotionEntity currentPosition = new CurrentPosotionEntity();
    public HotelListIncentiveResponse listAdditionResponse;

    public boolean needShowWalkDriveDistance() {
        return needShowWalkDriveDistance;
    }

    /**
     * The hotel's point that the services are asked about: the Google point for oversea hotels, the
     * Gaode point otherwise; without a config point, the bean's own latitude and longitude.
     */
    public BasicCoordinate getServicetLatLng() {
        BasicCoordinate coordinate = null;
        if (config != null) {
            coordinate = config.isOversea() ? config.getGgCoordinate() : config.getGdCoordinate();
        }
        if (coordinate == null) {
            coordinate = new BasicCoordinate();
            coordinate.latitude = latitude;
            coordinate.longitude = longitude;
        }
        return coordinate;
    }

    /** The hotel's point on the map, in the coordinate system of the service point. */
    public CtripMapLatLng getShowLatLng() {
        BasicCoordinate coordinate = getServicetLatLng();
        return new CtripMapLatLng(toGeoType(coordinate.coordinateEType), toDouble(coordinate.latitude), toDouble(coordinate.longitude));
    }

    private static GeoType toGeoType(BasicCoordinateTypeEnum type) {
        if (type == BasicCoordinateTypeEnum.GG) {
            return GeoType.WGS84;
        } else if (type == BasicCoordinateTypeEnum.GD) {
            return GeoType.GCJ02;
        } else if (type == BasicCoordinateTypeEnum.BD) {
            return GeoType.BD09;
        }
        return GeoType.UNKNOWN;
    }

    private static double toDouble(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
