/*
 * Keeps the coupon tip's state and texts as private fields behind plain getters and setters; no
 * method reads one field to decide another or checks a value. A new object has status 0, empty
 * strings and hotelDataType 1, and any setter accepts null.
 */
package ctrip.android.hotel.detail.flutter.contract;

/**
 * The coupon tip toast: status 1 shows it; normal and highlighted text, tip type, gif and hotel data type.
 */
public class HotelNewUserCouponTipViewModel {
    private Integer status = 0;
    private String nomalText = "";
    private String highLightText = "";
    private String couponTipType = "";
    private String gifUrl = "";
    /**
     * This Integer defaults to 1, while status defaults to 0, so an unset object does not read as
     * zero for both.
     */
    private Integer hotelDataType = 1;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer value) {
        status = value;
    }

    public String getNomalText() {
        return nomalText;
    }

    public void setNomalText(String value) {
        nomalText = value;
    }

    public String getHighLightText() {
        return highLightText;
    }

    public void setHighLightText(String value) {
        highLightText = value;
    }

    public String getCouponTipType() {
        return couponTipType;
    }

    public void setCouponTipType(String value) {
        couponTipType = value;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String value) {
        gifUrl = value;
    }

    public Integer getHotelDataType() {
        return hotelDataType;
    }

    public void setHotelDataType(Integer value) {
        hotelDataType = value;
    }
}
