package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * Who wrote a comment.
 */
public class CommentUserInfo extends CtripBusinessBean implements Cloneable {
    public String nickName = "";
    public String headPictureUrl = "";
}
