/*
 * Carries the settings a hotel map screen starts from, and is filled in one place. A caller chains
 * the nested builder's setters, and each setter writes one field (three for the inquire type)
 * straight into a single config object; build() then hands that object back. Setters turn null
 * strings into "" and null lists into empty lists, and they copy any list they are given, so the
 * string and list getters never return null. Object fields such as the coordinates, the room
 * filter and the map info stay null unless they are set. Serializing the object succeeds only if
 * every non-null object it holds is serializable too.
 */
package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelDetailMapInfo;
import ctrip.android.hotel.contract.model.HotelpPlaceInformation;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.map.CtripMapLatLng;

/**
 * What the hotel map screen opens with: the hotel, its coordinates and address, the stay, the room
 * filter, the first POI tab and how POIs are searched. Built with {@link HotelDetailMapConfigBuilder}
 * and passed to the screen as a Serializable extra.
 */
public class HotelDetailMapInitConfig implements Serializable {

    /** How the map looks for places: not at all, a scene or place (one, several, a POI), or the user's own place. */
    public enum MapInquireType {
        /**
         * Java serializes enum constants by name, so a config holding one of these reads back only
         * while that constant keeps its name. Renaming or removing a constant breaks deserializing
         * objects written with it.
         */
        None, Scene, Place, PlaceMe, SearchSceneOne, SearchSceneMulti, SearchScenePOI,
        SearchPlaceOne, SearchPlaceMulti, SearchPlacePOI
    }

    /**
     * Every String field starts as "" and every list as an empty ArrayList, so a config built with
     * no setters still gives non-null strings and lists. The int fields start at 0 and the
     * booleans at false, except where noted below.
     */
    private int hotelDataType = 0;
    private String hotelName = "";
    private String hotelEnName = "";
    private String hotelCNName = "";
    private int hotelId = 0;
    private int cityId = 0;
    private String cityName = "";
    private boolean isTodayBeforeDawn = false;
    private String hotelAddress = "";
    private String localAddress = "";
    private String sosoUrl = "";
    /**
     * Starts at -1 rather than 0, so an unset value differs from index 0. The builder stores
     * whatever int it gets, without a range check.
     */
    private int poiTabIndex = -1;
    private int poiType = 0;
    private int hotelPageType = 0;
    private List<HotelpPlaceInformation> placeList = new ArrayList<>();
    private String checkInDate = "";
    private String checkOutDate = "";
    private String hotelMinPrice = "";
    /**
     * Unlike the string fields, this field, the coordinates, the map info and the room filter have
     * no default and stay null until their setters run with a non-null value.
     */
    private HotelContentDictionaries hotelMinPriceSale;
    private boolean isOversea = false;
    private String firstLineIconUrl = "";
    private String firstLineTextInfo = "";
    private String poiLocation = "";
    private BasicCoordinate startCoordinate;
    private String startPointName = "";
    private HotelDetailMapInfo hotelDetailMapInfo;
    private HotelRoomFilterRoot roomFilterRoot;
    private int roomQuantity = 0;
    private List<BasicCoordinate> coordinateItemList = new ArrayList<>();
    private List<CtripMapLatLng> polyPoints = new ArrayList<>();
    private boolean isShowHomeStayAddress = false;
    private boolean isFromUrl = false;
    private boolean isFromMyCtrip = false;
    /**
     * This is the one boolean that starts true: the POI tab shows unless buildIsShowPOITab(false)
     * is called.
     */
    private boolean isShowPOITab = true;
    /**
     * These are three separate coordinate slots. This class never converts between them or checks
     * that they agree, so each stays null unless its own setter is called.
     */
    private BasicCoordinate ggCoordinate;
    private BasicCoordinate gdCoordinate;
    private BasicCoordinate bdCoordinate;
    /**
     * Defaults to Scene when buildMapInquireType is never called. Passing null to that setter
     * gives None instead, so "never set" and "set to null" lead to different types.
     */
    private MapInquireType mapInquireType = MapInquireType.Scene;
    private BasicCoordinate poiPosition;
    private String poiName = "";
    private String telphone = "";
    private String startPrice = "";
    private boolean isAnchoreTraffic = false;

