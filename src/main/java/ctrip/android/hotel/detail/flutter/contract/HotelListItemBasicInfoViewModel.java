/*
 * Holds the basic facts of one hotel list item as a bean: numeric type codes, ids, star and medal
 * values, a version flag and coordinates. Each setter stores its value without checking it and
 * each getter returns it, so any boxed field can hold null. Numbers start at 0, flags at false and
 * coordinates at 0.0, so a new instance has hotel id 0 and sits at latitude and longitude zero.
 */
package ctrip.android.hotel.detail.flutter.contract;

public class HotelListItemBasicInfoViewModel {
    /**
     * The type codes start at 0. This class gives no meaning to any value, so the mapping of each
     * code lies with the code that sets it.
     */
    private Integer hotelDataType = 0;
    private Integer hotelPriceType = 0;
    private Integer hotelSourceType = 0;
    private Integer hotelID = 0;
    private Integer cityID = 0;
    private Integer starEType = 0;
    private Boolean hasLicenseStar = false;
    private Boolean nonStandardHotel = false;
    private Integer medalType = 0;
    private Boolean lbgfVersionB = false;
    private Integer hourRoomType = 0;
    /**
     * The coordinates are boxed Doubles with no range check, so a latitude outside -90 to 90 or a
     * longitude outside -180 to 180 can be stored.
     */
    private Double latitude = 0d;
    private Double longitude = 0d;

    public Integer getHotelDataType() {
        return hotelDataType;
    }

    public void setHotelDataType(Integer value) {
        this.hotelDataType = value;
    }

    public Integer getHotelPriceType() {
        return hotelPriceType;
    }

    public void setHotelPriceType(Integer value) {
        this.hotelPriceType = value;
    }

    public Integer getHotelSourceType() {
        return hotelSourceType;
    }

    public void setHotelSourceType(Integer value) {
        this.hotelSourceType = value;
    }

    public Integer getHotelID() {
        return hotelID;
    }

    public void setHotelID(Integer value) {
        this.hotelID = value;
    }

    public Integer getCityID() {
        return cityID;
    }

    public void setCityID(Integer value) {
        this.cityID = value;
    }

    public Integer getStarEType() {
        return starEType;
    }

    public void setStarEType(Integer value) {
        this.starEType = value;
    }

    public Boolean getHasLicenseStar() {
        return hasLicenseStar;
    }

    public void setHasLicenseStar(Boolean value) {
        this.hasLicenseStar = value;
    }

    public Boolean getNonStandardHotel() {
        return nonStandardHotel;
    }

    public void setNonStandardHotel(Boolean value) {
        this.nonStandardHotel = value;
    }

    public Integer getMedalType() {
        return medalType;
    }

    public void setMedalType(Integer value) {
        this.medalType = value;
    }

    public Boolean getLbgfVersionB() {
        return lbgfVersionB;
    }

    public void setLbgfVersionB(Boolean value) {
        this.lbgfVersionB = value;
    }

    public Integer getHourRoomType() {
        return hourRoomType;
    }

    public void setHourRoomType(Integer value) {
        this.hourRoomType = value;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double value) {
        this.latitude = value;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double value) {
        this.longitude = value;
    }
}
