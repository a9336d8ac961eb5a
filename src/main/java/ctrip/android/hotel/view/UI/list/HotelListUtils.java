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
}
