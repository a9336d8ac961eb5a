package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** Server model: a filter item with its data, its behaviour and its sub-items. */
public class HotelCommonFilterItem extends CtripBusinessBean {
    public HotelCommonFilterData data = new HotelCommonFilterData();
    public HotelCommonFilterOperation operation = new HotelCommonFilterOperation();
    public HotelCommonFilterExtra extra = new HotelCommonFilterExtra();
    public ArrayList<HotelCommonFilterItem> subItems = new ArrayList<>();
}
