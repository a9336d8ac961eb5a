package ctrip.android.hotel.detail.view;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelPortalInfo;
import ctrip.android.hotel.detail.common.HotelRoomInfoManager;
import ctrip.android.hotel.detail.flutter.cache.FlutterListCache;
import ctrip.android.hotel.detail.flutter.contract.HotelListItemViewModel;
import ctrip.android.hotel.detail.flutter.launch.FlutterDetailLauncher;
import ctrip.android.hotel.detail.flutter.viewmodel.listitem.HotelListItemBuilder;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.list.RoomHistoryPriceLogInfo;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.HotelCustomToast;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.base.component.CtripBaseApplication;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kotlin.jvm.JvmOverloads;

/**
 * In every method below, a non-null ASMUtils interface for the method's index takes over the whole
 * call, and the body after that check does not run.
 */
public class HotelDetailViewUtils {

    /**
     * True only when the filter root exists and holds at least one filter relation; the room list
     * helper must not be null.
     */
    public static boolean hasFilterRelation(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 191) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 191).accessFunc(191, new Object[]{wrapper}, null);
        }
        return wrapper != null && wrapper.getNormalRoomListHelper().getRoomFilterRoot() != null && wrapper.getNormalRoomListHelper().getRoomFilterRoot().filterRelation.size() > 0;
    }

    public static boolean hasFilterRelationWithFlag(HotelDetailWrapper wrapper, boolean z) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 192) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 192).accessFunc(192, new Object[]{wrapper, new Byte(z ? (byte) 1 : (byte) 0)}, null);
        }
        return wrapper != null && wrapper.getNormalRoomListHelper().getRoomFilterRoot() != null && wrapper.getNormalRoomListHelper().getRoomFilterRoot().filterRelation.size() > 0;
    }

    public static void logRoomHistoryPrice(Context context, HotelRoomInfoWrapper roomInfo, int roomType, boolean isRetest) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 193) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 193).accessFunc(193, new Object[]{context, roomInfo, new Integer(roomType), new Byte(isRetest ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        // Logging is skipped when logged out, when the context is not a HotelDetailActivity, or
        // when there is no room.
        if (HotelUtils.isLoginOut() || !(context instanceof HotelDetailActivity) || roomInfo == null) {
            return;
        }
        HotelDetailActivity activity = (HotelDetailActivity) context;
        HotelDetailWrapper cacheBean = activity.getDetailCacheBean();
        if (cacheBean == null || cacheBean.getRoomListResponse() == null) {
            return;
        }
        String traceId;
        int type;
        traceId = cacheBean.getRoomListResponse().head.traceId;
        type = roomType;

        // On a retest while the room list price refresh service is expected, only rooms with extra
        // price info are logged, using the extra price response trace id and type 3 instead of the
        // caller's roomType.
        if (isRetest && activity.getDetailCacheBean().isShouldSendRoomListPriceRefreshService()) {
            if (!roomInfo.isHasExtraPriceInfoRoomInfo()) {
                return;
            }
            traceId = cacheBean.getExtraPriceInfoResponseTraceId();
            type = 3;
        }
        RoomHistoryPriceLogInfo logInfo = new RoomHistoryPriceLogInfo();
        logInfo.encryptroomid = roomInfo.getEncryptedRoomId();
        logInfo.hotelid = roomInfo.getHotelId();
        logInfo.roomid = roomInfo.getRoomId();
        logInfo.baseroomid = roomInfo.getBaseRoomId();
        logInfo.roomtype = type;
        logInfo.traceId = traceId;
        // The key joins the type and the encrypted room id, so type 3 with room id "abc" gives
        // "3abc".
        activity.roomHistoryPriceLogs.put(type + logInfo.encryptroomid, logInfo);
    }

    public static boolean isSecondFloorSwitchOn() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 194) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 194).accessFunc(194, new Object[0], null);
        }
        return HotelUtils.getSwtichForKey(null, "ConfigSetting_hotel_switch_detail_hotel_second_floor");
    }

    public static boolean isSmallMapSwitchOn() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 195) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 195).accessFunc(195, new Object[0], null);
        }
        return HotelUtils.getSwtichForKey(null, "hotel_switch_list_small_map");
    }

    /**
     * Order sets precedence: the Flutter switch beats the React Native switch, and both beat the
     * per-flag and per-city checks.
     */
    public static boolean isRoomFloatFlutterOn(String cityId) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 196) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 196).accessFunc(196, new Object[]{cityId}, null);
        }
        if (HotelUtils.getSwtichForKey(null, "room_float_flutter_switch")) {
            return true;
        }
        if (HotelUtils.getSwtichForKey(null, "room_float_react_native_switch")) {
            return false;
        }
        // flutter switch by flag, then by city
        if (HotelUtils.isFlutterOnByFlag("room_float_android")) {
            return true;
        }
        return HotelUtils.isFlutterOnByCityId("room_float_android_cities", cityId);
    }

    public static boolean isExposedCommentOn() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 197) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 197).accessFunc(197, new Object[0], null);
        }
        if (HotelUtils.getSwtichForKey(null, "hotel_switch_list_exposed_comment")) {
            return true;
        }
        // Only the exact value "1" enables it; null or any other value gives false.
        return "1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID("177050"));
    }

    private static boolean isCommentListOn() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 198) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 198).accessFunc(198, new Object[0], null);
        }
        if (HotelUtils.getSwtichForKey(null, "hotel_switch_list_comment_list")) {
            return true;
        }
        // Only the exact value "1" enables it; null or any other value gives false.
        return "1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID("177059"));
    }

    public static void logIncentiveClick(HotelPortalInfo incentive, HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 199) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 199).accessFunc(199, new Object[]{incentive, hotelDetailWrapper}, null);
            return;
        }
        // Only the wrapper is null-checked; incentive must not be null.
        if (hotelDetailWrapper == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("subchannel", hotelDetailWrapper.isOverseaHotel() ? "oversea" : "inland");
        params.put("masterhotelid", hotelDetailWrapper.getHotelMasterId());
        params.put("clicktag", incentive.incentiveTitle);

        HotelActionLogUtil.logTrace("131191", params);
    }

    /**
     * 是否命中含税价AB实验(VD)
     */
    public static boolean isInPriceContainsTaxVD(HotelDetailWrapper detailModel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 200) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 200).accessFunc(200, new Object[]{detailModel}, null);
        }
        if (detailModel == null) {
            return false;
        }
        return HotelUtils.isInPriceContainsTaxAbTestVD(detailModel.isOverseaHotel(), detailModel.getHotelCityId());
    }


    /**
     * 港台商户总价开关判断:
     * 总开关打开，且为港台商户、海外酒店或强制展示
     */
    public static boolean isHmtTotalPriceVisible(HotelDetailWrapper detail) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 201) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 201).accessFunc(201, new Object[]{detail}, null);
        }
        if (detail == null) {
            return false;
        }
        boolean isHmtHotel = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detail.getHotelCityId()));
        // enableTaxSwitch gates everything; with it off nothing shows even for forced, HMT or
        // overseas hotels.
        return BaseRoomAdapter.enableTaxSwitch && (BaseRoomAdapter.forceTaxLabel || isHmtHotel || detail.isOverseaHotel());
    }

    /**
     * 是否显示切换按钮
     */
    public static boolean checkTotalPriceDisplay(HotelDetailWrapper detail) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 202) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 202).accessFunc(202, new Object[]{detail}, null);
        }
        // detail must not be null; it is dereferenced without a check.
        boolean isHmtHotel = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detail.getHotelCityId()));
        // Being in the tax-inclusive price test wins over everything below; it also turns the
        // total room price display off on the wrapper as a side effect.
        if (HotelUtils.isInPriceContainsTaxAbTest(detail.isOverseaHotel(), detail.getHotelCityId())) {
            detail.setDisplayTotalRoomPrice(false);
            return false;
        }

        // Hong Kong, Macau and Taiwan hotels always get the switch button, overseas hotels only
        // when the wrapper asks for it.
        if (isHmtHotel || (detail.isOverseaHotel() && detail.isShowRoomTotalPriceSwitcherBtn())) {
            return true;
        }

        return false;
    }

    public static void logRoomComboAction(boolean isOversea, String clickAction, int masterHotelId, int roomId) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 203) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 203).accessFunc(203, new Object[]{new Byte(isOversea ? (byte) 1 : (byte) 0), clickAction, new Integer(masterHotelId), new Integer(roomId)}, null);
            return;
        }
        Map<String, Object> params = new HashMap<>();

        // Any action other than "click" in any case, including null, is logged as a show.
        String tagName = "click".equalsIgnoreCase(clickAction) ? "htl_c_dtl_roomcombo_click" : "htl_c_dtl_roomcombo_show";
        params.put("subchannel", isOversea ? "oversea" : "inland");
        params.put("masterhotelid", masterHotelId);
        params.put("roomid", roomId);
        HotelActionLogUtil.logTrace(tagName, params);
    }

    /**
     * 文本是否达到最小字数(4)
     */
    public static boolean isMinLengthText(CharSequence source) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 204) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 204).accessFunc(204, new Object[]{source}, null);
        }
        // Length counts UTF-16 chars, so "abc" is false, "abcd" true, and a surrogate pair counts
        // as two.
        return !TextUtils.isEmpty(source) && 4 <= source.toString().length();
    }

    /**
     * 是否命中 mdsx ab
     */
    public static boolean isMdsxAbHit(boolean isInland) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 205) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 205).accessFunc(205, new Object[]{new Byte(isInland ? (byte) 1 : (byte) 0)}, null);
        }
        // Both test keys must be present in HotelABTMapping.map; a missing entry throws on isHitB.
        return isInland
                ? ((HotelABT) HotelABTMapping.map.get("200903_HTL_mdsxi")).isHitB()
                : ((HotelABT) HotelABTMapping.map.get("200903_HTL_mdsxd")).isHitB();
    }

    private static String[] tagColors = {"#C0E7B2", "#C6DBFF", "#FFD2B8"};
    private static SparseArray<Integer> integerCache = new SparseArray<>();

    public static boolean isShipRoomQuantityOn() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 206) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 206).accessFunc(206, new Object[0], null);
        }
        boolean switchKeyFlag = HotelUtils.getSwtichForKey(null, "hotel_switch_hotel_detail_flag_ship_room_quantity_num");
        // Both sources are always read; either one being on enables the feature.
        boolean compatKeyFlag = "1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID("177079"));

        return switchKeyFlag || compatKeyFlag;
    }

    /*
     * 自定义toast样式，点击后更新状态并回调
     * */
    public static void showCustomToast(String text, CtripBaseActivity activity, Callback2 callback) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 207) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 207).accessFunc(207, new Object[]{text, activity, callback}, null);
            return;
        }
        if (activity == null) {
            return;
        }
        // The toast is shown only when the given activity is the application's current activity.
        if (CtripBaseApplication.getInstance().getCurrentActivity() != activity) {
            return;
        }

        View view = View.inflate(activity, R.layout.zenkit_htl_toast_custom, null);

        ((TextView) view.findViewById(R.id.tv_tip)).setText(text);

        final HotelCustomToast toast = new HotelCustomToast(activity, view);
        toast.setBackGroundDrawable(R.drawable.round_rect_selector_black13);
        // Bottom-centred, lifted 68dp above the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, HotelUtils.dip2px(activity, 68.0f));
        // Duration is in milliseconds: 4 * 1000 = 4000, four seconds.
        toast.setDuration(4 * 1000);
        toast.show();

        // The toast view is made clickable after it is shown; a tap resets the refresh and fetch
        // state before the callback runs, so the callback sees the new state.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("50674171f19bb855e7cd8e2dc9614cac", 1) != null) {
                    ASMUtils.getInterface("50674171f19bb855e7cd8e2dc9614cac", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                HotelRoomInfoManager.getInstance().setRefreshing(false);
                HotelRoomInfoManager.getInstance().setFetching(true);
                if (callback != null) {
                    callback.onAction();
                }
            }
        });
    }

    public interface Callback2 {
        void onAction();
    }

    /**
     * Checks run in a fixed order and the first match wins: presale, multi-night recommendation,
     * Kezhan source, long/short rent source, flagship store opened from a URL, then the default.
     * hotelDataType 2 picks the overseas variant. A null request gives "".
     */
    public static String getDetailProductId(HotelDetailPageRequest request) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 209) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 209).accessFunc(209, new Object[]{request}, null);
        }
        if (request == null) {
            return "";
        }
        if (request.presaleProductType > 0) {
            if (request.hotelDataType == 2) {
                return "10650053704";
            } else {
                return "10650053702";
            }
        } else if (request.isMultiNightRecommend) {
            return request.hotelDataType == 2 ? "hotel_oversea_roomrecommendation_detail" : "hotel_inland_roomrecommendation_detail";
        } else if (HotelUtils.isH5Kezhan(request.sourceTag)) {
            return "10320677404";
        } else if ("hotel_long_short_rent".equals(request.sourceTag)) {
            return "10650029308";
        } else if (request.isFromUrl && request.flagShipStoreId > 0) {
            return "10650045085";
        }

        return request.hotelDataType == 2 ? "hotel_oversea_detail" : "hotel_inland_detail";
    }


    /**
     * Clears the window and decor backgrounds, then calls the hidden Activity.convertToTranslucent
     * through reflection so views behind this activity stay visible. Does nothing for a null or
     * finishing activity or one without a window or decor view.
     */
    public static void makeActivityTranslucent(Activity activity) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 211) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 211).accessFunc(211, new Object[]{activity}, null);
            return;
        }
        if (activity == null || activity.isFinishing() || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return;
        }
        try {
            // ColorDrawable(0) is ARGB 0x00000000, a fully transparent background.
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            activity.getWindow().getDecorView().setBackground(null);
            Class<?> translucentConversionListenerClazz = null;
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            // The activity's own ActivityOptions are read first so they can be passed back into
            // convertToTranslucent.
            Object options = getActivityOptions.invoke(activity);
            // The listener type is a nested class of Activity, so it is looked up by simple name;
            // when none matches, the parameter type stays null and the lookup below throws.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // A null listener means no callback when the conversion finishes.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Takes the same argument shape as parseDetailRequest and returns false when no request can be
     * parsed.
     */
    public static boolean isFlutterDetailEnabled(Object... objects) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 212) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 212).accessFunc(212, new Object[]{objects}, null);
        }

        HotelDetailPageRequest request = parseDetailRequest(objects);
        if (request == null) return false;
        // Flutter已支持的分流
        if (1 == request.simpleFlutterDetailType) {
            return true;
        }
        // 不允许走flutter的分流
        if (!FlutterDetailLauncher.isFlutterDetailAllowed(request)) {
            return false;
        }
        // 通用开关 -- true 可走flutter流程
        return HotelUtils.isSwitcherOpenDetailFlutterForGeneral(String.valueOf(request.hotelCityId));
    }

    /**
     * Expects at least two arguments with an Intent second; an optional third one must be an
     * Integer or the cast throws. Returns null when there are fewer than two arguments or the
     * second is not an Intent.
     */
    public static HotelDetailPageRequest parseDetailRequest(Object... objects) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 213) != null) {
            return (HotelDetailPageRequest) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 213).accessFunc(213, new Object[]{objects}, null);
        }
        if (objects.length < 2) {
            return null;
        }
        if (objects[0] instanceof Fragment) {
            Fragment fragment = (Fragment) objects[0];
        }
        Object intentObj = objects[1];
        Intent intent = null;
        int state = 1;
        if (!(intentObj instanceof Intent)) {
            return null;
        }

        intent = (Intent) intentObj;
        if (objects.length > 2) {
            state = (Integer) objects[2];
        }

        if (intent == null) return null;

        // The new order modification mode comes from the "isFromNewModificationPage" extra and
        // defaults to false.
        HotelDetailPageRequest pageRequest = HotelDetailPageRequest.readPageRequest(intent, null);
        if (intent != null) {
            pageRequest.setNewOrderModificationMode(intent.getBooleanExtra("isFromNewModificationPage", false));
        }
        return pageRequest;
    }

    /**
     * 是否命中 ysxx AB
     */
    public static boolean isYsxxAbHit(boolean isOverseaHotel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 216) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 216).accessFunc(216, new Object[]{new Byte(isOverseaHotel ? (byte) 1 : (byte) 0)}, null);
        }
        // Overseas hotels read the hysxx test, all others ysxx; both keys must be present in the
        // mapping.
        return isOverseaHotel
                ? ((HotelABT) HotelABTMapping.map.get("201201_HTL_hysxx")).isHitB()
                : ((HotelABT) HotelABTMapping.map.get("201201_HTL_ysxx")).isHitB();
    }

    /**
     * 传入的activity是否未结束且为当前activity
     */
    public static boolean isActivityCurrent(FragmentActivity activity) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 217) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 217).accessFunc(217, new Object[]{activity}, null);
        }
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (CtripBaseApplication.getInstance().getCurrentActivity() != activity) {
            return false;
        }
        return true;

    }

    /**
     * A value that is not a FlutterListCache, null included, gives a fresh empty cache.
     */
    @JvmOverloads
    public static FlutterListCache toFlutterViewModel(Object value) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 218) != null) {
            return (FlutterListCache) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 218).accessFunc(218, new Object[]{value}, null);
        }
        if (value != null && value instanceof FlutterListCache) {
            FlutterListCache list = (FlutterListCache) value;
            // Built items are appended to the item list of the cache passed in, and that same
            // instance is returned; a null build result is skipped.
            for (WiseHotelInfoViewModel wiseHotelInfoViewModel : list.getWiseHotelInfos()) {
                HotelListItemViewModel model = HotelListItemBuilder.INSTANCE.build(wiseHotelInfoViewModel, list.getHotelConfigs(),
                        wiseHotelInfoViewModel.isOversea(), wiseHotelInfoViewModel.hotelBasicInfo.cityID,
                        false, false, 1, false, false, true, 0, false, null, new HashSet(), 1, false);
                if (model != null) {
                    list.getHotelListItems().add(model);
                }
            }
            return list;
        } else {
            return new FlutterListCache();
        }
    }
}
