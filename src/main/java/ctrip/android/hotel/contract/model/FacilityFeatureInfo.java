package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * The hotel's hot facilities: how many there are, their picture categories and the facility items.
 */
public class FacilityFeatureInfo extends CtripBusinessBean implements Cloneable {
    public int totalCount = 0;
    public ArrayList<FacilityPictureCategory> pictureCategorys = new ArrayList<>();
    public ArrayList<FacilityItem> facilityItems = new ArrayList<>();
}
