package ctrip.android.hotel.contract.model;

/** Server model: the parameters of a batch price refresh of the list's hotels. */
public class HotelBatchRefreshParams extends ctrip.business.CtripBusinessBean {
    public java.util.ArrayList<HotelIdSearchSetting> hotelIdSearchSettings = new java.util.ArrayList<>();
}
