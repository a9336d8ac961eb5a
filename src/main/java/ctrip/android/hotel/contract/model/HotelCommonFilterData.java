package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * One filter entry sent with hotel and room queries.
 */
public class HotelCommonFilterData extends CtripBusinessBean implements Cloneable {
}
