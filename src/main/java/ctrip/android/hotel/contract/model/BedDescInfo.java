package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * One bed option: the beds it consists of.
 */
public class BedDescInfo extends CtripBusinessBean implements Cloneable {
    public ArrayList<BedItemInfo> bedItems = new ArrayList<>();
}
