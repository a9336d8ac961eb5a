package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.HotelBookRequireInformation;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;
import java.util.HashMap;

/** Server request: the booking of a room as the order page receives it (rate plan, requirements, trace). */
public class HotelRoomReservationInfoRequest extends CtripBusinessBean {
    public HashMap<String, Object> bookRatePlanInfo = new HashMap<>();
    public ArrayList<HashMap<String, Object>> bookRatePlanAddInfo = new ArrayList<>();
    public HotelBookRequireInformation bookRequireInfo = new HotelBookRequireInformation();
    public HashMap<String, Object> bookTraceInfo = new HashMap<>();
}
