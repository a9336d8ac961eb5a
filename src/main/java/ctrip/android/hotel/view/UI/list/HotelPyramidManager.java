package ctrip.android.hotel.view.UI.list;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/** Reports a hotel of the "pyramid" advertising lists that was shown or opened, with where it stood. */
public class HotelPyramidManager {

    /**
     * Sends the trace of the hotel at the position; listType names the list (or the hotel it was
     * opened from). The list request and the filter give the city and whether it is overseas.
     */
    public void sendTraceService(Activity activity, WiseHotelInfoViewModel hotel, int position,
                                 HotelListSearchV2Request request, HotelCommonAdvancedFilterRoot filterRoot, int listType) {
        if (activity == null || hotel == null) {
            return;
        }
        Map<String, Object> trace = new HashMap<>();
        trace.put("hotelid", hotel.hotelBasicInfo.hotelID);
        trace.put("position", position);
        trace.put("listtype", listType);
        if (filterRoot != null && filterRoot.getCityModel() != null) {
            trace.put("cityid", filterRoot.getCityModel().cityID);
        }
        trace.put("page", activity.getClass().getSimpleName());
        HotelActionLogUtil.logTrace("htl_c_app_pyramid_ad_hotel", trace);
    }
}
