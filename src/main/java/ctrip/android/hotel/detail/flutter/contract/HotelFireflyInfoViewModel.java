/*
 * Holds the firefly popup's data as a bean: a flag, a red packet category, display strings for
 * hotel, price, red packet and button, the hotel, city, master hotel and product ids, and
 * advertise tags. Each getter returns the stored value and each setter replaces it without any
 * check, so any field can end up holding null. Strings start empty, numbers start at 0 and the
 * flag starts false, so a new instance has hasFirefly false and blank texts.
 */
package ctrip.android.hotel.detail.flutter.contract;

/**
 * The firefly popup: a random red packet of this hotel, or a similar hotel with a surprise
 * red packet; its hotel, price, red packet text and button.
 */
public class HotelFireflyInfoViewModel {
    /**
     * Starts false. It is boxed, so it can be set to null, and a reader that unboxes it must check
     * for null first.
     */
    private Boolean hasFirefly = false;
    /**
     * Starts at 0. Nothing in this class interprets the value, so the meaning of each category
     * lies with the code that sets and reads it.
     */
    private Integer redPacketCategory = 0;
    private String title = "";
    private String hotelName = "";
    private String redPacketText = "";
    private String redPacketValue = "";
    private String hotelLogo = "";
    private String hotelPriceCurrency = "";
    /**
     * The price and its currency are kept as separate strings, and nothing in this class parses
     * either one as a number.
     */
    private String hotelPrice = "";
    private String cashBackInfo = "";
    private String buttonText = "";
    /**
     * The ids are boxed Integers that start at 0, so a reader may see 0 when an id was never set,
     * or null when it was set to null.
     */
    private Integer hotelID = 0;
    private Integer cityID = 0;
    private Integer masterHotelID = 0;
    private Integer productID = 0;
    /**
     * The only field left null by default, so check it before reading its tags.
     */
    private HotelTagsEntity advertiseTags = null;

    public Boolean getHasFirefly() {
        return hasFirefly;
    }

    public void setHasFirefly(Boolean value) {
        hasFirefly = value;
    }

    public Integer getRedPacketCategory() {
        return redPacketCategory;
    }

    public void setRedPacketCategory(Integer value) {
        redPacketCategory = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String value) {
        hotelName = value;
    }

    public String getRedPacketText() {
        return redPacketText;
    }

    public void setRedPacketText(String value) {
        redPacketText = value;
    }

    public String getRedPacketValue() {
        return redPacketValue;
    }

    public void setRedPacketValue(String value) {
        redPacketValue = value;
    }

    public String getHotelLogo() {
        return hotelLogo;
    }

    public void setHotelLogo(String value) {
        hotelLogo = value;
    }

    public String getHotelPriceCurrency() {
        return hotelPriceCurrency;
    }

    public void setHotelPriceCurrency(String value) {
        hotelPriceCurrency = value;
    }

    public String getHotelPrice() {
        return hotelPrice;
    }

    public void setHotelPrice(String value) {
        hotelPrice = value;
    }

    public String getCashBackInfo() {
        return cashBackInfo;
    }

    public void setCashBackInfo(String value) {
        cashBackInfo = value;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String value) {
        buttonText = value;
    }

    public Integer getHotelID() {
        return hotelID;
    }

    public void setHotelID(Integer value) {
        hotelID = value;
    }

    public Integer getCityID() {
        return cityID;
    }

    public void setCityID(Integer value) {
        cityID = value;
    }

    public Integer getMasterHotelID() {
        return masterHotelID;
    }

    public void setMasterHotelID(Integer value) {
        masterHotelID = value;
    }

    public Integer getProductID() {
        return productID;
    }

    public void setProductID(Integer value) {
        productID = value;
    }

    public HotelTagsEntity getAdvertiseTags() {
        return advertiseTags;
    }

    public void setAdvertiseTags(HotelTagsEntity value) {
        advertiseTags = value;
    }
}
