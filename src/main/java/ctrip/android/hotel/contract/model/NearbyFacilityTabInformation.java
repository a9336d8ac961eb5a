package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: one tab of the nearby-facility list (food, sights, traffic ...). */
public class NearbyFacilityTabInformation extends CtripBusinessBean {
}
