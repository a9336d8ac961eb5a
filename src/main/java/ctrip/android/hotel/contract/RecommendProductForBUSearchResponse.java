package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * Products other business units recommend for a hotel and stay.
 */
public class RecommendProductForBUSearchResponse extends CtripBusinessBean {
}
