/*
 * A plain bean in which each private field has one getter and one setter that only read or write
 * it, with no checks. String fields start as "" and int fields as 0, so a tag that was never
 * filled gives "" rather than null. A setter stores null as given, though.
 */
package ctrip.android.hotel.viewmodel;

/** One promotion tag of the "price 5" style (text, member flag, background pictures). */
public class HotelPromotionPrice5TagModel {
    private int tagId;
    private String tagText = "";
    private String substituteText = "";
    private String backgroundPictuerURL = "";
    private String backgroundBlackPictureURL = "";
    private int imgWidth;
    /**
     * When this value is passed to HotelPromotionPrice5Style.handleStyle, an empty value makes it
     * pick the normal style even for a member. Any non-empty value, together with isMember, picks
     * the member style.
     */
    private String memberShip = "";
    private int styleFlag;
    private int tagPosition;

    public int getTagId() { return tagId; }
    public void setTagId(int tagId) { this.tagId = tagId; }
    public String getTagText() { return tagText; }
    public void setTagText(String tagText) { this.tagText = tagText; }
    public String getSubstituteText() { return substituteText; }
    public void setSubstituteText(String substituteText) { this.substituteText = substituteText; }
    public String getBackgroundPictuerURL() { return backgroundPictuerURL; }
    public void setBackgroundPictuerURL(String url) { this.backgroundPictuerURL = url; }
    public String getBackgroundBlackPictureURL() { return backgroundBlackPictureURL; }
    public void setBackgroundBlackPictureURL(String url) { this.backgroundBlackPictureURL = url; }
    public int getImgWidth() { return imgWidth; }
    public void setImgWidth(int imgWidth) { this.imgWidth = imgWidth; }
    public String getMemberShip() { return memberShip; }
    public void setMemberShip(String memberShip) { this.memberShip = memberShip; }
    public int getStyleFlag() { return styleFlag; }
    public void setStyleFlag(int styleFlag) { this.styleFlag = styleFlag; }
    public int getTagPosition() { return tagPosition; }
    public void setTagPosition(int tagPosition) { this.tagPosition = tagPosition; }
}
