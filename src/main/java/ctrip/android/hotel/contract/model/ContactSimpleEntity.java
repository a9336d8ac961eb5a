package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a contact of a cooperating hotel (key 1 link, 2 phone, 3 mail), with icon and title. */
public class ContactSimpleEntity extends CtripBusinessBean {
    public String key = "";
    public String icon = "";
    public String title = "";
    public String contactValue = "";
}
