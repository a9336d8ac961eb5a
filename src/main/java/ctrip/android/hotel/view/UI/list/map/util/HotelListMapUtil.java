package ctrip.android.hotel.view.UI.list.map.util;

import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.framework.map.HotelMapUtils;
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.map.CtripMapLatLng;

/** Helpers of the list's big map. */
public class HotelListMapUtil {
    /** Where the map opens: the position of the first listed hotel whose position parses (BD-09), or null. */
    public static CtripMapLatLng getMapInitLatLng(HotelListCacheBean cacheBean) {
        if (cacheBean == null) {
            return null;
        }
        for (WiseHotelInfoViewModel hotel : cacheBean.hotelList) {
            if (hotel != null && hotel.searchHotelPosition != null && !hotel.searchHotelPosition.isEmpty()) {
                BasicCoordinate coordinate = hotel.searchHotelPosition.get(0);
                CtripMapLatLng latLng = HotelMapUtils.getGDMapLatLon(coordinate, cacheBean.isOverseasHotel());
                if (latLng != null) {
                    return HotelMapUtils.convertToBD02LatLng(latLng, cacheBean.isOverseasHotel());
                }
            }
        }
        return null;
    }
}
