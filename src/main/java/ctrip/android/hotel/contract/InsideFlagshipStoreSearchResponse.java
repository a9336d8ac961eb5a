package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * Flagship-store modules shown inside a hotel's detail page.
 */
public class InsideFlagshipStoreSearchResponse extends CtripBusinessBean {
    public ArrayList<Object> xRecommendMoudles = new ArrayList<>();
}
