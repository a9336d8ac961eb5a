package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server response: the mall products of a presale group. */
public class GetMallProductInfosByGroupResponse extends CtripBusinessBean {
}
