package ctrip.android.hotel.detail.view;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.detail.view.fragment.BookingController;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;

/**
 * The records (traces) the detail page sends about what the user does, the maps and texts they are
 * built from, and a few look-ups of rooms the records and the page share.
 */
public class DetailRecordHelper {
    private static volatile boolean spqlTestOn = true;

    /** The hotel, city, stay and market of the page; "type" says which record it is. */
    public static Map<String, Object> buildBasicTraceMap(HotelDetailWrapper wrapper, String type) {
        Map<String, Object> map = new HashMap<>();
        if (wrapper == null) {
            return map;
        }
        map.put("hotelid", wrapper.getHotelId());
        map.put("cityid", wrapper.getHotelCityId());
        map.put("checkin", wrapper.getCheckInDate());
        map.put("checkout", wrapper.getCheckOutDate());
        map.put("isoversea", wrapper.isOverseaHotel() ? 1 : 0);
        map.put("type", type == null ? "" : type);
        return map;
    }

    /** The basic map plus the names of the room filters that are selected, joined by commas. */
    public static Map<String, Object> buildFilterRoomsTraceMap(HotelDetailWrapper wrapper) {
        Map<String, Object> map = buildBasicTraceMap(wrapper, "filter");
        StringBuilder names = new StringBuilder();
        if (wrapper != null && wrapper.getRoomFilterRoot() != null) {
            for (FilterNode node : wrapper.getRoomFilterRoot().getSelectedLeafNodes()) {
                if (names.length() > 0) {
                    names.append(',');
                }
                names.append(node.getDisplayName());
            }
        }
        map.put("filters", names.toString());
        return map;
    }

    /** The hotel the page shows, as the JSON text the room sheet reads. */
    public static String buildHotelInfo(HotelDetailWrapper wrapper) {
        JSONObject json = new JSONObject();
        if (wrapper != null) {
            json.put("hotelId", wrapper.getHotelId());
            json.put("hotelName", wrapper.getHotelName());
            json.put("cityId", wrapper.getHotelCityId());
            json.put("checkIn", wrapper.getCheckInDate());
            json.put("checkOut", wrapper.getCheckOutDate());
            json.put("isOversea", wrapper.isOverseaHotel());
        }
        return json.toJSONString();
    }

    /** The check of a page opened from the list: whether its first room is bookable, and that room. */
    public static JSONObject buildListToDetailCheckLog(boolean bookable, boolean isFromList, HotelDetailWrapper wrapper, HotelRoomInfoWrapper room) {
        JSONObject json = new JSONObject();
        json.putAll(buildBasicTraceMap(wrapper, "list_to_detail"));
        json.put("bookable", bookable);
        json.put("fromlist", isFromList);
        if (room != null) {
            json.put("roomid", room.getRoomId());
            json.put("shadowid", room.getShadowId());
            json.put("baseroomid", room.getBaseRoomId());
        }
        return json;
    }

    /** The basic room that holds the sub-room of this id, or null. */
    public static HotelBasicRoomViewModel findBasicRoom(int roomId, HotelDetailWrapper wrapper) {
        if (wrapper == null || wrapper.getGroupStyleRoomList() == null) {
            return null;
        }
        for (HotelBasicRoomViewModel basicRoom : wrapper.getGroupStyleRoomList()) {
            for (HotelRoomInfoWrapper room : basicRoom.subRoomList) {
                if (room != null && room.getRoomId() == roomId) {
                    return basicRoom;
                }
            }
        }
        return null;
    }

    /** The basic room that holds a sub-room of this hotel and shadow id, or null. */
    public static HotelBasicRoomViewModel findBasicRoom(int hotelId, int shadowId, HotelDetailWrapper wrapper) {
        if (wrapper == null || wrapper.getGroupStyleRoomList() == null) {
            return null;
        }
        for (HotelBasicRoomViewModel basicRoom : wrapper.getGroupStyleRoomList()) {
            for (HotelRoomInfoWrapper room : basicRoom.subRoomList) {
                if (room != null && room.getHotelId() == hotelId && room.getShadowId() == shadowId) {
                    return basicRoom;
                }
            }
        }
        return null;
    }

    /** The first basic room of the list, or null when the list is empty. */
    public static HotelBasicRoomViewModel getFirstBasicRoom(HotelDetailWrapper wrapper) {
        List<HotelBasicRoomViewModel> rooms = wrapper == null ? null : wrapper.getGroupStyleRoomList();
        return rooms == null || rooms.isEmpty() ? null : rooms.get(0);
    }

