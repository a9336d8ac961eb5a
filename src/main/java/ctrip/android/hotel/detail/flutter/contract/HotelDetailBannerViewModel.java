/*
 * Carries one banner for the detail page and links the other banner models: the style model, the
 * floating layer (which in turn lists HotelDetailBannerEntityModel entries) and a privilege level
 * model. The strings and the tag list start non-null. The three nested models start as null until
 * a setter fills them.
 */
package ctrip.android.hotel.detail.flutter.contract;

import java.util.ArrayList;

/**
 * A banner of the detail page: click type, style, head icon, tags, floating layer, the user's
 * member level and its description.
 */
public class HotelDetailBannerViewModel {
    private String clickType = "";
    /**
     * Null by default, because no default style object is created; readers must check for null
     * before reading the style's fields.
     */
    private HotelDetailBannerStyleModel detailBannerStyle = null;
    private String headIcon = "";
    /**
     * Returned live and replaced by reference, like the other list fields in this package.
     */
    private ArrayList<String> bannerTags = new ArrayList<>();
    private HotelDetailBannerFloatingModel detailBannerFloating = null;
    private HotelDetailPrivilegeLevelViewModel userCtripLevel = null;
    private String desc = "";

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String value) {
        clickType = value;
    }

    public HotelDetailBannerStyleModel getDetailBannerStyle() {
        return detailBannerStyle;
    }

    public void setDetailBannerStyle(HotelDetailBannerStyleModel value) {
        detailBannerStyle = value;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String value) {
        headIcon = value;
    }

    public ArrayList<String> getBannerTags() {
        return bannerTags;
    }

    public void setBannerTags(ArrayList<String> value) {
        bannerTags = value;
    }

    public HotelDetailBannerFloatingModel getDetailBannerFloating() {
        return detailBannerFloating;
    }

    public void setDetailBannerFloating(HotelDetailBannerFloatingModel value) {
        detailBannerFloating = value;
    }

    public HotelDetailPrivilegeLevelViewModel getUserCtripLevel() {
        return userCtripLevel;
    }

    public void setUserCtripLevel(HotelDetailPrivilegeLevelViewModel value) {
        userCtripLevel = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String value) {
        desc = value;
    }
}
