package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a trace of a failure to report to the increment service. */
public class HotelDownloadableTrace extends CtripBusinessBean {
    public int type;
    public String errorDesc = "";
    public int status;
    public String jsonLog = "";
}
