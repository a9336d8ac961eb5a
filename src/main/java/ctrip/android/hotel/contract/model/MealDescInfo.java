package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * The meal texts of a day: breakfast (and a rewarded breakfast), lunch, dinner, half board,
 * with the breakfast styles.
 */
public class MealDescInfo extends CtripBusinessBean implements Cloneable {
    public String breakfastDesc = "";
    public String lunchDesc = "";
    public String dinnerDesc = "";
    public String halfMealDesc = "";
    public String rewardBreadfast = "";
    public int breakfastStyle;
    public int rewardBreakfastStyle;
}
