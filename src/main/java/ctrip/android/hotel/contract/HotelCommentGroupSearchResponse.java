/*
 * configSettingInfo and similarPeopleConfigSettingInfo share one type, so code that reads one can
 * read the other; both, and groupList, start as new empty instances, so an unfilled response gives
 * no groups rather than null.
 */
package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.CommentItem;
import ctrip.android.hotel.contract.model.HotelCommentGroupSearchResponseConfigSettingInformation;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server response: the comment groups and their statistics. */
public class HotelCommentGroupSearchResponse extends CtripBusinessBean {
    public ArrayList<CommentItem> groupList = new ArrayList<>();
    public HotelCommentGroupSearchResponseConfigSettingInformation configSettingInfo = new HotelCommentGroupSearchResponseConfigSettingInformation();
    public HotelCommentGroupSearchResponseConfigSettingInformation similarPeopleConfigSettingInfo = new HotelCommentGroupSearchResponseConfigSettingInformation();
}
