package ctrip.android.hotel.view.UI.list;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.hotel.framework.utils.HotelActionLogUtil;

/** Helpers the hotel list shares with the pages it opens. */
public class HotelListUtils {

    /** Logs the rooms whose prices were seen on a page, once per page close; no rooms, no log. */
    public static void logHistoryPriceInfo(Map<String, RoomHistoryPriceLogInfo> logs, String page, int hotelId) {
        if (logs == null || logs.isEmpty()) {
            return;
        }
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (RoomHistoryPriceLogInfo info : logs.values()) {
            Map<String, Object> room = new HashMap<>();
            room.put("encryptroomid", info.encryptroomid);
            room.put("roomid", info.roomid);
            room.put("baseroomid", info.baseroomid);
            room.put("roomtype", info.roomtype);
            room.put("traceid", info.traceId);
            rooms.add(room);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("page", page);
        data.put("hotelid", hotelId);
        data.put("rooms", rooms);
        HotelActionLogUtil.logDevTrace("o_hotel_history_price", data);
        logs.clear();
    }

    /** The hotel's distance text (plain, or the template's text before its "|destination"). */
    public static String getLocationDistanceInfo(ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel hotel) {
        if (hotel == null || hotel.hotelAddInfo == null || hotel.hotelAddInfo.positionShowText == null) {
            return "";
        }
        String text = hotel.hotelAddInfo.positionShowText;
        int bar = text.indexOf('|');
        return bar >= 0 ? text.substring(0, bar) : text;
    }

    /** The list's start-price room of the hotel, as its trace text ("" when it has none). */
    public static String getStartPriceRoomInfo(ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel hotel) {
        return hotel == null ? "" : hotel.minPriceRoomTraceInfo;
    }

    private static final String ROOM_QUANTITY_TOAST_DAY = "hotel_room_quantity_toast_day";

    /** The toast about more guests than rooms shows once a day, for pages not opened from an address. */
    public static boolean isShowRoomQuantityToast(boolean fromUrl, int roomQuantity, int adults) {
        if (fromUrl || adults <= roomQuantity * 2) {
            return false;
        }
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
        return !today.equals(ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils.getInstance().getStringValue(ROOM_QUANTITY_TOAST_DAY));
    }

    public static void saveRoomQuantityToastTime() {
        ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils.getInstance().saveStringValue(ROOM_QUANTITY_TOAST_DAY,
                new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date()));
    }
}
