package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * Parameter of a detail service tag: for a tag that opens a page, the address of that page.
 */
public class DetailTagServiceParaModel extends CtripBusinessBean implements Cloneable {
    public String paraValue = "";
}
