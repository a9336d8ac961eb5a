package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * The hotel's identity and place: ids, city, names, address, zone, data type and time zone.
 */
public class HotelBasicInformation extends CtripBusinessBean implements Cloneable {
    public int hotelID = 0;
    public int masterHotelID = 0;
    public int cityID = 0;
    public String cityName = "";
    public String hotelName = "";
    public String hotelENName = "";
    public String hotelCNName = "";
    public String hotelAddress = "";
    public int zoneID = 0;
    public String zoneName = "";
    /** 1: a hotel at home, 2: a hotel abroad. */
    public int hotelDataType = 0;
    /** Hours between the hotel's time and the time at home; 0 when the same. */
    public int timeZone = 0;
    public int hotelAdditionalType = 0;
    public int brandID = 0;
    /** The hotel's first picture. */
    public String hotelURL = "";
    public int hotelPriceType = 0;
    public int hotelSourceType = 0;
    public int medalType = 0;
    public String shortVideoUrl = "";
    /** Status bits of the hotel (0x20000 and 0x80000: prime hotel). */
    public long hotelStatusBitMap = 0;
    public String homeStayShowAddress = "";
    public String hotelBigURL = "";
    public String hotelLocalLanguageAddress = "";
    public String hotelMapURL = "";
    public String locationName = "";
    public String nearLandmark = "";
    public String sellerShowUrl = "";
    /** The hotel's name in the Chinese resource (as opposed to the display name). */
    public String resourceCNName = "";
    public boolean isShowHomeStayAddress = false;
}
