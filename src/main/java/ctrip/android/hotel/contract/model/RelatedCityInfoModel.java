package ctrip.android.hotel.contract.model;

/** Server model: where the related city's hotels are introduced in the list, and how. */
public class RelatedCityInfoModel extends ctrip.business.CtripBusinessBean {
    public int descriptionIndex = 0;
    public String pOIAddressInfo = "";
    public String placeHolder = "";
    public int subListType = 0;
}
