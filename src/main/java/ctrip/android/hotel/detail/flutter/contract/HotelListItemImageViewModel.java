/*
 * Holds a list item's image: its url, the below-image tag, video and VR flags, and a short video
 * url. The setters store each value without checking it.
 */
package ctrip.android.hotel.detail.flutter.contract;

public class HotelListItemImageViewModel {
    private String url = "";
    /**
     * The only field without a default, so it is null until set and readers must check it.
     */
    private HotelTagEntity belowImageTag;
    private Boolean hasVideo = false;
    private Boolean hasVR = false;
    private String shortVideoUrl = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public HotelTagEntity getBelowImageTag() {
        return belowImageTag;
    }

    public void setBelowImageTag(HotelTagEntity value) {
        this.belowImageTag = value;
    }

    public Boolean getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(Boolean value) {
        this.hasVideo = value;
    }

    public Boolean getHasVR() {
        return hasVR;
    }

    public void setHasVR(Boolean value) {
        this.hasVR = value;
    }

    public String getShortVideoUrl() {
        return shortVideoUrl;
    }

    public void setShortVideoUrl(String value) {
        this.shortVideoUrl = value;
    }
}
