/*
 * Holds the values the date bar shows; it only stores them and computes nothing, so nights, rooms
 * and dates are not checked against each other. Each date comes in three parallel string forms
 * (raw, described, simple), and setting one does not update the others. All fields are boxed types
 * or strings with non-null defaults, and every setter accepts null.
 */
package ctrip.android.hotel.detail.flutter.contract;

/**
 * The check-in/check-out bar: dates with their descriptions, nights, rooms and guests, the
 * before-dawn tip, its style (1 flagship, 2 presale or long rent, 3 hour room) and page type.
 */
public class HotelDetailCheckDateViewModel {
    private String checkInDate = "";
    private String checkInDateDesc = "";
    /**
     * Kept separately from checkInDate and checkInDateDesc; callers that change the date must set
     * all three forms to keep them consistent.
     */
    private String checkInDateSimpleFormat = "";
    private String checkOutDate = "";
    private String checkOutDateDesc = "";
    private String checkOutDateSimpleFormat = "";
    /**
     * Boxed Boolean, so null can be stored, and unboxing a stored null throws a
     * NullPointerException.
     */
    private Boolean beforeDawn = false;
    private String beforeDawnTip = "";
    /**
     * Night count, not derived from the two dates: a check-in and check-out one day apart still
     * read as 0 nights until setDay is called.
     */
    private Integer day = 0;
    /**
     * Defaults to 1 while day and personCount default to 0, so a freshly built model reads one
     * room, zero nights and zero guests.
     */
    private Integer quantity = 1;
    private Integer personCount = 0;
    private String roomCountTip = "";
    private String roomCountIcon = "";
    /**
     * Starts at 0, which is none of the style values listed above.
     */
    private Integer style = 0;
    private String riskWarnings = "";
    private Integer lowPriceVersion = 0;
    private Integer pageType = 0;

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String value) {
        checkInDate = value;
    }

    public String getCheckInDateDesc() {
        return checkInDateDesc;
    }

    public void setCheckInDateDesc(String value) {
        checkInDateDesc = value;
    }

    public String getCheckInDateSimpleFormat() {
        return checkInDateSimpleFormat;
    }

    public void setCheckInDateSimpleFormat(String value) {
        checkInDateSimpleFormat = value;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String value) {
        checkOutDate = value;
    }

    public String getCheckOutDateDesc() {
        return checkOutDateDesc;
    }

    public void setCheckOutDateDesc(String value) {
        checkOutDateDesc = value;
    }

    public String getCheckOutDateSimpleFormat() {
        return checkOutDateSimpleFormat;
    }

    public void setCheckOutDateSimpleFormat(String value) {
        checkOutDateSimpleFormat = value;
    }

    public Boolean getBeforeDawn() {
        return beforeDawn;
    }

    public void setBeforeDawn(Boolean value) {
        beforeDawn = value;
    }

    public String getBeforeDawnTip() {
        return beforeDawnTip;
    }

    public void setBeforeDawnTip(String value) {
        beforeDawnTip = value;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer value) {
        day = value;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer value) {
        quantity = value;
    }

    public Integer getPersonCount() {
        return personCount;
    }

    public void setPersonCount(Integer value) {
        personCount = value;
    }

    public String getRoomCountTip() {
        return roomCountTip;
    }

    public void setRoomCountTip(String value) {
        roomCountTip = value;
    }

    public String getRoomCountIcon() {
        return roomCountIcon;
    }

    public void setRoomCountIcon(String value) {
        roomCountIcon = value;
    }

    public Integer getStyle() {
        return style;
    }

    public void setStyle(Integer value) {
        style = value;
    }

    public String getRiskWarnings() {
        return riskWarnings;
    }

    public void setRiskWarnings(String value) {
        riskWarnings = value;
    }

    public Integer getLowPriceVersion() {
        return lowPriceVersion;
    }

    public void setLowPriceVersion(Integer value) {
        lowPriceVersion = value;
    }

    public Integer getPageType() {
        return pageType;
    }

    public void setPageType(Integer value) {
        pageType = value;
    }
}
