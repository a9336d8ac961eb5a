/*
 * Serializable data for one list item. The fields are public, and most default to empty strings or
 * empty lists so readers can use them without null checks. actionName, categoryName, encourageTip,
 * photoTag and proPhotoTag start as null.
 */
package ctrip.android.hotel.detail.common;

import ctrip.android.hotel.contract.model.ProPhotoTag;
import ctrip.android.hotel.framework.model.HotelTagViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelCommViewModel implements Serializable {
    public String title = "";
    public String iconUrl = "";
    public String commentPoit = ""; //	点评
    public String actionName;
    public String avgPrice = "";//	均价
    public String goToUrl = ""; //	跳转的H5地址
    public String moreUrl = ""; //	查看更多的跳转地址
    /**
     * The currency symbol defaults to the yuan sign rather than an empty string.
     */
    public String currency = "¥";
    public String originalPrice = "";
    public String discountPrice = "";
    public ArrayList<HotelTagViewModel> tags = new ArrayList<>();
    /**
     * viewType defaults to 0 when not set.
     */
    public int viewType;
    public ArrayList<HotelTagViewModel> newTags = new ArrayList<>();
    public String saleNum = "";
    public boolean fee;// 是否收费
    public String categoryName;// 品类名称
    public String areaRange = "";
    public String capacityRange = "";
    public long productId;
    public long poiId;
    public long multipleActivityId;
    public int night;
    public String encourageTip;
    public String storeName = "";
    public String photoTag;
    public ProPhotoTag proPhotoTag;
    public String priceDesc = "";
    public boolean isShowPanoramaImageView;
}
