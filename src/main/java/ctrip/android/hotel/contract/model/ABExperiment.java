package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * One A/B experiment and the group this client is in.
 */
public class ABExperiment extends CtripBusinessBean implements Cloneable {
    public String abNO = "";
    public String abResult = "";
}
