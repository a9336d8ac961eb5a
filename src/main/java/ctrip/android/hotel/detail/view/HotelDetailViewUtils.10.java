package ctrip.android.hotel.detail.view;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import com.alibaba.fastjson.JSONObject;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelIncrementUtils;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情页通用工具类
 */
public class HotelDetailViewUtils {

    private static String[] tagColors = new String[]{"#C0E7B2", "#C6DBFF", "#FFD2B8"};
    private static SparseArray<Integer> integerCache = new SparseArray<>();

    public static GradientDrawable createGradientBackground(String startColor) {
        // If a replacement is registered under this key and index 219, it handles the call and the
        // body below never runs. Every method in this class opens the same way, each with its own
        // index.
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 219) != null) {
            return (GradientDrawable) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 219).accessFunc(219, new Object[]{startColor}, null);
        }

        try {
            GradientDrawable background = new GradientDrawable();
            int r = DeviceUtil.getPixelFromDip(7.0F);

            // Radii come in x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
            // This gives 7dp on the top-left and bottom-right corners and 1dp on the other two, so
            // the tag is slanted on one diagonal.
            background.setCornerRadii(new float[]{r, r, DeviceUtil.getPixelFromDip(1.0F), DeviceUtil.getPixelFromDip(1.0F), r, r, DeviceUtil.getPixelFromDip(1.0F), DeviceUtil.getPixelFromDip(1.0F)});
            background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            // Only "#RRGGBB" (7 chars) or "#AARRGGBB" (9 chars) is parsed. Any other value,
            // including null, leaves the drawable without a color instead of throwing.
            if (startColor != null && startColor.startsWith("#") && (7 == startColor.length() || 9 == startColor.length())) {
                background.setColor(HotelColorCompat.INSTANCE.parseColor(startColor));
            }
            background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            background.setShape(GradientDrawable.RECTANGLE);
            return background;
        } catch (Exception e) {

        }
        // Reached only when building the drawable threw, so callers must handle a null background.
        return null;
    }

    /**
     * 构建酒店日志公共信息
     */
    public static Map<String, Object> buildHotelLogInfo(HotelDetailWrapper mHotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 220) != null) {
            return (Map<String, Object>) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 220).accessFunc(220, new Object[]{mHotelDetailWrapper}, null);
        }

        Map<String, Object> logMap = new HashMap<>();
        Map<String, Object> infoMap = new HashMap<>();
        // A null wrapper gives an empty map, never null, so callers can merge the result without a
        // check.
        if (mHotelDetailWrapper == null) {
            return logMap;
        }
        try {
            infoMap.put("hotelname", mHotelDetailWrapper.getHotelName());
            infoMap.put("checkin", mHotelDetailWrapper.checkInDate);
            infoMap.put("checkout", mHotelDetailWrapper.checkOutDate);
            // Any exception in this block (for example a missing filter root or start price) skips
            // the "info" put below. The caller then gets a map with no "info" key, never a partial
            // one.
            HotelAdultChildFilterRoot adultChildFilterRoot = mHotelDetailWrapper.getRoomFilterRoot().getAdultChildFilterGroup();
            if (adultChildFilterRoot != null) {
                infoMap.put("childnum", adultChildFilterRoot.childSelectCount());
                infoMap.put("adultnum", adultChildFilterRoot.adultSelectCount());
            }

            infoMap.put("roomnum", mHotelDetailWrapper.getQuantity());
            HotelRoomInfoWrapper roomInfoWrapper = mHotelDetailWrapper.getStartRoomInfo();
            if (roomInfoWrapper != null) {
                infoMap.put("startroomid", roomInfoWrapper.getRoomId());
                infoMap.put("startroomname", roomInfoWrapper.getRoomNameTextTile().toString());
                infoMap.put("startprice", mHotelDetailWrapper.getStartPrice().price.getPriceValueForDisplay());
                // Uses the same tax switch the room adapter shows prices with, so the logged
                // struck-out price matches the screen. The key is left out when that price is
                // empty.
                if (!StringUtil.emptyOrNull(roomInfoWrapper.getOriginalPriceAmount(BaseRoomAdapter.enableTaxSwitch))) {
                    infoMap.put("startpricedel", roomInfoWrapper.getOriginalPriceAmount(BaseRoomAdapter.enableTaxSwitch));
                }
            }
            // The filter info is parsed and turned back into a string, so the value is always JSON
            // text, not a nested object.
            infoMap.put("filterlist", JSONObject.parse(HotelLogUtil.createFilterLogInfo(mHotelDetailWrapper.getRoomFilterRoot().getSelectedLeafNodes())).toString());
            logMap.put("info", infoMap);
        } catch (Exception ignored) {

        }
        return logMap;
    }

    /**
     * 房间列表Trace
     */
    public static void logRoomListTrace(String traceCode, HotelDetailWrapper mHotelDetailWrapper, List<HotelRoomInfoWrapper> dataList) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 221) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 221).accessFunc(221, new Object[]{traceCode, mHotelDetailWrapper, dataList}, null);
            return;
        }

        // Without the page request there is no page id or list dispatch id to log, so nothing is
        // sent.
        if (mHotelDetailWrapper == null || mHotelDetailWrapper.getPageRequest() == null) {
            return;
        }

        Map<String, Object> logMap = new HashMap<>();
        // Oversea is logged as 1/0, not as a boolean.
        logMap.put("oversea", mHotelDetailWrapper.isOverseaHotel() ? 1 : 0);
        logMap.put("hotelid", mHotelDetailWrapper.getHotelId());
        logMap.put("cityid", mHotelDetailWrapper.getCityId());
        logMap.put("page", getDetailProductId(mHotelDetailWrapper.getPageRequest()));
        logMap.put("listtracelogid", HotelListCacheBean.listServiceTraceId);
        // Both detail ids fall back to "" when no room list response has arrived yet, so the keys
        // are always present.
        logMap.put("detailtracelogid", mHotelDetailWrapper.getRoomListResponse() != null ? mHotelDetailWrapper.getRoomListResponse().head.traceId : "");
        logMap.put("listdispatchid", mHotelDetailWrapper.getPageRequest().listDispatchId);
        logMap.put("detaildispatchid", mHotelDetailWrapper.getRoomListResponse() != null ? mHotelDetailWrapper.getRoomListResponse().dispatchid : "");

        List<Map<String, Object>> roomlist = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(dataList)) {
            for (HotelRoomInfoWrapper roomInfoWrapper : dataList) {
                // Null rows are skipped, so the roomlist can be shorter than dataList. A null or
                // empty dataList still logs an empty roomlist.
                if (roomInfoWrapper == null) {
                    continue;
                }
                Map<String, Object> roomdata = new HashMap<>();
                roomdata.put("roomid", roomInfoWrapper.getRoomId());
                roomdata.put("baseroomid", roomInfoWrapper.getBaseRoomId());
                roomdata.put("rec_detaildispatchid", roomInfoWrapper.getRoomInfo().dispatchid);
                roomlist.add(roomdata);
            }
        }
        logMap.put("roomlist", roomlist);
        HotelActionLogUtil.logTrace(traceCode, logMap);
    }

    /**
     * 单个房型Trace
     */
    public static void logRoomTrace(String traceCode, HotelDetailWrapper mHotelDetailWrapper, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 222) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 222).accessFunc(222, new Object[]{traceCode, mHotelDetailWrapper, roomInfoWrapper}, null);
            return;
        }

        if (mHotelDetailWrapper == null || roomInfoWrapper == null || mHotelDetailWrapper.getPageRequest() == null) {
            return;
        }

        // Same fields and layout as logRoomListTrace, with a one-entry roomlist, so both traces
        // can be read by the same consumer.
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("oversea", mHotelDetailWrapper.isOverseaHotel() ? 1 : 0);
        logMap.put("hotelid", mHotelDetailWrapper.getHotelId());
        logMap.put("cityid", mHotelDetailWrapper.getCityId());
        logMap.put("page", getDetailProductId(mHotelDetailWrapper.getPageRequest()));
        logMap.put("listtracelogid", HotelListCacheBean.listServiceTraceId);
        logMap.put("detailtracelogid", mHotelDetailWrapper.getRoomListResponse() != null ? mHotelDetailWrapper.getRoomListResponse().head.traceId : "");
        logMap.put("listdispatchid", mHotelDetailWrapper.getPageRequest().listDispatchId);
        logMap.put("detaildispatchid", mHotelDetailWrapper.getRoomListResponse() != null ? mHotelDetailWrapper.getRoomListResponse().dispatchid : "");
        List<Map<String, Object>> roomlist = new ArrayList<>();

        Map<String, Object> roomdata = new HashMap<>();
        roomdata.put("roomid", roomInfoWrapper.getRoomId());
        roomdata.put("baseroomid", roomInfoWrapper.getBaseRoomId());
        roomdata.put("rec_detaildispatchid", roomInfoWrapper.getRoomInfo().dispatchid);
        roomlist.add(roomdata);
        logMap.put("roomlist", roomlist);
        HotelActionLogUtil.logTrace(traceCode, logMap);
    }

    public static boolean isFloatNewStyleEnabled(boolean isOverseaHotel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 223) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 223).accessFunc(223, new Object[]{new Byte(isOverseaHotel ? (byte) 1 : (byte) 0)}, null);
        }

        // Oversea hotels are switched by a stored remark flag that must be exactly "1". Domestic
        // hotels follow the B arm of the experiment.
        if (isOverseaHotel) {
            String flag = HotelDBUtils.getCompatRemarkSpecialOfferByID("hotel_float_newstyle_oversea");
            return "1".equals(flag);
        } else {
            return ((HotelABT) HotelABTMapping.map.get("210517_HTL_redrd")).isHitB();
        }
    }

    public static boolean hasCalendarRoomContent(HotelRoomInfoWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 224) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 224).accessFunc(224, new Object[]{wrapper}, null);
        }

        // Type 2 entries are never treated as content here. They belong to isNewPkRoom, so the two
        // checks never both return true for one wrapper.
        return wrapper != null && wrapper.getCalendarRoomInfo() != null
            && wrapper.getCalendarRoomInfo().type != 2
            && (!StringUtil.emptyOrNull(wrapper.getCalendarRoomInfo().title)
            || !StringUtil.emptyOrNull(wrapper.getCalendarRoomInfo().roomTitle)
            || wrapper.getCalendarRoomInfo().packageDesc.size() != 0
            || wrapper.getCalendarRoomInfo().photoList.size() != 0);
    }

    public static boolean isNewPkRoom(HotelRoomInfoWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 225) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 225).accessFunc(225, new Object[]{wrapper}, null);
        }

        // True only for type 2 entries that also carry the newpk flag.
        return wrapper != null && wrapper.getCalendarRoomInfo() != null
            && wrapper.getCalendarRoomInfo().type == 2
            && wrapper.getCalendarRoomInfo().newpk;
    }

    public static boolean isRoomListRedesignEnabled(boolean isOverseaHotel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 226) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 226).accessFunc(226, new Object[]{new Byte(isOverseaHotel ? (byte) 1 : (byte) 0)}, null);
        }


        // Same split as isFloatNewStyleEnabled: a remark flag for oversea, the B arm of an
        // experiment for domestic.
        if (isOverseaHotel) {
            String flag = HotelDBUtils.getCompatRemarkSpecialOfferByID("hotel_oversea_room_list_redv2_switch");
            return "1".equals(flag);
        } else {
            return ((HotelABT) HotelABTMapping.map.get("210611_HTL_rcrg")).isHitB();
        }
    }

    public static boolean isAwardTagEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 227) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 227).accessFunc(227, new Object[]{}, null);
        }

        String flag = HotelIncrementUtils.getMobileConfig("HotelDataConfig", "hotel_award_tag_switch");
        return "1".equals(flag);
    }

    public static boolean isShoppingCartFlutterEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 228) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 228).accessFunc(228, new Object[]{}, null);
        }

        // Both must hold: the Flutter flag is checked first, and the experiment is only read when
        // that flag is on.
        if (HotelUtils.isFlutterOnByFlag("hotel_shoppingcart_operatepage_flutter")) {
            return (((HotelABT) HotelABTMapping.map.get("210630_HTL_gwcfc")).isHitB());
        }
        return false;
    }

    public static boolean isFsrEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 229) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 229).accessFunc(229, new Object[]{}, null);
        }

        return ((HotelABT) HotelABTMapping.map.get("210630_HTL_fsr")).isHitB();
    }

    public static boolean hasExperimentE(List<ABExperiment> experimentList) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 230) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 230).accessFunc(230, new Object[]{experimentList}, null);
        }

        // An empty list means no experiment was returned, which counts as not hit.
        if (CollectionUtils.isListEmpty(experimentList)) {
            return false;
        }
        for (ABExperiment experiment : experimentList) {
            // The experiment id must match exactly, while the result letter is matched without
            // regard to case. Null entries are skipped.
            if (experiment != null && "210611_HTL_rzjx".equals(experiment.abNO) && "E".equalsIgnoreCase(experiment.abResult)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNewFacilityEnabled(boolean isOverseasHotel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 231) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 231).accessFunc(231, new Object[]{new Byte(isOverseasHotel ? (byte) 1 : (byte) 0)}, null);
        }

        if (isOverseasHotel) {
            return HotelUtils.isDetailSecondScreenNewFacilitySwitcherOpen();
        } else {
            HotelABT hotelABT = (HotelABT) HotelABTMapping.map.get("210707_HTL_xqss");
            // A missing experiment entry counts as off instead of throwing.
            if (hotelABT == null) {
                return false;
            }
            return hotelABT.isHitB();
        }
    }

    public static boolean isRepurchaseEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 232) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 232).accessFunc(232, new Object[]{}, null);
        }

        String flag = HotelIncrementUtils.getMobileConfig("HotelDataConfig", "hotel_shoppingcart_repurchase_switch");
        return "1".equals(flag);
    }

    /**
     * 详情页viewmodel+dart总开关
     */
    public static boolean isDartViewModelEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 233) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 233).accessFunc(233, new Object[]{}, null);
        }

        // Like the other switches below, this reads the HotelDetailDartViewModel config group.
        // Only the exact string "1" enables it, so a missing value or null means off.
        String flag = getDartConfig("hotel_detail_support_dart_viewmodel_android");
        return "1".equals(flag);
    }

    /**
     * 头图模块
     */
    public static boolean isHeaderImgEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 234) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 234).accessFunc(234, new Object[]{}, null);
        }

        String flag = getDartConfig("htl_detail_hotel_header_img_android");
        return "1".equals(flag);
    }

    /**
     * 头图名称条
     */
    public static boolean isNameBarEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 235) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 235).accessFunc(235, new Object[]{}, null);
        }

        String flag = getDartConfig("htl_detail_hotel_name_bar_android");
        return "1".equals(flag);
    }

    /**
     * 头图地址条
     */
    public static boolean isAddressBarEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 236) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 236).accessFunc(236, new Object[]{}, null);
        }

        String flag = getDartConfig("htl_detail_hotel_address_bar_android");
        return "1".equals(flag);
    }

    /**
     * dart配置读取
     */
    public static String getDartConfig(String key) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 237) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 237).accessFunc(237, new Object[]{key}, null);
        }

        // Every Dart-related switch in this class goes through here, so changing the config group
        // name moves all of them together.
        String mobileConfig = HotelIncrementUtils.getMobileConfig("HotelDetailDartViewModel", key);
        return mobileConfig;
    }

    /**
     * 详情页长短租模板
     */
    public static boolean isLongShortEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 238) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 238).accessFunc(238, new Object[]{}, null);
        }

        String flag = getDartConfig("htl_detail_hotel_long_short_android");
        return "1".equals(flag);
    }

    public static String getDefaultSwitchValue(boolean flag) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 35) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 35).accessFunc(35, new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, null);
        }

        return "0";
    }

    public static boolean isDefaultSwitchOpen() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 150) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 150).accessFunc(150, new Object[]{}, null);
        }

        return false;
    }

    private static int getRoomInfoValue(HotelRoomInfoWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 55) != null) {
            return (int) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 55).accessFunc(55, new Object[]{wrapper}, null);
        }

        return 0;
    }

    public static boolean isDetailSwitchOpen(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 135) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 135).accessFunc(135, new Object[]{wrapper}, null);
        }

        return false;
    }

    public interface Callback2 {
        void onAction();
    }

    public static class ViewDetachHelper {

        private static Method dispatchDetachMethod;
        private static Field attachInfoField;

        /**
         * 通过反射对ViewGroup手动调用dispatchDetachedFromWindow
         */
        public static void detachChildViews(View wrapper) {
            if (ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 1) != null) {
                ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 1).accessFunc(1, new Object[]{wrapper}, null);
                return;
            }

            // Only ViewGroups are handled. Any other view is left untouched.
            if (!(wrapper instanceof ViewGroup)) {
                return;
            }

            try {
                // AttachInfo为空的View，调用dispatchDetachedFromWindow没意义
                if (getAttachInfo(wrapper) == null) {
                    return;
                }
                Method method = getDispatchDetachMethod();
                if (method != null) {
                    // ViewGroup's dispatchDetachedFromWindow also walks its children, so one call
                    // detaches the whole subtree.
                    method.invoke(wrapper);
                }
            } catch (Exception ignored) {
                // Intentionally ignored
            }

        }

        /**
         * dispatchDetachedFromWindow
         */
        private static Method getDispatchDetachMethod() {
            if (ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 2) != null) {
                return (Method) ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 2).accessFunc(2, new Object[]{}, null);
            }

            // The looked-up method is cached in a static field and reused across calls.
            if (dispatchDetachMethod != null) {
                return dispatchDetachMethod;
            }

            try {
                try {
                    // Looked up on ViewGroup, not on the runtime class, because getDeclaredMethod
                    // does not search superclasses.
                    dispatchDetachMethod = ViewGroup.class.getDeclaredMethod("dispatchDetachedFromWindow");
                    dispatchDetachMethod.setAccessible(true);
                    return dispatchDetachMethod;
                } catch (Exception e) {
                    // Intentionally ignored
                }
            } catch (Throwable e) {
                return dispatchDetachMethod;
            }

            // A failed lookup stores null, so the next call tries the lookup again.
            dispatchDetachMethod = null;
            return null;
        }

        /**
         * mAttachInfo
         */
        private static Object getAttachInfo(View view) {
            if (ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 3) != null) {
                return (Object) ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 3).accessFunc(3, new Object[]{view}, null);
            }

            // Called for its side effect of filling the static attachInfoField cache, which is
            // read on the next line.
            getAttachInfoField();
            if (attachInfoField == null) {
                // No field means the attach state cannot be read. Returning null here makes
                // detachChildViews skip the view.
                return null;
            }

            try {
                Object value = attachInfoField.get(view);
                return value;
            } catch (Throwable e) {
                // Intentionally ignored
            }

            return null;
        }

        private static Field getAttachInfoField() {
            if (ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 4) != null) {
                return (Field) ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 4).accessFunc(4, new Object[]{}, null);
            }

            if (attachInfoField != null) {
                return attachInfoField;
            }

            try {
                try {
                    // Declared on View itself, so it is found for any subclass passed in.
                    Field field = View.class.getDeclaredField("mAttachInfo");
                    field.setAccessible(true);
                    attachInfoField = field;
                    return field;
                } catch (Exception e) {
                    // Intentionally ignored
                }
            } catch (Throwable e) {
                // Intentionally ignored
            }

            // As with the method lookup, failure is not cached and the lookup repeats on every
            // call.
            attachInfoField = null;
            return null;
        }
    }
}
