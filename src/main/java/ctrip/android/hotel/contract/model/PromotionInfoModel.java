/*
 * One promotion's data: an int key and amount, a deduction type, a cash-back switch, short
 * description texts, a style flag and an icon URL.
 */
package ctrip.android.hotel.contract.model;

public class PromotionInfoModel extends ctrip.business.CtripBusinessBean{
    public int promotionKey = 0;
    public String promotionText = "";
    public int promotionAmount = 0;
    public int deductionType = 0;
    public boolean cashBackSwitch = false;
    public String shortDesc = "";
    public String shortDescTitle = "";
    public int styleFlag = 0;
    public String promotionIcon = "";
}
