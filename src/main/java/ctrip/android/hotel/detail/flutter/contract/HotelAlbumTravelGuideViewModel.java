/*
 * A page of travel-guide data: the entry list, the category info list and a boxed hasMoreData flag
 * starting false. Getters return the stored lists themselves, and setters store references as
 * given. A caller can therefore share or replace the lists, including with null.
 */
package ctrip.android.hotel.detail.flutter.contract;

import java.util.ArrayList;

public class HotelAlbumTravelGuideViewModel {
    private ArrayList<HotelAlbumTravelGuideItem> itemList = new ArrayList<>();
    private ArrayList<HotelAlbumTravelGuideCategoryInfo> categoryInfoList = new ArrayList<>();
    private Boolean hasMoreData = false;

    public ArrayList<HotelAlbumTravelGuideItem> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<HotelAlbumTravelGuideItem> value) {
        this.itemList = value;
    }

    public ArrayList<HotelAlbumTravelGuideCategoryInfo> getCategoryInfoList() {
        return categoryInfoList;
    }

    public void setCategoryInfoList(ArrayList<HotelAlbumTravelGuideCategoryInfo> value) {
        this.categoryInfoList = value;
    }

    public Boolean getHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(Boolean value) {
        this.hasMoreData = value;
    }
}
