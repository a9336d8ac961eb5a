package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * Server model: the parent-child (family) block of a room: its icon, colours and facilities.
 */
public class ParentChildInfo extends CtripBusinessBean implements Cloneable {
    public String iconUrl = "";
    public String startColor = "";
    public String endColor = "";
    public ArrayList<ParentChildFacility> facilities = new ArrayList<>();

    /** One parent-child facility: icon, title and summary. */
    public static class ParentChildFacility extends CtripBusinessBean implements Cloneable {
        public String iconUrl = "";
        public String title = "";
        public String summary = "";
    }
}
