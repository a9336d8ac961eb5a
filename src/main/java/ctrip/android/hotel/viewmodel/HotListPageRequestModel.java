/*
 * Serializable bundle of page arguments: the hotel ids, city, stay dates and selected filter
 * nodes, plus titles and a picture. The strings and lists start empty rather than null.
 */
package ctrip.android.hotel.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.android.hotel.framework.filter.FilterNode;

/** What the hot-hotel list page opens with: the hotels, the stay and the titles. */
public class HotListPageRequestModel implements Serializable {
    public String checkInDate = "";
    public String checkOutDate = "";
    public int hotelCityId;
    public ArrayList<Integer> hotelIds = new ArrayList<>();
    public String imageUrl = "";
    public String mainTitle = "";
    public String subTitle = "";
    public boolean isFromFavouriteList;
    public boolean isInvalid;
    public boolean isOverseas;
    public int serviceFlag;
    public ArrayList<FilterNode> selectNodes = new ArrayList<>();

    /**
     * Returns the public isInvalid field, so reading the field and calling this give the same
     * value.
     */
    public boolean isInvalid() {
        return isInvalid;
    }
}
