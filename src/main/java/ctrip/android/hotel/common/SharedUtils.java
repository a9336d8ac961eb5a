package ctrip.android.hotel.common;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import ctrip.foundation.FoundationContextHolder;

/** Helpers the hotel pages share. */
public class SharedUtils {

    /** The user a request is made for: flag bit 0x1 when signed in as a non-member. */
    public static ctrip.android.hotel.contract.model.HotelUserInformation getHotelUserInfoModel() {
        ctrip.android.hotel.contract.model.HotelUserInformation user = new ctrip.android.hotel.contract.model.HotelUserInformation();
        if (ctrip.business.login.CtripLoginManager.isNonMemberLogin()) {
            user.flag |= 0x1;
        }
        return user;
    }

    /** The text in the given text appearance (plain text when there is no context or text). */
    public static CharSequence makeStyledCharSequence(String text, int styleResId) {
        SpannableString styled = new SpannableString(text == null ? "" : text);
        if (styled.length() > 0 && FoundationContextHolder.getContext() != null) {
            styled.setSpan(new TextAppearanceSpan(FoundationContextHolder.getContext(), styleResId), 0,
                    styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    /** Nights between two yyyyMMdd dates (0 when either does not parse). */
    public static int countDaysBetween(String checkIn, String checkOut) {
        java.util.Calendar in = getCalendarByDateTimeStr(checkIn);
        java.util.Calendar out = getCalendarByDateTimeStr(checkOut);
        if (in == null || out == null) {
            return 0;
        }
        return (int) Math.round((out.getTimeInMillis() - in.getTimeInMillis()) / 86400000d);
    }

    /** Counts the user's views of the hotel (type 1 at home, 2 abroad) and returns the new count. */
    public static int caculateHotelBrowseTimes(int hotelId, int type) {
        ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils prefs = ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils.getInstance();
        String key = "hotel_browse_times_" + type + "_" + hotelId;
        int count = 0;
        try {
            count = Integer.parseInt(prefs.getStringValue(key));
        } catch (NumberFormatException e) {
            count = 0;
        }
        count++;
        prefs.saveStringValue(key, String.valueOf(count));
        return count;
    }

    /** The day of a yyyyMMdd (or yyyyMMddHHmmss) date, or null when it does not parse. */
    public static java.util.Calendar getCalendarByDateTimeStr(String date) {
        if (date == null || date.length() < 8) {
            return null;
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(date.length() >= 14 ? "yyyyMMddHHmmss" : "yyyyMMdd", java.util.Locale.US);
        format.setLenient(false);
        try {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(format.parse(date.length() >= 14 ? date.substring(0, 14) : date.substring(0, 8)));
            return calendar;
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** Whether the user turned on quick pay (pay after the stay). */
    public static boolean getQuickPassSwitchStatus() {
        return ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils.getInstance().getBooleanValue("hotel_quick_pass_switch");
    }

    public static void printTraceIDLog(String businessCodes, String traceIds) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("businessCode", businessCodes == null ? "" : businessCodes);
        map.put("traceId", traceIds == null ? "" : traceIds);
        ctrip.base.logical.util.CtripActionLogUtil.logDevTrace("o_hotel_trace_id", map);
    }

    public static void traceHotelFireflyGet(boolean success) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("success", success ? 1 : 0);
        ctrip.base.logical.util.CtripActionLogUtil.logTrace("o_hotel_firefly_get", map);
    }

    public static void traceHotelRoomImageLoadedFailedLog(String hotelId, String hotelName, String roomId, String roomName, String page) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("hotelid", hotelId);
        map.put("hotelname", hotelName);
        map.put("roomid", roomId);
        map.put("roomname", roomName);
        map.put("page", page);
        ctrip.base.logical.util.CtripActionLogUtil.logDevTrace("o_hotel_room_image_load_failed", map);
    }

    public static void traceHotelSubRoomInfoLog(ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper room, int index, int count) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("roomid", room == null ? 0 : room.getRoomId());
        map.put("index", index);
        map.put("count", count);
        ctrip.base.logical.util.CtripActionLogUtil.logTrace("o_hotel_sub_room_info", map);
    }

    /** The trace data of a booking click on a room. */
    public static java.util.Map<String, Object> traceHotelBookRoomClick(ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper room, String couponDesc) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        if (room != null) {
            map.put("roomid", room.getRoomId());
            map.put("baseroomid", room.getBaseRoomId());
            map.put("price", room.getAvgPriceAfterDiscount().getPriceValueForDisplay());
            map.put("currency", room.getCurrency());
            map.put("bookable", room.isGeneralBookable() ? 1 : 0);
        }
        map.put("coupon", couponDesc == null ? "" : couponDesc);
        return map;
    }

    /** The trace data of the first room of the room list: whether it can be booked, its ids, prices and dates. */
    public static java.util.Map<String, Object> traceRoomListFirstRoomBookableLog(boolean bookable, int hotelId, String status,
            String displayPrice, String firefly, int baseRoomId, String avgTax, String checkIn, String checkOut, int roomId,
            int shadowId, int vendorCode, boolean fromList, String totalPrice, boolean normalHotel, String roomListTraceId,
            String minPriceRoomTraceInfo) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("bookable", bookable ? 1 : 0);
        map.put("hotelid", hotelId);
        map.put("status", status);
        map.put("price", displayPrice);
        map.put("firefly", firefly);
        map.put("baseroomid", baseRoomId);
        map.put("tax", avgTax);
        map.put("checkin", checkIn);
        map.put("checkout", checkOut);
        map.put("roomid", roomId);
        map.put("shadowid", shadowId);
        map.put("vendorid", vendorCode);
        map.put("fromlist", fromList ? 1 : 0);
        map.put("totalprice", totalPrice);
        map.put("normalhotel", normalHotel ? 1 : 0);
        map.put("traceid", roomListTraceId);
        map.put("minpricetraceinfo", minPriceRoomTraceInfo);
        return map;
    }

