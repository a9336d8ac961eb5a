package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: the comment statistics (average point, level, numbers, stat groups). */
public class HotelCommentGroupSearchResponseConfigSettingInformation extends CtripBusinessBean {
    public CommentAvgPointInformation commentAvgPoint = new CommentAvgPointInformation();
    public String commentLevel = "";
    public ArrayList<CommentItemSetting> numberList = new ArrayList<>();
    public ArrayList<HotelCommentStatGroupItem> hotelCommentStatGroupList = new ArrayList<>();
}
