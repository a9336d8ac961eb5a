package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * Who wrote a comment.
 */
public class CommentUserInfo extends CtripBusinessBean implements Cloneable {
    public String nickName = "";
    public String headPictureUrl = "";
    public CommentUserGrade grade = new CommentUserGrade();
    /** The user travelled like the reader (similar trip); similarDesc says how. */
    public boolean isSimilar = false;
    public String similarDesc = "";
}
