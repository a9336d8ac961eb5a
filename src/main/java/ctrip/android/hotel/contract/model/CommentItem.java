package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: one group of comments the comment-group search answers (dataType 7: the comments shown on the detail page). */
public class CommentItem extends CtripBusinessBean {
    public int dataType = 0;
    public ArrayList<CommentDetail> commentDetailList = new ArrayList<>();
}