    /** What the map page hands on to a hotel's detail page besides the stay itself. */
    public static class MapExtraParameter {
        /** The room filters chosen on the map page. */
        public ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot roomFilterRoot;
        /** Whether prices are shown with the list page's coupons. */
        public boolean isFromListForCouponPrice;
    }

    /** Traces a comment page opened for a base room (viewType: where it was opened). */
    public static void traceHotelCommentRoomType(String key, int viewType, ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel room) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("viewtype", viewType);
        map.put("baseroomid", room == null ? 0 : room.getBaseRoomId());
        ctrip.base.logical.util.CtripActionLogUtil.logTrace(key, map);
    }

    /** Shows the loading dialog over the activity with the message; back closes it only when cancelable. */
    public static ctrip.base.component.dialog.CtripBaseDialogFragmentV2 showLoading(androidx.fragment.app.FragmentActivity activity,
            androidx.fragment.app.Fragment target, boolean cancelable, CharSequence message) {
        if (activity == null) {
            return null;
        }
        ctrip.base.component.dialog.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                new ctrip.base.component.dialog.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                        ctrip.base.component.dialog.CtripDialogType.PROGRESS, "hotel_loading");
        builder.setDialogContext(message == null ? "" : message.toString()).setBackable(cancelable).setBussinessCancleable(cancelable);
        return (ctrip.base.component.dialog.CtripBaseDialogFragmentV2) ctrip.base.component.dialog.CtripDialogManager.showDialogFragment(
                activity.getSupportFragmentManager(), builder.creat(), target, activity);
    }
    public static void traceHotelFireflyShow(int hotelId, ctrip.android.hotel.contract.model.FireflyInfo info) {
        ctrip.base.logical.util.CtripActionLogUtil.logTrace("o_hotel_firefly_show", fireflyTraceMap(hotelId, info));
    }

    public static void traceHotelFireflyClick(int hotelId, ctrip.android.hotel.contract.model.FireflyInfo info) {
        ctrip.base.logical.util.CtripActionLogUtil.logTrace("o_hotel_firefly_click", fireflyTraceMap(hotelId, info));
    }

    private static java.util.Map<String, Object> fireflyTraceMap(int hotelId, ctrip.android.hotel.contract.model.FireflyInfo info) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("hotelid", hotelId);
        if (info != null && info.hotelInfo != null) {
            map.put("recommendhotelid", info.hotelInfo.hotelID);
            map.put("cityid", info.hotelInfo.cityID);
        }
        map.put("redpacket", info != null && info.redPacketInfo != null ? 1 : 0);
        return map;
    }

    /** A click on a hotel of the detail page's around (or same-brand) list: position counts from 1. */
    public static void traceHotelDetailAroundHotel(int hotelId, int position,
            ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel hotel, int serviceMap) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("hotelid", hotelId);
        map.put("position", position);
        map.put("clickhotelid", hotel == null || hotel.hotelBasicInfo == null ? 0 : hotel.hotelBasicInfo.hotelID);
        map.put("servicemap", serviceMap);
        ctrip.base.logical.util.CtripActionLogUtil.logTrace("o_hotel_detail_around_hotel_click", map);
    }
}
