package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/**
 * The hotel's star, its opening and renovation years and its coordinates.
 */
public class HotelActiveInformation extends CtripBusinessBean implements Cloneable {
    public HotelStarTypeEnum starEType = HotelStarTypeEnum.NULL;
    public boolean isLicenseStar = false;
    public String openYear = "";
    public String fitmentYear = "";
    public ArrayList<BasicCoordinate> coordinateItemList = new ArrayList<>();
    public int superStar = 0;
    public String familyRecoPercent = "";
    public String familyRecoPercentTwo = "";
    public int roomID = 0;
    public String sosoUrl = "";
    /** The hotel's cheapest room. */
    public MinPriceRoomItem minPriceRoomItem = new MinPriceRoomItem();
}
