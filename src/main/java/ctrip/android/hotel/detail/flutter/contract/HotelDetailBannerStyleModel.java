/*
 * A plain holder of four style strings, each defaulting to the empty string; setters assign
 * directly with no check, so null can be stored and later returned.
 */
package ctrip.android.hotel.detail.flutter.contract;

/**
 * The style of a detail banner: background picture, text colour, click icon and type.
 */
public class HotelDetailBannerStyleModel {
    private String backgroundUrl = "";
    private String textColor = "";
    private String clickIcon = "";
    /**
     * Separate from HotelDetailBannerViewModel's clickType; the two are set independently.
     */
    private String type = "";

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String value) {
        backgroundUrl = value;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String value) {
        textColor = value;
    }

    public String getClickIcon() {
        return clickIcon;
    }

    public void setClickIcon(String value) {
        clickIcon = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }
}
