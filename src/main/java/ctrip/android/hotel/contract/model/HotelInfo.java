/*
 * One listed hotel: ids and status are ints starting at 0, texts start empty, and isLicenseStar
 * starts false. coordinateItemList starts as an empty list ready for BasicCoordinate entries.
 */
package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: one listed hotel as a list-incentive request sends it. */
public class HotelInfo extends CtripBusinessBean {
    public int hotelID = 0;
    public int minPriceRoomID = 0;
    public String homeStayGroupKey = "";
    public int masterHotelID = 0;
    public int status = 0;
    public String customerPoint = "";
    public String openYear = "";
    public String fitmentYear = "";
    public boolean isLicenseStar = false;
    public int starEType = 0;
    public ArrayList<BasicCoordinate> coordinateItemList = new ArrayList<>();
    public String positionShowText = "";
}
