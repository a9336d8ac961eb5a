package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * The meals of a room: title, icons, extra text, the meals of each day and a tip.
 */
public class MealDetailInfo extends CtripBusinessBean implements Cloneable {
    public String title = "";
    public String extraDesc = "";
    public String iConId = "";
    public String iConId2 = "";
    public ArrayList<DailyMealInfo> dailyMealInfoList = new ArrayList<>();
    public String mealInfoTip = "";
}
