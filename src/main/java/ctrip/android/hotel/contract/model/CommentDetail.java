/*
 * Carries one comment's id, writer name and icon, level, source, flag value, text, highlights and
 * typed display settings; strings and lists start empty rather than null.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;
import ctrip.business.CtripBusinessBean;

/** Server model: one hotel comment as the detail page shows it. */
public class CommentDetail extends CtripBusinessBean {
    public int commentId = 0;
    public String nickName = "";
    public String headIcon = "";
    public int userCommentLevel = 0;
    public int sourceType = 0;
    public int flagBitMap = 0;
    public String content = "";
    public ArrayList<String> highlightTextList = new ArrayList<>();
    /**
     * Typed values, each told apart by CommentItemSetting.itemType.
     */
    public ArrayList<CommentItemSetting> displaySettingsList = new ArrayList<>();
}
