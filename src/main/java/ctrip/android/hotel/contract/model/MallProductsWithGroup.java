package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: a group of presale mall products and its type. */
public class MallProductsWithGroup extends CtripBusinessBean {
    public int groupType = 0;
    public ArrayList<MallProductInfo> products = new ArrayList<>();
}
