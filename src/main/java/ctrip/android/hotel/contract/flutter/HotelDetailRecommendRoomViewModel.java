/*
 * Holds the display values of a recommended room as ten private fields behind getter and setter
 * pairs that store and return values as given. Dates appear twice: as checkInDate and
 * checkOutDate, and as separate human-format strings. Prices are strings, so nothing here computes
 * days or formats money, and the caller sets each copy itself.
 */
package ctrip.android.hotel.contract.flutter;

public class HotelDetailRecommendRoomViewModel {
    private String checkInDate = "";
    private String checkOutDate = "";
    /**
     * Stored independently of the two dates, so setting the dates does not update it. A caller
     * changing the stay must set this too, for example to 2 when the dates are two days apart.
     */
    private Integer days = 0;
    private String checkInDateInHumanFormat = "";
    private String checkOutDateInHumanFormat = "";
    private String prePrice = "";
    private String price = "";
    private String taxOrTotalPriceDesc = "";
    private String roomName = "";
    private Integer priceUIStyle = 0;

    public String getCheckInDate() {
        return checkInDate;
    }

    /**
     * Any setter accepts null. Integer getters such as getDays then return null, and unboxing that
     * into an int throws NullPointerException.
     */
    public void setCheckInDate(String value) {
        this.checkInDate = value;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String value) {
        this.checkOutDate = value;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer value) {
        this.days = value;
    }

    public String getCheckInDateInHumanFormat() {
        return checkInDateInHumanFormat;
    }

    public void setCheckInDateInHumanFormat(String value) {
        this.checkInDateInHumanFormat = value;
    }

    public String getCheckOutDateInHumanFormat() {
        return checkOutDateInHumanFormat;
    }

    public void setCheckOutDateInHumanFormat(String value) {
        this.checkOutDateInHumanFormat = value;
    }

    public String getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(String value) {
        this.prePrice = value;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String value) {
        this.price = value;
    }

    public String getTaxOrTotalPriceDesc() {
        return taxOrTotalPriceDesc;
    }

    public void setTaxOrTotalPriceDesc(String value) {
        this.taxOrTotalPriceDesc = value;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String value) {
        this.roomName = value;
    }

    public Integer getPriceUIStyle() {
        return priceUIStyle;
    }

    public void setPriceUIStyle(Integer value) {
        this.priceUIStyle = value;
    }
}
