package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/**
 * The guests' score of the hotel, its level text, the number of comments and the latest comments.
 */
public class HotelCommentInformation extends CtripBusinessBean implements Cloneable {
    public String customerPoint = "";
    public String commentLevel = "";
    public int commentTotal = 0;
    public ArrayList<Comment> commentList = new ArrayList<>();
    public int extraPointForFewCommentsHotel = 0;
    public boolean fewCommentsHotelSwitch = false;
}
