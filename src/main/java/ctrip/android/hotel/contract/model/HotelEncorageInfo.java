package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the encouragement (incentive) shown with the room list. */
public class HotelEncorageInfo extends CtripBusinessBean {
}
