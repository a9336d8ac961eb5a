package ctrip.android.hotel.contract.model;

/**
 * One line of the hotel's service card (e.g. reply rate): its value, unit and level, with a
 * rank from 0 (none) to 3 (best).
 */
public class IMContentItem {
    public String title = "";
    public String content = "";
    public String subContent = "";
    public String contentLevel = "";
    public int contentRank = 0;
}
