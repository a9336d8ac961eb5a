package ctrip.android.hotel.contract.model;

/**
 * One review tag with the number of reviews that carry it.
 */
public class CommentStatisticItem {
    public int commentCount = 0;
}
