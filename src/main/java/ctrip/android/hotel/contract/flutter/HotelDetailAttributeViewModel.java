/*
 * Holds the identifiers of one detail-page room as thirteen private boxed fields. Each has a
 * getter and setter pair that stores and returns the value as given, with no checks or derived
 * values. Every field starts non-null (0, 0L, false or empty), but any setter accepts null, after
 * which the matching getter returns null.
 */
package ctrip.android.hotel.contract.flutter;

/** Flutter view model: the ids that name one room of the detail page (room, rate plan, base room, hotel) and its kind. */
public class HotelDetailAttributeViewModel {
    private Integer roomID = 0;
    private String uniqueRoomCode = "";
    /**
     * The 0L literal is required, because a bare 0 is an int and cannot be boxed into a Long.
     */
    private Long checkAvID = 0L;
    private Integer shadowID = 0;
    private String ratePlanID = "";
    private Integer hotelID = 0;
    private Integer baseRoomID = 0;
    private Integer cityID = 0;
    /**
     * This is a number rather than a Boolean, unlike isPresaleRoom, so callers compare it with a
     * number.
     */
    private Integer isHourRoom = 0;
    private String baseRoomName = "";
    /**
     * Kept apart from hotelID; nothing in this class ties the two together.
     */
    private Integer roomHotelID = 0;
    private Integer hotelDataType = 0;
    private Boolean isPresaleRoom = false;

    public Integer getRoomID() {
        return roomID;
    }

    /**
     * Passing null here makes getRoomID return null, and unboxing that into an int throws
     * NullPointerException. The other boxed setters behave the same way.
     */
    public void setRoomID(Integer value) {
        this.roomID = value;
    }

    public String getUniqueRoomCode() {
        return uniqueRoomCode;
    }

    public void setUniqueRoomCode(String value) {
        this.uniqueRoomCode = value;
    }

    public Long getCheckAvID() {
        return checkAvID;
    }

    public void setCheckAvID(Long value) {
        this.checkAvID = value;
    }

    public Integer getShadowID() {
        return shadowID;
    }

    public void setShadowID(Integer value) {
        this.shadowID = value;
    }

    public String getRatePlanID() {
        return ratePlanID;
    }

    public void setRatePlanID(String value) {
        this.ratePlanID = value;
    }

    public Integer getHotelID() {
        return hotelID;
    }

    public void setHotelID(Integer value) {
        this.hotelID = value;
    }

    public Integer getBaseRoomID() {
        return baseRoomID;
    }

    public void setBaseRoomID(Integer value) {
        this.baseRoomID = value;
    }

    public Integer getCityID() {
        return cityID;
    }

    public void setCityID(Integer value) {
        this.cityID = value;
    }

    public Integer getIsHourRoom() {
        return isHourRoom;
    }

    public void setIsHourRoom(Integer value) {
        this.isHourRoom = value;
    }

    public String getBaseRoomName() {
        return baseRoomName;
    }

    public void setBaseRoomName(String value) {
        this.baseRoomName = value;
    }

    public Integer getRoomHotelID() {
        return roomHotelID;
    }

    public void setRoomHotelID(Integer value) {
        this.roomHotelID = value;
    }

    public Integer getHotelDataType() {
        return hotelDataType;
    }

    public void setHotelDataType(Integer value) {
        this.hotelDataType = value;
    }

    public Boolean getIsPresaleRoom() {
        return isPresaleRoom;
    }

    public void setIsPresaleRoom(Boolean value) {
        this.isPresaleRoom = value;
    }
}
