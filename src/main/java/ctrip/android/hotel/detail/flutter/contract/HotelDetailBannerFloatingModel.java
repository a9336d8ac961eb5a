/*
 * Groups the floating layer of a detail banner: an image and a text for its top, and the banner
 * entries listed inside it. The fields default to empty values, and the entry list is returned and
 * replaced by reference, not copied.
 */
package ctrip.android.hotel.detail.flutter.contract;

import java.util.ArrayList;

public class HotelDetailBannerFloatingModel {
    private String floatingTopImg = "";
    private String floatingTopText = "";
    private ArrayList<HotelDetailBannerEntityModel> detailBannerEntity = new ArrayList<>();

    public String getFloatingTopImg() {
        return floatingTopImg;
    }

    public void setFloatingTopImg(String value) {
        this.floatingTopImg = value;
    }

    public String getFloatingTopText() {
        return floatingTopText;
    }

    public void setFloatingTopText(String value) {
        this.floatingTopText = value;
    }

    public ArrayList<HotelDetailBannerEntityModel> getDetailBannerEntity() {
        return detailBannerEntity;
    }

    public void setDetailBannerEntity(ArrayList<HotelDetailBannerEntityModel> value) {
        this.detailBannerEntity = value;
    }
}
