package ctrip.android.hotel.contract.model;

/**
 * Who wrote a comment.
 */
public class CommentUserInfo {
    public String nickName = "";
    public String headPictureUrl = "";
}
