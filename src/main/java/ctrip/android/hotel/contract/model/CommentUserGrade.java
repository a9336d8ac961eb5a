package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * The member grade of a commenting user.
 */
public class CommentUserGrade extends CtripBusinessBean implements Cloneable {
    public String grade = "";
}
