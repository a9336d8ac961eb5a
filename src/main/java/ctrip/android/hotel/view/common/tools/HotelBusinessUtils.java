package ctrip.android.hotel.view.common.tools;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ctrip.android.bus.Bus;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/** Hotel page flows that other pages start. */
public class HotelBusinessUtils {

    /**
     * Opens the detail page of {@code hotelId} for the given stay: builds its page request and
     * hands it to the detail module ("hotel_detail/jump_to_detail"), which loads the hotel. The
     * caller's list index, list flag, list type and inn origin stay with the caller; of the extra
     * parameters only the coupon-price choice goes on (the page request has no room filters yet).
     */
    public static void sendHotelDetailService(Activity activity, Fragment fragment, boolean isFromList, int hotelId,
                                              String checkInDate, String checkOutDate, int quantity, int hotelDataType,
                                              boolean isTodayBeforeDawn, boolean isOversea, int listIndex,
                                              boolean listFlag, boolean isFromInn, String sourceTag,
                                              int listType, WiseHotelInfoViewModel hotel,
                                              boolean isOnPeacockVersion, SharedUtils.MapExtraParameter extraParameter) {
        if (activity == null || hotelId <= 0) {
            return;
        }
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = hotelId;
        request.isFromList = isFromList;
        request.checkInDate = checkInDate == null ? "" : checkInDate;
        request.checkOutDate = checkOutDate == null ? "" : checkOutDate;
        request.quantity = Math.max(1, quantity);
        request.hotelDataType = isOversea ? 2 : hotelDataType;
        request.isTodayBeforeDawn = isTodayBeforeDawn;
        request.sourceTag = sourceTag == null ? "" : sourceTag;
        request.hotel = hotel;
        request.isOnPeacockVersion = isOnPeacockVersion;
        if (extraParameter != null) {
            request.isFromListForCouponPrice = extraParameter.isFromListForCouponPrice;
        }
        Intent intent = new Intent();
        intent.putExtra(HotelDetailPageRequest.EXTRA_KEY, request);
        if (extraParameter != null && extraParameter.roomFilterRoot != null) {
            intent.putExtra(HotelDetailPageRequest.EXTRA_MAP_ROOM_FILTER, extraParameter.roomFilterRoot);
        }
        Bus.callData(activity, "hotel_detail/jump_to_detail", fragment, intent, -1);
    }
}
