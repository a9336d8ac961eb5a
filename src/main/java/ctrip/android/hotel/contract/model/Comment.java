/*
 * Holds one comment's id, text, travel type, writer and highlight texts; references start as empty
 * strings, an empty list or a new CommentUserInfo.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * One guest comment.
 */
public class Comment extends CtripBusinessBean implements Cloneable {
    public int id = 0;
    public String content = "";
    public String travelTypeText = "";
    public String travelTypeUrl = "";
    public CommentUserInfo userInfo = new CommentUserInfo();
    public ArrayList<String> highlightTextList = new ArrayList<>();
}
