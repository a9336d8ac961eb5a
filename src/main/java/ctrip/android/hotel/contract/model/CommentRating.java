package ctrip.android.hotel.contract.model;

/**
 * Review scores of a hotel: overall and per dimension, with its level text and review count.
 */
public class CommentRating {
    public double ratingAll = 0;
    public double ratingRoom = 0;
    public double ratingLocation = 0;
    public double ratingService = 0;
    public double ratingFacility = 0;
    public String commentLevel = "";
    public int showCommentNum = 0;
}
