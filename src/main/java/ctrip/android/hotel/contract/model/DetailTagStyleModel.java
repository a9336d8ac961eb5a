package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * How a detail tag is drawn: font size and colour, background, frame and corner radius.
 */
public class DetailTagStyleModel extends CtripBusinessBean implements Cloneable {
    public double fntSize = 0;
    public String fntColor = "";
    public String bkgColor = "";
    public String frmColor = "";
    public double frmWidth = 0;
    public double cornerRadius = 0;
    public boolean fntBold = false;
}
