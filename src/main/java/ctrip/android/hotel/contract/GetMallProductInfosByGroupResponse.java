package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.android.hotel.contract.model.MallProductsWithGroup;
import ctrip.business.CtripBusinessBean;

/** Server response: the mall products of a presale group (group type, banner). */
public class GetMallProductInfosByGroupResponse extends CtripBusinessBean {
    public int productGroupType = 0;
    public String bannerImageUrl = "";
    public ArrayList<MallProductsWithGroup> productsWithGroupList = new ArrayList<>();
}
