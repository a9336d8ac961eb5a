package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the festival decoration of the detail page. */
public class FestivalConfigModel extends CtripBusinessBean {
}
