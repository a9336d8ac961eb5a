/*
 * Plain public fields with no base class. minBuyNum and maxBuyNum both start at 0, and nothing
 * here checks that the minimum stays at or below the maximum.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/** The food details of an add-on product (server model). */
public class AddBuyFoodSpecialInfo {
    public double commentScore = 0;
    public String invoiceText = "";
    public String buyLimitText = "";
    public int minBuyNum = 0;
    public int maxBuyNum = 0;
    public ArrayList<String> cuisineNames = new ArrayList<>();
    public String gourmetListName = "";
    public ArrayList<AddBuyProductTagInfo> tags = new ArrayList<>();
    public String appointmentTips = "";
    public ArrayList<Integer> foodTypes = new ArrayList<>();
}
