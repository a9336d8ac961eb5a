/*
 * Carries the list header state as a bean whose getters and setters store and return each value
 * unchanged. Dates and guest counts are kept as strings, so nothing here checks that check-out
 * follows check-in or that the counts are numeric. Every field starts at a non-null default except
 * the fast filter list, which starts null.
 */
package ctrip.android.hotel.detail.flutter.contract;

/**
 * The header of the hotel list: city, dates, guests, keyword, map mode, side-box feedback and
 * the fast filters.
 */
public class HotelListHeaderViewModel {
    private String cityName = "";
    private String checkInDate = "";
    private String checkOutDate = "";
    private String adultNum = "";
    private String childNum = "";
    /**
     * The selected keyword text and the keyword text are separate fields, and setting one never
     * changes the other.
     */
    private String selectedKeywordText = "";
    private String keywordText = "";
    private Boolean listMapMode = false;
    private Integer index = 0;
    private Integer hotelId = 0;
    private String sideboxFeedback = "";
    /**
     * Starts false. It is boxed, so a setter can store null, and a reader that unboxes it must
     * check for null first.
     */
    private Boolean immediateShowCalendar = false;
    /**
     * Starts null, unlike the empty defaults elsewhere, so readers must check it before iterating.
     * The getter returns the list itself, so changing that list changes this header.
     */
    private java.util.ArrayList<HotelListFilterItem> fastFilterList = null;
    /**
     * Independent of the fast filter list: setting the list never updates this flag, so the flag
     * may be true while the list is null or empty.
     */
    private Boolean hasShowFastFilter = false;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String value) {
        cityName = value;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String value) {
        checkInDate = value;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String value) {
        checkOutDate = value;
    }

    public String getAdultNum() {
        return adultNum;
    }

    public void setAdultNum(String value) {
        adultNum = value;
    }

    public String getChildNum() {
        return childNum;
    }

    public void setChildNum(String value) {
        childNum = value;
    }

    public String getSelectedKeywordText() {
        return selectedKeywordText;
    }

    public void setSelectedKeywordText(String value) {
        selectedKeywordText = value;
    }

    public String getKeywordText() {
        return keywordText;
    }

    public void setKeywordText(String value) {
        keywordText = value;
    }

    public Boolean getListMapMode() {
        return listMapMode;
    }

    public void setListMapMode(Boolean value) {
        listMapMode = value;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer value) {
        index = value;
    }

    public Integer getHotelId() {
        return hotelId;
    }

    public void setHotelId(Integer value) {
        hotelId = value;
    }

    public String getSideboxFeedback() {
        return sideboxFeedback;
    }

    public void setSideboxFeedback(String value) {
        sideboxFeedback = value;
    }

    public Boolean getImmediateShowCalendar() {
        return immediateShowCalendar;
    }

    public void setImmediateShowCalendar(Boolean value) {
        immediateShowCalendar = value;
    }

    public java.util.ArrayList<HotelListFilterItem> getFastFilterList() {
        return fastFilterList;
    }

    public void setFastFilterList(java.util.ArrayList<HotelListFilterItem> value) {
        fastFilterList = value;
    }

    public Boolean getHasShowFastFilter() {
        return hasShowFastFilter;
    }

    public void setHasShowFastFilter(Boolean value) {
        hasShowFastFilter = value;
    }
}
