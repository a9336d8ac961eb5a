package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a photo of the child scenery section (logo image and title). */
public class NeedPhotoItem extends CtripBusinessBean {
    public String logo = "";
    public String title = "";
}
