package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.Comment;
import ctrip.android.hotel.contract.model.CommentRating;
import ctrip.android.hotel.contract.model.CommentStatisticItem;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server response: the one comment shown on the detail page, with the ratings and tags. */
public class ClientHotelOneCommentResponse extends CtripBusinessBean {
    public CommentRating commentRating = new CommentRating();
    public CommentRating similarCommentRating = new CommentRating();
    public ArrayList<CommentStatisticItem> commentTagList = new ArrayList<>();
    public Comment comment = new Comment();
    public String encouragement = "";
    public int commentRatingType = 0;
}
