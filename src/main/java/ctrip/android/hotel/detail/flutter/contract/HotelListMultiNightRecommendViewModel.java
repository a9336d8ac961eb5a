/*
 * Wraps the rooms that a list item shows as its multi-night recommendation. The list starts empty
 * rather than null, and setRecommendList stores the caller's list itself, so passing null leaves
 * null here.
 */
package ctrip.android.hotel.detail.flutter.contract;

import java.util.ArrayList;
import java.util.List;

public class HotelListMultiNightRecommendViewModel {
    private List<ctrip.android.hotel.contract.flutter.HotelDetailRecommendRoomViewModel> recommendList = new ArrayList<>();

    public List<ctrip.android.hotel.contract.flutter.HotelDetailRecommendRoomViewModel> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<ctrip.android.hotel.contract.flutter.HotelDetailRecommendRoomViewModel> value) {
        this.recommendList = value;
    }
}