    public int getHotelDataType() {
        return hotelDataType;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelEnName() {
        return hotelEnName;
    }

    public String getHotelCNName() {
        return hotelCNName;
    }

    public int getHotelId() {
        return hotelId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isTodayBeforeDawn() {
        return isTodayBeforeDawn;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public String getSosoUrl() {
        return sosoUrl;
    }

    public int getPoiTabIndex() {
        return poiTabIndex;
    }

    public int getPoiType() {
        return poiType;
    }

    public int getHotelPageType() {
        return hotelPageType;
    }

    public List<HotelpPlaceInformation> getPlaceList() {
        // Hands back the stored list itself, not a copy, so adding to or clearing it changes this
        // config. The builder copied the caller's list on the way in, so the list is not shared
        // with the one passed to buildPlaceList, though the elements are.
        return placeList;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getHotelMinPrice() {
        return hotelMinPrice;
    }

    public HotelContentDictionaries getHotelMinPriceSale() {
        return hotelMinPriceSale;
    }

    public boolean isOversea() {
        return isOversea;
    }

    public String getFirstLineIconUrl() {
        return firstLineIconUrl;
    }

    public String getFirstLineTextInfo() {
        return firstLineTextInfo;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public BasicCoordinate getStartCoordinate() {
        return startCoordinate;
    }

    public String getStartPointName() {
        return startPointName;
    }

    public HotelDetailMapInfo getHotelDetailMapInfo() {
        return hotelDetailMapInfo;
    }

    public HotelRoomFilterRoot getRoomFilterRoot() {
        return roomFilterRoot;
    }

    public int getRoomQuantity() {
        return roomQuantity;
    }

    public List<BasicCoordinate> getCoordinateItemList() {
        // Like the place list, the stored list is returned directly, so any change made through it
        // alters this config.
        return coordinateItemList;
    }

    public List<CtripMapLatLng> getPolyPoints() {
        // The polyline points are also returned by reference, so any change a caller makes stays
        // in the config.
        return polyPoints;
    }

    public boolean isShowHomeStayAddress() {
        return isShowHomeStayAddress;
    }

    public boolean isFromUrl() {
        return isFromUrl;
    }

    public boolean isFromMyCtrip() {
        return isFromMyCtrip;
    }

    public boolean getIsShowPOITab() {
        return isShowPOITab;
    }

    public BasicCoordinate getGgCoordinate() {
        return ggCoordinate;
    }

    public BasicCoordinate getGdCoordinate() {
        return gdCoordinate;
    }

    public BasicCoordinate getBdCoordinate() {
        return bdCoordinate;
    }

    public MapInquireType getMapInquireType() {
        return mapInquireType;
    }

    /** The place the POI search starts from, or null. */
    public BasicCoordinate getPoiPosition() {
        return poiPosition;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getTelphone() {
        return telphone;
    }

    /** The lowest room price to show with the hotel, "" when unknown. */
    public String getStartPrice() {
        return startPrice;
    }

    /** Whether the map opens anchored on the traffic tab. */
    public boolean isAnchoreTraffic() {
        return isAnchoreTraffic;
    }

    /** Collects the settings of a map screen; each build call sets one of them. */
    public static class HotelDetailMapConfigBuilder {
        /**
         * The builder owns a single config from construction on, and every setter writes into it
         * at once. There is no later step that validates or assembles the fields.
         */
        private final HotelDetailMapInitConfig config = new HotelDetailMapInitConfig();

        public HotelDetailMapConfigBuilder buildHotelDataType(int value) {
            config.hotelDataType = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildHotelName(String value) {
            // Null becomes "", so getHotelName never returns null, while an empty string passed in
            // is stored as is. The other String setters follow the same rule.
            config.hotelName = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildHotelEnName(String value) {
            config.hotelEnName = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildHotelCNName(String value) {
            config.hotelCNName = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildHotelId(int value) {
            // Ints are stored without checks, so a negative or zero id is kept as given.
            config.hotelId = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildCityId(int value) {
            config.cityId = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildCityName(String value) {
            config.cityName = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildIsTodayBeforeDawn(boolean value) {
            config.isTodayBeforeDawn = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildHotelAddress(String value) {
            config.hotelAddress = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildLocalAddress(String value) {
            config.localAddress = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildSosoUrl(String value) {
            config.sosoUrl = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildPoiTabIndex(int value) {
            config.poiTabIndex = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildPoiType(int value) {
            config.poiType = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildHotelPageType(int value) {
            config.hotelPageType = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildPlaceList(List<HotelpPlaceInformation> value) {
            // Copies into a new ArrayList, so later changes to the caller's list do not reach the
            // config, but the HotelpPlaceInformation elements themselves are shared. Null gives an
            // empty list rather than keeping null.
            config.placeList = value == null ? new ArrayList<>() : new ArrayList<>(value);
            return this;
        }

        public HotelDetailMapConfigBuilder buildCheckInDate(String value) {
            config.checkInDate = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildCheckOutDate(String value) {
            config.checkOutDate = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildHotelMinPrice(String value) {
            config.hotelMinPrice = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildHotelMinPriceSale(HotelContentDictionaries value) {
            // Stored as given, null included. Unlike the strings there is no fallback, so readers
            // of getHotelMinPriceSale must handle null.
            config.hotelMinPriceSale = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildIsOversea(boolean value) {
            config.isOversea = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildFirstLineIconUrl(String value) {
            config.firstLineIconUrl = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildFirstLineTextInfo(String value) {
            config.firstLineTextInfo = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildPoiLocation(String value) {
            config.poiLocation = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildStartCoordinate(BasicCoordinate value) {
            config.startCoordinate = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildStartPointName(String value) {
            config.startPointName = value == null ? "" : value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildHotelDetailMapInfo(HotelDetailMapInfo value) {
            config.hotelDetailMapInfo = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildRoomFilterRoot(HotelRoomFilterRoot value) {
            config.roomFilterRoot = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildRoomQuantity(int value) {
            // Stored without checks; the field stays 0 if this setter is never called.
            config.roomQuantity = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildCoordinateItemList(List<BasicCoordinate> value) {
            config.coordinateItemList = value == null ? new ArrayList<>() : new ArrayList<>(value);
            return this;
        }

        public HotelDetailMapConfigBuilder buildPolyPoints(List<CtripMapLatLng> value) {
            // Follows the same copy rule as the place list: a new ArrayList for any input, and an
            // empty one for null.
            config.polyPoints = value == null ? new ArrayList<>() : new ArrayList<>(value);
            return this;
        }

        public HotelDetailMapConfigBuilder buildIsShowHomeStayAddress(boolean value) {
            config.isShowHomeStayAddress = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildIsFromUrl(boolean value) {
            config.isFromUrl = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildIsFromMyCtrip(boolean value) {
            config.isFromMyCtrip = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildIsShowPOITab(boolean value) {
            // Only needed to hide the tab, since the field already starts true.
            config.isShowPOITab = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildGGCoordinate(BasicCoordinate value) {
            config.ggCoordinate = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildGDCoordinate(BasicCoordinate value) {
            config.gdCoordinate = value;
            return this;
        }

        public HotelDetailMapConfigBuilder buildBDCoordinate(BasicCoordinate value) {
            config.bdCoordinate = value;
            return this;
        }

        /** The inquire type with the place it starts from and that place's name. */
        public HotelDetailMapConfigBuilder buildMapInquireType(MapInquireType type, BasicCoordinate position, String name) {
            // Example: buildMapInquireType(null, p, null) sets the type to None, the position to p
            // and the name to "". The type never falls back to the Scene default here.
            config.mapInquireType = type == null ? MapInquireType.None : type;
            // The position is written even when it is null, so a second call replaces the first
            // call's position and name as well as its type.
            config.poiPosition = position;
            config.poiName = name == null ? "" : name;
            return this;
        }

        public HotelDetailMapInitConfig build() {
            // Returns the builder's one config instance, not a copy. Calling setters after build()
            // changes the object already returned, and calling build() twice gives the same
            // object.
            return config;
        }
    }
}
