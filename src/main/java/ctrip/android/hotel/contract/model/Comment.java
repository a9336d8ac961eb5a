package ctrip.android.hotel.contract.model;

/**
 * One guest comment.
 */
public class Comment {
    public int id = 0;
    public String content = "";
    public String travelTypeText = "";
    public CommentUserInfo userInfo = new CommentUserInfo();
}
