package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a meal that comes with a presale mall product. */
public class MallProductMealInfo extends CtripBusinessBean {
    public String mealTypeDesc = "";
    public String mealNumDesc = "";
}
