package ctrip.android.hotel.contract.model;

/**
 * One review tag with the number of reviews that carry it.
 */
public class CommentStatisticItem {
    public int commentCount = 0;
    public int id = 0;
    public String name = "";
}
