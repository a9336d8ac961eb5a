/*
 * Describes one tag: its ids, texts, icon and image with their sizes, a style and nested child
 * tags, each behind a plain getter and setter. Each entry in children is another HotelTagEntity,
 * so tags form a tree. Nothing in this class walks that tree or limits its depth. Every field
 * starts at a non-null default except styleEntity, which stays null until it is set.
 */
package ctrip.android.hotel.detail.flutter.contract;

import java.util.ArrayList;

public class HotelTagEntity {
    /**
     * The three ids are kept as Strings and start empty rather than null.
     */
    private String itemID = "";
    private String styleID = "";
    private String featureID = "";
    private String title = "";
    private String subTitle = "";
    private Integer titleStyle = 0;
    private Integer position = 0;
    private String icon = "";
    /**
     * The icon sizes are Doubles starting at 0d, while imgWidth is an Integer, so code that
     * combines them must convert between the two types.
     */
    private Double iconWidth = 0d;
    private Double iconHeight = 0d;
    private String imgUrl = "";
    private String blackImgUrl = "";
    private Integer imgWidth = 0;
    private Boolean hasArrow = false;
    /**
     * Kept as a String like the ids; nothing here parses or compares it.
     */
    private String expVersion = "";
    private String iconBackgroundColor = "";
    /** What the tag tells (e.g. "meal"). */
    private String type = "";
    private String backgroundImage = "";
    /**
     * It has no initializer, so getStyleEntity returns null on a new tag, and readers must check
     * for null before using it.
     */
    private HotelTagStyleEntity styleEntity;
    /**
     * Starts as an empty list. getChildren returns this list itself, so adding to the returned
     * list changes the tag.
     */
    private ArrayList<HotelTagEntity> children = new ArrayList<>();

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String value) {
        this.itemID = value;
    }

    public String getStyleID() {
        return styleID;
    }

    public void setStyleID(String value) {
        this.styleID = value;
    }

    public String getFeatureID() {
        return featureID;
    }

    public void setFeatureID(String value) {
        this.featureID = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String value) {
        this.subTitle = value;
    }

    /**
     * This getter returns a boxed Integer, and a setter can store null, so a caller that unboxes
     * the result into an int must check for null first.
     */
    public Integer getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(Integer value) {
        this.titleStyle = value;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer value) {
        this.position = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String value) {
        this.icon = value;
    }

    public Double getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(Double value) {
        this.iconWidth = value;
    }

    public Double getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(Double value) {
        this.iconHeight = value;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String value) {
        this.imgUrl = value;
    }

    public String getBlackImgUrl() {
        return blackImgUrl;
    }

    public void setBlackImgUrl(String value) {
        this.blackImgUrl = value;
    }

    public Integer getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(Integer value) {
        this.imgWidth = value;
    }

    /**
     * hasArrow is a boxed Boolean, so after setHasArrow(null) this getter returns null.
     */
    public Boolean getHasArrow() {
        return hasArrow;
    }

    public void setHasArrow(Boolean value) {
        this.hasArrow = value;
    }

    public String getExpVersion() {
        return expVersion;
    }

    public void setExpVersion(String value) {
        this.expVersion = value;
    }

    public HotelTagStyleEntity getStyleEntity() {
        return styleEntity;
    }

    public void setStyleEntity(HotelTagStyleEntity value) {
        this.styleEntity = value;
    }

    public ArrayList<HotelTagEntity> getChildren() {
        return children;
    }

    /**
     * Replaces the list reference without copying it; passing null makes getChildren return null.
     */
    public void setChildren(ArrayList<HotelTagEntity> value) {
        this.children = value;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String value) {
        this.backgroundImage = value;
    }

    public String getIconBackgroundColor() {
        return iconBackgroundColor;
    }

    public void setIconBackgroundColor(String value) {
        this.iconBackgroundColor = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }
}
