package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server request: the competitor apps to check for on the device, for the page's hotel. */
public class ClientCompetitorAppRequest extends CtripBusinessBean {
    public boolean isOversea = false;
    public boolean isFromAssociate = false;
}
