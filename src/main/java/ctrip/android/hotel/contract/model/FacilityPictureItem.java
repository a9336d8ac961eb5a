package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A picture of a facility category.
 */
public class FacilityPictureItem extends CtripBusinessBean implements Cloneable {
    public String pictureUrl = "";
}
