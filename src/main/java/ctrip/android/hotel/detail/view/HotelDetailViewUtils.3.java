package ctrip.android.hotel.detail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.ChatConstants;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.CalendarRoomModel;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.PopularRankInfo;
import ctrip.android.hotel.detail.view.fragment.HotelDetailFragmentBridge;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelDateUtil;
import ctrip.android.hotel.route.plugin.HotelRNHostUtil;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelChatControl;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.HotelVerticalImageSpan;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPriceInfoData;
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailViewUtils {

    private static String[] tagColors = {"", "", ""};
    private static SparseArray<Integer> integerCache = new SparseArray();

    public interface Callback2 {
        void onAction();
    }

    /**
     * 检查roomInfo是否不可提交预订
     *
     * @param roomInfo
     * @param isNewStyle 为true时只判断是否满房
     * @return true表示不可预订
     */
    public static boolean checkRoomBookable(final HotelRoomInfoWrapper roomInfo, boolean isNewStyle) {
        if (ASMUtils.getInterface("", 53) != null) {
            return (boolean) ASMUtils.getInterface("", 53).accessFunc(53, new Object[]{roomInfo, new Byte(isNewStyle ? (byte) 1 : (byte) 0)}, null);
        }
        if (isNewStyle) {
            return roomInfo.isFull();
        }
        if (roomInfo.isFull() || !roomInfo.isBookable()) {
            return true;
        }
        return false;
    }

    public static boolean isSameRoomRate(HotelRoomDataInfo left, HotelRoomDataInfo right) {
        if (ASMUtils.getInterface("", 54) != null) {
            return (boolean) ASMUtils.getInterface("", 54).accessFunc(54, new Object[]{left, right}, null);
        }

        if (left.roomID != right.roomID) {
            return false;
        }
        if (left.checkAvID != right.checkAvID) {
            return false;
        }
        if (!left.ratePlanID.equals(right.ratePlanID)) {
            return false;
        }
        if (left.payType != right.payType) {
            return false;
        }
        if (left.subPayType == 0) {
            return true;
        }
        return left.subPayType == right.subPayType;
    }

    /**
     * 房型点击埋点
     *
     * @param isTop 是否置顶
     */
    public static void traceRoomClick(HotelDetailWrapper model, HotelRoomInfoWrapper roomInfo, String key, boolean isTop) {
        if (ASMUtils.getInterface("", 57) != null) {
            ASMUtils.getInterface("", 57).accessFunc(57, new Object[]{model, roomInfo, key, new Byte(isTop ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        String checkInDate = !StringUtil.emptyOrNull(roomInfo.multiNightCheckInDate) ? roomInfo.multiNightCheckInDate : model.getCheckInDate();
        String checkOutDate = !StringUtil.emptyOrNull(roomInfo.multiNightCheckOutDate) ? roomInfo.multiNightCheckOutDate : model.getCheckOutDate();
        HashMap<String, Object> map = new HashMap();
        map.put("oversea", model.isOverseaHotel() ? "1" : "0");
        map.put("masterHotelId", model.getHotelMasterId());
        map.put("hotelId", roomInfo.getHotelId());
        map.put("roomid", roomInfo.getRoomId());
        map.put("basicroomid", roomInfo.getBaseRoomId());
        map.put("checkin", checkInDate);
        map.put("checkout", checkOutDate);
        map.put("supplyid", roomInfo.getSupplierCtx());
        map.put("shadowid", roomInfo.getShadowId());
        map.put("actionsource", 1);
        map.put("bitmap", roomInfo.getTraceLogBitMap());
        map.put("clicktimestamp", new SimpleDateFormat("").format(new Date()));
        map.put("isguessyoulike", roomInfo.isRecommendRoom() ? "" : "");
        map.put("istop", isTop ? "" : "");
        map.put("isfullapply", !roomInfo.isFullRoomApply() ? "" : "");
        map.put("tag", HotelUtils.getRoomTagsString(roomInfo.getTags(), roomInfo.getRobRoomSuccessRateTip(), roomInfo.getRoomPriceEncourageTip(false).toString()));

        CalendarRoomModel calendarRoomInfo = roomInfo.getCalendarRoomInfo();
        map.put("", calendarRoomInfo != null ? calendarRoomInfo.ext : 0);
        if (calendarRoomInfo != null && (calendarRoomInfo.ext == 1 || calendarRoomInfo.ext == 2) && !StringUtil.emptyOrNull(roomInfo.getPropertyValueText(202))) { // 避免calendarRoomInfo为空, 或者ext为其他 跳过解析
            map.put("encourageText", roomInfo.getPropertyValueText(202));
        }

        map.put("couponstrategyid", roomInfo.getCouponDetailInfo() != null ? String.valueOf(roomInfo.getCouponDetailInfo().strategyId) : "");
        map.put("roomprice", "");
        boolean isPriceFull = isPriceFullFlag(model) && isHmtTotalPriceVisible(model);
        String roomprice_full = HotelRoomPriceUtil.getSubRoomPrice(roomInfo, model.isPresaleProduct() || model.isLongRent() ? true : isPriceFull).value;
        map.put("roomprice_full", roomprice_full);
        HotelActionLogUtil.logTrace(key, map);
    }

    private static void sendRoomTrace(HotelRoomInfoWrapper styleInfo, HotelDetailWrapper model, HotelDetailFragmentBridge bridge) {
        if (ASMUtils.getInterface("", 58) != null) {
            ASMUtils.getInterface("", 58).accessFunc(58, new Object[]{styleInfo, model, bridge}, null);
            return;
        }
        if (bridge == null || styleInfo == null || model == null) {
            return;
        }
        String event;
        if (model.isOverseaHotel()) {
            event = "";
        } else {
            event = "";
        }
        Map map = SharedUtils.traceHotelBookRoomClick(styleInfo, getCouponDesc(styleInfo));
        bridge.traceLog(event, map);
        HotelLogUtil.logTraceInfo(event, map);
    }

    private static String getCouponDesc(HotelRoomInfoWrapper styleInfo) {
        if (ASMUtils.getInterface("", 59) != null) {
            return (String) ASMUtils.getInterface("", 59).accessFunc(59, new Object[]{styleInfo}, null);
        }
        if (styleInfo != null && styleInfo.getCouponDescription() != null) {
            return styleInfo.getCouponDescription().toString();
        }
        return "";
    }

    /**
     * 打开卖点详情Flutter页
     */
    public static void openSellingPointFlutter(Context context, HotelDetailWrapper model, int pageIndex, int intoSubIndex) {
        if (ASMUtils.getInterface("", 60) != null) {
            ASMUtils.getInterface("", 60).accessFunc(60, new Object[]{context, model, pageIndex, intoSubIndex}, null);
            return;
        }

        boolean isHomeFlutterGrayHit = false;
        if (model.isCanHitChildAbTest()) {
            isHomeFlutterGrayHit = isHitAbTestB(model.isOverseaHotel());
        }

        String hotelID = String.valueOf(model.getHotelBasicInfoEntity().hotelID);
        String cityId = String.valueOf(model.getCityId());
        String oldInDateStr = model.getCheckInDate();
        String oldOutDateStr = model.getCheckOutDate();
        String inDateStr = HotelDateUtil.formatTimeStr(oldInDateStr, "yyyy-M-d HH:mm:ss");
        String outDateStr = HotelDateUtil.formatTimeStr(oldOutDateStr, "yyyy-M-d HH:mm:ss");
        HotelBottomBarPriceInfoData barPriceInfoData = model.getHotelBottomBarPriceInfoData();
        LinkedHashMap<Object, Object> barMap = new LinkedHashMap<>();
        barMap.put("price", barPriceInfoData.getPrice());
        barMap.put("currency", barPriceInfoData.getCurrency());
        barMap.put("encourageTip", barPriceInfoData.getEncourageTip());
        barMap.put("showBottomBar", model.getRoomInfoList().size() > 0);
        barMap.put("flagship", model.isFlagShipStoreHotel());
        barMap.put("searchInHotelE", HotelUtils.isSearchInHotelAtBottomEnabled(model.isOverseaHotel()));
        barMap.put("isAllRoomFull", model.isRoomAllUnBookable()); //满房
        String barJson = "";
        try {
            barJson = JSON.toJSONString(barMap);
        } catch (Exception e) {
        }

        String param = "&token=" + model.getPageToken() + "&hotelId=" + hotelID + "&cityId=" + cityId + "&checkInDate=" + inDateStr + "&checkOutDate=" + outDateStr + "&pageIndex=" + pageIndex + "&subIndex=" + intoSubIndex + "&needBottomButton=true" + "&isOversea=" + (model.isOverseaHotel());
        if (isHomeFlutterGrayHit) {
            param += "&scene=1";
        }
        param += "&barData=" + barJson;
        HotelUtils.openFlutterUrl(context, param, "flutter_hotel_selling_point");
    }

    /**
     * 拼接详情H5页地址
     */
    public static String buildDetailUrl(HotelDetailWrapper model, final Fragment fragment, @Nullable String extraParams) {
        if (ASMUtils.getInterface("", 61) != null) {
            return (String) ASMUtils.getInterface("", 61).accessFunc(61, new Object[]{model, fragment, extraParams}, null);
        }
        return buildDetailUrl(model, extraParams);
    }

    /**
     * 拼接详情H5页地址及参数
     */
    public static String buildDetailUrl(HotelDetailWrapper model, @Nullable String extraParams) {
        if (ASMUtils.getInterface("", 62) != null) {
            return (String) ASMUtils.getInterface("", 62).accessFunc(62, new Object[]{model, extraParams}, null);
        }
        String url = HotelRNHostUtil.Companion.getUrl(model.getHotelDetailUrl(),
                new HashMap());
        StringBuffer buffer = new StringBuffer(url);
        buffer.append("&subhotelid=" + model.getHotelId());
        if (!TextUtils.isEmpty(extraParams)) {
            buffer.append(extraParams);
        }
        buffer.append("&inday=" + model.getCheckInDate() + "&outday=" + model.getCheckOutDate());
        buffer.append("&isFromFlagShip=" + (model.isFlagShipStoreHotel() ? "1" : "0"));
        ChatEntranceURLParamsViewModel entranceParam = model.getEntranceUrl();
        entranceParam.hcfp = ChatConstants.getFromPage(entranceParam, "page_sale");
        HashMap<String, String> chatParam = HotelChatControl.getPresaleEntranceUrl(entranceParam);
        if (chatParam != null && chatParam.size() > 0) {
            String chatUrl = HotelChatControl.getChatUrlByMap(chatParam);
            try {
                buffer.append("&groupid=" + chatParam.get("groupId"));
                buffer.append("&nethoturl=" + Base64.encodeToString(chatUrl.getBytes(), Base64.NO_WRAP));
                buffer.append("");
                buffer.append(chatParam.get(""));
            } catch (Exception e) {
            }
        }
        StringBuilder bangId = new StringBuilder();
        for (PopularRankInfo info : model.getHotelAwardVersionBList()) {
            if (TextUtils.isEmpty(info.listTitle)) {
                String beginStr = info.bangId + "|" + info.listSubTitle;
                if (!TextUtils.isEmpty(bangId)) {
                    beginStr = "," + beginStr;
                }
                bangId.append(beginStr);
            }
        }
        if (!TextUtils.isEmpty(bangId)) {
            buffer.append("&leaderboard=");
            buffer.append(bangId);
        }

        if (model.isCanHitChildAbTest() && isHitAbTestB(model.isOverseaHotel())) {
            buffer.append("&scene=");
            buffer.append("1");
        }

        // 底bar价格信息
        String base64Str = encodeBarData(model.getHotelBottomBarPriceInfoData());
        if (StringUtils.isNotEmpty(base64Str)) {
            buffer.append("&barData=" + base64Str);
        }
        return buffer.toString();
    }

    private static String encodeBarData(HotelBottomBarPriceInfoData data) {
        if (ASMUtils.getInterface("", 63) != null) {
            return (String) ASMUtils.getInterface("", 63).accessFunc(63, new Object[]{data}, null);
        }
        if (data == null) {
            return "";
        }
        LinkedHashMap<Object, Object> barMap = new LinkedHashMap<>();
        barMap.put("price", data.getPrice());
        barMap.put("currency", data.getCurrency());
        barMap.put("showAverage", data.isShowAverage());
        barMap.put("encourageTip", data.getEncourageTip());

        try {
            String base64 = Base64.encodeToString(JSON.toJSONString(barMap).getBytes(), Base64.NO_WRAP);
            if (StringUtil.isNotEmpty(base64)) {
                return URLEncoder.encode(base64, "utf-8");
            }
        } catch (Throwable throwable) {

        }
        return "";
    }

    public static boolean isHitAbTestB(boolean isOversea) {
        if (ASMUtils.getInterface("", 64) != null) {
            return (boolean) ASMUtils.getInterface("", 64).accessFunc(64, new Object[]{new Byte(isOversea ? (byte) 1 : (byte) 0)}, null);
        }
        if (isOversea) {
            return ((HotelABT) HotelABTMapping.map.get("")).isHitB();
        }
        return ((HotelABT) HotelABTMapping.map.get("")).isHitB();
    }

    public static void openHotelH5Page(HotelDetailWrapper model, Fragment fragment, @Nullable String extraParams) {
        if (ASMUtils.getInterface("", 65) != null) {
            ASMUtils.getInterface("", 65).accessFunc(65, new Object[]{model, fragment, extraParams}, null);
            return;
        }
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        String url = buildDetailUrl(model, fragment, extraParams);
        HotelUtils.goHotelH5Page(fragment.getActivity(), url);
    }

    public static void openHotelH5Page(HotelDetailWrapper model, Context context, @Nullable String extraParams) {
        if (ASMUtils.getInterface("", 66) != null) {
            ASMUtils.getInterface("", 66).accessFunc(66, new Object[]{model, context, extraParams}, null);
            return;
        }
        String url = buildDetailUrl(model, extraParams);
        HotelUtils.goHotelH5Page(context, url);
    }

    public static void appendSmallTagIcon(SpannableStringBuilder spannableStringBuilder, Context context, boolean willBePrepared, boolean isReservationFeePaid) {
        if (ASMUtils.getInterface("", 69) != null) {
            ASMUtils.getInterface("", 69).accessFunc(69, new Object[]{spannableStringBuilder, context, new Byte(willBePrepared ? (byte) 1 : (byte) 0), new Byte(isReservationFeePaid ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        spannableStringBuilder.append(" " + "");
        Drawable drawable = createIconDrawable(context);
        drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(19), DeviceInfoUtil.getPixelFromDip(15));
        spannableStringBuilder.setSpan(
                new HotelVerticalImageSpan(drawable), spannableStringBuilder.length() - 2, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendLargeTagIcon(SpannableStringBuilder spannableStringBuilder, Context context, boolean willBePrepared, boolean isReservationFeePaid) {
        if (ASMUtils.getInterface("", 70) != null) {
            ASMUtils.getInterface("", 70).accessFunc(70, new Object[]{spannableStringBuilder, context, new Byte(willBePrepared ? (byte) 1 : (byte) 0), new Byte(isReservationFeePaid ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        spannableStringBuilder.append("");
        Drawable drawable = createIconDrawable(context);
        float ratio = 19.0f / 15.0f;
        drawable.setBounds(0, 0, (int) (DeviceInfoUtil.getPixelFromDip(12) * ratio), DeviceInfoUtil.getPixelFromDip(12));
        spannableStringBuilder.setSpan(
                new HotelVerticalImageSpan(drawable), spannableStringBuilder.length() - 2, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static Drawable createIconDrawable(Context context) {
        if (ASMUtils.getInterface("", 71) != null) {
            return (Drawable) ASMUtils.getInterface("", 71).accessFunc(71, new Object[]{context}, null);
        }
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(1006829705, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        Drawable bmpDrawable = new BitmapDrawable(drawingCache);
        return bmpDrawable;
    }

    public static boolean hasPanoramaImage(List<HotelBasicImage> imageList) {
        if (ASMUtils.getInterface("", 72) != null) {
            return (boolean) ASMUtils.getInterface("", 72).accessFunc(72, new Object[]{imageList}, null);
        }
        for (HotelBasicImage image : imageList) {
            if (image.businessType == 5) {
                return true;
            }
        }
        return false;
    }


    private static void initIconResIds() {
        if (ASMUtils.getInterface("", 76) != null) {
            ASMUtils.getInterface("", 76).accessFunc(76, new Object[0], null);
            return;
        }
        integerCache.append(1, 906100892);
        integerCache.append(2, 906100893);
        integerCache.append(3, 906100891);
    }

    public static SparseArray<Integer> getIconResIds() {
        if (ASMUtils.getInterface("", 77) != null) {
            return (SparseArray<Integer>) ASMUtils.getInterface("", 77).accessFunc(77, new Object[0], null);
        }
        if (integerCache.size() == 0)
            initIconResIds();
        return integerCache;
    }

    public static void traceDetailPage(HotelDetailWrapper model) {
        if (ASMUtils.getInterface("", 80) != null) {
            ASMUtils.getInterface("", 80).accessFunc(80, new Object[]{model}, null);
            return;
        }
        Map<String, Object> traceData = new HashMap<>();
        traceData.put("cityid", model.getHotelCityId());
        traceData.put("hotelid", model.getHotelId());
        traceData.put("checkin", model.getCheckInDate());
        traceData.put("checkout", model.getCheckOutDate());
        traceData.put("roomnum", "");
        traceData.put("bookable", "true");
        traceData.put("source_from_tag", model.getSourceTag());
        if (model.isOverseaHotel()) {
            HotelLogUtil.traceLog("o_hotel_oversea_detail_trace", traceData);
        } else {
            HotelLogUtil.traceLog("o_hotel_detail_trace", traceData);
        }
    }
}
