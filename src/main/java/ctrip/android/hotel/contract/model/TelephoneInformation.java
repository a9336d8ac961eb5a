package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a hotel telephone number, as shown and as dialled. */
public class TelephoneInformation extends CtripBusinessBean {
    public String telephoneNo = "";
    public String telephoneNoCall = "";
}
