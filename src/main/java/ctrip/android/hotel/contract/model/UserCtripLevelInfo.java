package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the user's Ctrip membership level shown on a banner. */
public class UserCtripLevelInfo extends CtripBusinessBean {
    public String ctripLevel = "";
    public String ctripLevelName = "";
    public String ctripLevelUrl = "";
    public String baseCtripLevel = "";
    public boolean vIPStyle = false;
    /** Whether the level is validated (shown in VIP style). */
    public boolean validate = false;

    public boolean isValidate() {
        return validate;
    }
}
