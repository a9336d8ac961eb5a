package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * The meals of one day of the stay.
 */
public class DailyMealInfo extends CtripBusinessBean implements Cloneable {
    public String date = "";
    public MealDescInfo mealDesc = new MealDescInfo();
}
