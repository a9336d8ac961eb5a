package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * A category of facility pictures (e.g. pool, gym) with its pictures.
 */
public class FacilityPictureCategory extends CtripBusinessBean implements Cloneable {
    public String categoryName = "";
    public ArrayList<FacilityPictureItem> pictureItems = new ArrayList<>();
}
