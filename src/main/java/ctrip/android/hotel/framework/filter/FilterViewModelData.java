package ctrip.android.hotel.framework.filter;

import java.io.Serializable;

import ctrip.android.hotel.contract.model.HotelCommonFilterItem;

/** What a filter node stands for: the server's filter item it was made from. */
public class FilterViewModelData implements Serializable {
    public HotelCommonFilterItem realData = new HotelCommonFilterItem();
}
