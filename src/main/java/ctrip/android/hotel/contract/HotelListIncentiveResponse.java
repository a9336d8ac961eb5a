package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server response: the additional facts of the hotels a list-incentive request named. */
public class HotelListIncentiveResponse extends CtripBusinessBean {
    public ArrayList<HotelAdditional> hotelAdditionalList = new ArrayList<>();
}
