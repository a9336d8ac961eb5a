package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/**
 * A category of hotel facilities with its items.
 */
public class FacilityEntity extends CtripBusinessBean implements Cloneable {
    public String catname = "";
    public String caturl = "";
    public ArrayList<FacItemEntity> items = new ArrayList<>();
}
