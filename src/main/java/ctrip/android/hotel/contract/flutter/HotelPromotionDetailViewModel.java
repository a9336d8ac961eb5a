/*
 * One promotion line: texts, icon and date as strings, plus styleFlag and type ints starting at 0.
 */
package ctrip.android.hotel.contract.flutter;

public class HotelPromotionDetailViewModel {
    public String title = "";
    public String rightPriceDescription = "";
    public String shortDesc = "";
    public String shortDescTitle = "";
    public int styleFlag = 0;
    public String icon = "";
    public int type = 0;
    public String date = "";
}
