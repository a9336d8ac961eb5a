/*
 * One detail picture of a travel-guide entry: a boxed picture type, a picture URL, a jump link and
 * a video text. Each has a plain getter and a setter that stores its argument unchecked, so null
 * can replace the non-null defaults.
 */
package ctrip.android.hotel.detail.flutter.contract;

public class HotelAlbumTravelGuideItemDetailInfo {
    private Integer pictureType = 0;
    private String pictureUrl = "";
    private String jumpUrl = "";
    private String videoText = "";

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

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String value) {
        this.jumpUrl = value;
    }

    public String getVideoText() {
        return videoText;
    }

    public void setVideoText(String value) {
        this.videoText = value;
    }
}
