package ctrip.android.hotel.view.UI.utils;

import java.util.HashMap;
import java.util.Map;
import ctrip.base.logical.util.CtripActionLogUtil;
import android.util.Log;
import ctrip.android.hotel.contract.model.AlbumPicture;
import ctrip.android.hotel.contract.model.PictureCategory;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;

/**
 * Trace logs of the hotel pages.
 */
public class HotelLogUtil {

    /** Logs a list image that failed to load, with the hotel and the image address. */
    public static void traceHotelListImageLoadedFailedLog(String hotelId, String hotelName, String imageUrl, Map<String, Object> extra) {
        Map<String, Object> map = new HashMap<>();
        map.put("hotelid", hotelId);
        map.put("hotelname", hotelName);
        map.put("url", imageUrl);
        if (extra != null) {
            map.putAll(extra);
        }
        CtripActionLogUtil.logDevTrace("o_hotel_list_image_load_failed", map);
    }
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void traceClickIMEntrace(int hotelId, String pageCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("hotelId", hotelId);
        params.put("pageCode", pageCode);
        HotelActionLogUtil.logTrace("c_im_entrance", params);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message == null ? "" : message);
    }

    /** The exception's stack trace as text. */
    public static String getErrorStackTrace(Exception e) {
        if (e == null) {
            return "";
        }
        java.io.StringWriter writer = new java.io.StringWriter();
        e.printStackTrace(new java.io.PrintWriter(writer));
        return writer.toString();
    }

    public static void logTraceInfo(String key, Map data) {
        if (key != null && !key.isEmpty()) {
            HotelActionLogUtil.logTrace(key, (Map<String, ?>) data);
        }
    }

    public static void traceLog(String key, Map<String, Object> data) {
        CtripActionLogUtil.logTrace(key, data);
    }

    /** The trace log of the page's business codes and their trace ids, as one map. */
    public static Map<String, Object> printTraceIDLogforList(String businessCodes, String traceIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("businessCode", businessCodes == null ? "" : businessCodes);
        map.put("traceId", traceIds == null ? "" : traceIds);
        return map;
    }

    /** A click on an album picture: its id, business and category, with the page's own fields. */
    public static void traceHotelAlbumPictureClick(AlbumPicture picture, PictureCategory category, Map<String, Object> extra) {
        Map<String, Object> data = new HashMap<>();
        if (extra != null) {
            data.putAll(extra);
        }
        if (picture != null) {
            data.put("pictureId", picture.pictureID);
            data.put("businessType", picture.businessType);
        }
        if (category != null) {
            data.put("categoryName", category.categoryName);
        }
        HotelActionLogUtil.logTrace("htl_c_app_dtl_album_picture_click", data);
    }

    /** Adds the base room's id, name and fullness to the trace data of its dialog. */
    public static void addBasicRoomInfoDialogTraceLog(HashMap<String, Object> params, ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel room) {
        if (params == null || room == null) {
            return;
        }
        params.put("baseroomid", room.getBaseRoomId());
        params.put("baseroomname", room.getBaseRoomName());
        params.put("isfull", room.isFullHouse() ? 1 : 0);
    }

    /** The chosen filters as a JSON array text of their names and codes. */
    public static String createFilterLogInfo(java.util.List<ctrip.android.hotel.framework.filter.FilterNode> nodes) {
        com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
        if (nodes != null) {
            for (ctrip.android.hotel.framework.filter.FilterNode node : nodes) {
                com.alibaba.fastjson.JSONObject item = new com.alibaba.fastjson.JSONObject();
                item.put("name", node.getDisplayName());
                item.put("code", node.getCharacterCode());
                array.add(item);
            }
        }
        return array.toJSONString();
    }

    public static String createFilterLogInfo(ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot root) {
        return createFilterLogInfo(root == null ? null : root.getSelectedLeafNodes());
    }

    private static Map<String, Object> filterTrace(boolean isOversea, int hotelId, int cityId, String traceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("isoversea", isOversea ? 1 : 0);
        map.put("hotelid", hotelId);
        map.put("cityid", cityId);
        map.put("traceid", traceId == null ? "" : traceId);
        return map;
    }

    public static void traceDetailFilterClearClick(ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot root, boolean isOversea,
                                                   int hotelId, int cityId, String traceId) {
        Map<String, Object> map = filterTrace(isOversea, hotelId, cityId, traceId);
        map.put("filterlist", createFilterLogInfo(root));
        HotelActionLogUtil.logTrace("c_hotel_detail_filter_clear", map);
    }

    public static void traceDetailFilterDialogItemClick(ctrip.android.hotel.framework.filter.FilterNode node, boolean isOversea,
                                                        int hotelId, int cityId, String traceId) {
        Map<String, Object> map = filterTrace(isOversea, hotelId, cityId, traceId);
        map.put("name", node == null ? "" : node.getDisplayName());
        map.put("code", node == null ? "" : node.getCharacterCode());
        HotelActionLogUtil.logTrace("c_hotel_detail_filter_item", map);
    }

    /** Traces that the IM entrance was shown on the page. */
    public static void traceShowIMEntrace(int hotelId, String pageCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("hotelId", hotelId);
        params.put("pageCode", pageCode);
        HotelActionLogUtil.logTrace("o_im_entrance", params);
    }

    /** Logs a use of the list's filter bar ("order", "filter" …) with the list's city and dates. */
    public static void traceHotelLog(String type, ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean cacheBean) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        if (cacheBean != null) {
            data.put("cityid", cacheBean.cityId);
            data.put("checkin", cacheBean.checkInDate);
            data.put("checkout", cacheBean.checkOutDate);
        }
        traceLog("htl_c_app_list_filter_use", data);
    }

    /** A header picture came into view: its id, category and place (1 for the first). */
    public static void traceDetailPicture(ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel picture, int position,
                                          boolean isOversea, int masterHotelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("masterhotelid", masterHotelId);
        map.put("isoversea", isOversea ? "T" : "F");
        map.put("position", position);
        map.put("pictureid", picture == null ? 0L : picture.pictureID);
        map.put("category", picture == null ? "" : picture.categoryName);
        HotelActionLogUtil.logTrace("o_hotel_detail_picture_show", map);
    }

    /** A tap on a contact of a hotel not cooperating with the platform (website, telephone or email). */
    public static void logIncooprationHotelClickTrace(boolean isOversea, int hotelId, String channel) {
        HotelActionLogUtil.logTrace("c_hotel_detail_incooperation_contact", incooperationTrace(isOversea, hotelId, channel));
    }

    /** The contacts shown for a hotel not cooperating with the platform, comma-separated channels. */
    public static void logIncooprationHotelExposureTrace(boolean isOversea, int hotelId, String channels) {
        HotelActionLogUtil.logTrace("o_hotel_detail_incooperation_contact", incooperationTrace(isOversea, hotelId, channels));
    }

    private static Map<String, Object> incooperationTrace(boolean isOversea, int hotelId, String channel) {
        Map<String, Object> map = new HashMap<>();
        map.put("hotelid", hotelId);
        map.put("isoversea", isOversea ? "T" : "F");
        map.put("channel", channel == null ? "" : channel);
        return map;
    }
    /**
     * Exposure of a batch of hotels of the detail page's same-type or same-brand list: their ids
     * (comma-separated), the position, price, distance and trace of the last one, and the room
     * price of the hotel being viewed.
     */
    public static void traceInlandWLHotelInfo(int hotelId, String hotelIds, String type, int position, boolean isOversea,
                                              String price, String distance, String roomPrice, String traceInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("hotelid", hotelId);
        map.put("hotelids", hotelIds == null ? "" : hotelIds);
        map.put("type", type == null ? "" : type);
        map.put("position", position);
        map.put("isoversea", isOversea ? "T" : "F");
        map.put("price", price == null ? "" : price);
        map.put("distance", distance == null ? "" : distance);
        map.put("roomprice", roomPrice == null ? "" : roomPrice);
        map.put("traceinfo", traceInfo == null ? "" : traceInfo);
        HotelActionLogUtil.logTrace("o_hotel_detail_wl_hotel_info", map);
    }

    /** Exposure of the detail page's footer (the hotel's remarks). */
    public static void logHotelDetailFooter(boolean isOversea, int hotelId, String visitedDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("hotelid", hotelId);
        map.put("isoversea", isOversea ? "T" : "F");
        map.put("visiteddate", visitedDate == null ? "" : visitedDate);
        HotelActionLogUtil.logTrace("o_hotel_detail_footer", map);
    }
}
