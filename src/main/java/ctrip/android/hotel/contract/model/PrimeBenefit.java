package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: one benefit of the prime membership, passed on as JSON. */
public class PrimeBenefit extends CtripBusinessBean {
}