    /** Whether the travel-time request joins the "spql" experiment (181213_hoi_spql oversea, 181219_hod_spql inland). */
    public static boolean shouldUseSpqlTest(boolean isOversea) {
        return spqlTestOn;
    }

    public static void setSpqlTestOn(boolean on) {
        spqlTestOn = on;
    }

    /** The jump layer text of a vest room (its vest info); "" without a room. */
    public static CharSequence buildJumpLayerInfo(HotelRoomInfoWrapper room, CtripBaseActivity activity) {
        return room == null || room.getRoomInfo() == null ? "" : room.getRoomInfo().vestInfo;
    }

    /** A DaYu room is booked on its own page, through the order module. */
    public static void bookDaYuRoom(HotelRoomInfoWrapper room, Activity activity, BookingController controller) {
        if (room == null || activity == null) {
            return;
        }
        Bus.callData(activity, "hotel_order/book_dayu_room", room);
    }

    /**
     * Opens the hotel's comment list page (HotelDetailViewUtils.openHotelBasicItem): docId is the
     * room-name filter ("name|scene"), item the tapped label, commentClass the comments put on top.
     */
    public static void openCommentList(Activity activity, HotelDetailWrapper wrapper, String docId, int tagId, int sortType,
                                       boolean fromRoom, HotelBasicItemSetting item, List<Integer> commentClass) {
        HotelDetailViewUtils.openHotelBasicItem(activity, wrapper, docId == null ? "" : docId, item, commentClass, "", null);
    }

    public static void recordRoomSelection(HotelRoomInfoWrapper room, HotelDetailWrapper wrapper) {
        HotelActionLogUtil.logTrace("htl_c_app_dtl_room_select", roomMap(wrapper, room));
    }

    public static void recordRoom(HotelRoomInfoWrapper room, HotelDetailWrapper wrapper, BookingController controller) {
        HotelActionLogUtil.logTrace("htl_c_app_dtl_room_book", roomMap(wrapper, room));
    }

    public static void recordRoomView(HotelBasicRoomViewModel room, HotelDetailWrapper wrapper) {
        Map<String, Object> map = buildBasicTraceMap(wrapper, "room_view");
        if (room != null) {
            map.put("baseroomid", room.getBaseRoomId());
        }
        HotelActionLogUtil.logTrace("htl_c_app_dtl_room_view", map);
    }

    public static void recordSpecialOffer(HotelDetailWrapper wrapper, boolean isOversea) {
        Map<String, Object> map = buildBasicTraceMap(wrapper, "special_offer");
        map.put("isoversea", isOversea ? 1 : 0);
        HotelActionLogUtil.logTrace("htl_c_app_dtl_special_offer", map);
    }

    public static void recordPromotionClick(HotelDetailPeaCockFragment fragment, HotelDetailWrapper wrapper) {
        HotelActionLogUtil.logTrace("htl_c_app_dtl_promotion_click", buildBasicTraceMap(wrapper, "promotion"));
    }

    public static void recordServiceClick(HotelDetailWrapper wrapper, DetailTagExtendServiceBasicInfo service, HotelDetailPeaCockFragment fragment) {
        Map<String, Object> map = buildBasicTraceMap(wrapper, "service");
        if (service != null) {
            map.put("servicetype", service.serviceType);
        }
        HotelActionLogUtil.logTrace("htl_c_app_dtl_service_click", map);
    }

    public static void recordBrowse(HotelDetailWrapper wrapper, HotelDetailPeaCockFragment fragment) {
        HotelActionLogUtil.logTrace("htl_c_app_dtl_browse", buildBasicTraceMap(wrapper, "browse"));
    }

    public static void recordDetail(HotelDetailWrapper wrapper) {
        HotelActionLogUtil.logTrace("htl_c_app_dtl_detail", buildBasicTraceMap(wrapper, "detail"));
    }

    public static void logEntrance(HotelDetailWrapper wrapper) {
        HotelActionLogUtil.logTrace("htl_c_app_dtl_entrance", buildBasicTraceMap(wrapper, "entrance"));
    }

    public static void recordJpicToast(String toast) {
        Map<String, Object> map = new HashMap<>();
        map.put("toast", toast == null ? "" : toast);
        HotelActionLogUtil.logTrace("htl_c_app_dtl_jpic_toast", map);
    }

    private static Map<String, Object> roomMap(HotelDetailWrapper wrapper, HotelRoomInfoWrapper room) {
        Map<String, Object> map = buildBasicTraceMap(wrapper, "room");
        if (room != null) {
            map.put("roomid", room.getRoomId());
            map.put("baseroomid", room.getBaseRoomId());
        }
        return map;
    }
}
