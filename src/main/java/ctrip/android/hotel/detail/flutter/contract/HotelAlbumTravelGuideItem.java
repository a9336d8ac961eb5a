/*
 * One entry of a travel-guide album. It holds a cover picture with its size, a list of detail
 * pictures, and author, room, date and text data, each in a private field with a plain getter and
 * setter. Numbers and the like flag are boxed Integer and Boolean, and every field starts
 * non-null. A setter given null stores null, so callers that unbox a value can then throw. The
 * setters check nothing and copy nothing.
 */
package ctrip.android.hotel.detail.flutter.contract;

import java.util.ArrayList;

public class HotelAlbumTravelGuideItem {
    private Integer itemId = 0;
    private Integer dataType = 0;
    private String typeName = "";
    private Integer pictureType = 0;
    private String pictureUrl = "";
    /**
     * Each detail entry carries its own picture type, URL, jump link and video text. The list
     * starts empty.
     */
    private ArrayList<HotelAlbumTravelGuideItemDetailInfo> detailPictureUrlList = new ArrayList<>();
    private String title = "";
    private Integer likeCount = 0;
    private String nickName = "";
    private String avatarUrl = "";
    private String authorLevel = "";
    private String authorTypeName = "";
    private String jumpUrl = "";
    /**
     * A boxed Boolean starting false; after setHasLike(null), unboxing it throws
     * NullPointerException.
     */
    private Boolean hasLike = false;
    private Integer imageWidth = 0;
    private Integer imageHeight = 0;
    private String roomName = "";
    /**
     * Both dates are plain strings, and nothing here parses or checks their format.
     */
    private String checkinDate = "";
    private String content = "";
    private String createDate = "";

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer value) {
        this.itemId = value;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer value) {
        this.dataType = value;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String value) {
        this.typeName = value;
    }

    public Integer getPictureType() {
        return pictureType;
    }

    public void setPictureType(Integer value) {
        this.pictureType = value;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String value) {
        this.pictureUrl = value;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this item.
     */
    public ArrayList<HotelAlbumTravelGuideItemDetailInfo> getDetailPictureUrlList() {
        return detailPictureUrlList;
    }

    /**
     * Stores the given list by reference; passing null makes the getter return null instead of an
     * empty list.
     */
    public void setDetailPictureUrlList(ArrayList<HotelAlbumTravelGuideItemDetailInfo> value) {
        this.detailPictureUrlList = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer value) {
        this.likeCount = value;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String value) {
        this.nickName = value;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String value) {
        this.avatarUrl = value;
    }

    public String getAuthorLevel() {
        return authorLevel;
    }

    public void setAuthorLevel(String value) {
        this.authorLevel = value;
    }

    public String getAuthorTypeName() {
        return authorTypeName;
    }

    public void setAuthorTypeName(String value) {
        this.authorTypeName = value;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String value) {
        this.jumpUrl = value;
    }

    /**
     * Returns the boxed value, which can be null only after setHasLike(null).
     */
    public Boolean getHasLike() {
        return hasLike;
    }

    public void setHasLike(Boolean value) {
        this.hasLike = value;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(Integer value) {
        this.imageWidth = value;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(Integer value) {
        this.imageHeight = value;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String value) {
        this.roomName = value;
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public void setCheckinDate(String value) {
        this.checkinDate = value;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String value) {
        this.createDate = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }
}
