package ctrip.android.hotel.detail.view;
import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.bus.HotelRouteManager;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelMemberBenefitInfo;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.PrimeBenefit;
import ctrip.android.hotel.detail.view.fragment.HotelDetailFragmentBridge;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelCommentRoomInfo;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.route.plugin.HotelRNHostUtil;
import ctrip.android.hotel.view.UI.inquire.HotelInquireUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPriceInfoData;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.ReviewWordBean;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class HotelDetailViewUtils {

    private static String[] colors = {"#C0E7B2", "#C6DBFF", "#FFD2B8"};

    private static SparseArray<Integer> integerCache = new SparseArray<>();

    public static String getCommentListUrl(HotelDetailWrapper detailViewModel, String roomNameFiter, HotelBasicItemSetting filterItem, List<Integer> topsetCommentId, String tab, @Nullable org.json.JSONObject selectedRoom,@Nullable String sourceFrom) {
        // When the dispatcher has an implementation registered for this key and index, the call is
        // forwarded with the same arguments in order and the body below is skipped. The other
        // methods follow the same pattern.
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 31) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 31).accessFunc(31, new Object[]{detailViewModel, roomNameFiter, filterItem, topsetCommentId, tab, selectedRoom,sourceFrom}, null);
        }
        Map<String, Object> initParam = new HashMap<>();
        String pageName = "CommentListPage";
        initParam.put("CRNModuleName", "CommentList");
        // The flag only changes the initial page; the module name and bundle path stay the same.
        if (isCommentListOn()) {
            pageName = "HotelCommentListPage";
        }

        initParam.put("initialPage", pageName);
        initParam.put("isHideNavBar", "YES");
        initParam.put("hideDefaultLoading", "YES");
        String LocationInfo = buildCommentListParams(detailViewModel, filterItem, roomNameFiter, topsetCommentId, tab, selectedRoom,sourceFrom);
        initParam.put("HotelBaseInfo", LocationInfo);
        initParam.put("hasRedOp", "1");

        return HotelRNHostUtil.Companion.getUrl("/rn_hotelCommentList/main.js?CRNType=1", initParam);
    }

    private static void openCommentList(Context context, HotelDetailWrapper detailViewModel, String roomNameFiter, HotelBasicItemSetting filterItem, List<Integer> topsetCommentId, String tab,@Nullable String sourceFrom) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 32) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 32).accessFunc(32, new Object[]{context, detailViewModel, roomNameFiter, filterItem, topsetCommentId, tab,sourceFrom}, null);
            return;
        }
        // selectedRoom is always null here, so no selected-room id or comment sentences are added.
        String url = getCommentListUrl(detailViewModel, roomNameFiter, filterItem, topsetCommentId, tab, null,sourceFrom);
        HotelRouteManager.getInstance().openUrl(context, url, "");
    }

    public static String buildCommentListParams(HotelDetailWrapper hotelDetailWrapper, HotelBasicItemSetting filterItem, String roomNameFiter, List<Integer> topsetCommentId, String tab, @Nullable org.json.JSONObject selectedRoom,@Nullable String sourceFrom) {
        Object filterItemJson = null;
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 34) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 34).accessFunc(34, new Object[]{hotelDetailWrapper, filterItem, roomNameFiter, topsetCommentId, tab, selectedRoom,sourceFrom}, null);
        }
        List<HotelBasicRoomViewModel> commentListAllRoomList = hotelDetailWrapper.getCommentListAllRoomList();
        // Storing the room list in the session is a side effect of building the params, so it
        // happens even if the URL is never opened.
        Session.getSessionInstance().putAttribute("relate_group_style_room_list", commentListAllRoomList);

        int hotelId = hotelDetailWrapper.getHotelMasterId();
        int cityId = hotelDetailWrapper.getHotelCityId();
        String hotelName = hotelDetailWrapper.getHotelName();
        int hotelType = hotelDetailWrapper.getHotelDataType();
        int CommentCount = hotelDetailWrapper.getCommentTotal();
        int StarLevelByNumber = hotelDetailWrapper.getHotelStar();
        hotelDetailWrapper.getRecentBookingInfo();
        String familyReco = hotelDetailWrapper.getFamilyRecoPercent();
        String checkInDate = hotelDetailWrapper.getCheckInDate();
        String checkOutDate = hotelDetailWrapper.getCheckOutDate();
        int roomQuantity = hotelDetailWrapper.getQuantity();
        String bBeforeDawn = hotelDetailWrapper.isTodayBeforeDawn() ? "1" : "0";
        boolean isOversea = hotelDetailWrapper.isOverseaHotel();
        // Without an adult/child filter group the defaults are one adult and an empty child
        // parameter.
        int adultCount = 1;
        String childParam = "";
        HotelRoomFilterRoot filterRoot = hotelDetailWrapper.getRoomFilterRoot();
        if (filterRoot != null && hotelDetailWrapper.getRoomFilterRoot().getAdultChildFilterGroup() != null) {
            HotelAdultChildFilterRoot adultChildFilterRoot = hotelDetailWrapper.getRoomFilterRoot().getAdultChildFilterGroup();
            adultCount = adultChildFilterRoot.adultSelectCount();
            childParam = hotelDetailWrapper.isNewAdultChild() ? HotelInquireUtils.getChildParameterNewVersion(adultChildFilterRoot) : HotelInquireUtils.getChildParameterOldVersion(adultChildFilterRoot, isOversea);
        }
        List<Object> roomList = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(commentListAllRoomList)) {
            for (HotelBasicRoomViewModel roomInfo : commentListAllRoomList) {
                HotelCommentRoomInfo hotelCommentRoomInfo = new HotelCommentRoomInfo();
                hotelCommentRoomInfo.RoomId = roomInfo.getBaseRoomId();
                hotelCommentRoomInfo.RoomName = roomInfo.getBaseRoomName().toString();
                roomList.add(JSONObject.toJSON(hotelCommentRoomInfo));
            }
        }
        String roomScene = "";
        if (!StringUtil.emptyOrNull(roomNameFiter)) {
            // "King|family" gives RoomNameFiter "King" and familyScene "family"; segments after
            // the second are ignored. Without a '|', roomScene stays "".
            if (roomNameFiter.contains("|") && roomNameFiter.indexOf("|") >= 0) {
                String[] oversea = roomNameFiter.split("\\|");
                roomNameFiter = oversea[0];
                roomScene = oversea[1];
            }
        }
        Map<String, Object> LocationInfo = new HashMap<String, Object>();
        if (filterItem != null) {
            filterItemJson = JSONObject.toJSON(filterItem);
        }

        LocationInfo.put("HotelId", hotelId);
        // Data types 1 and 3 are sent as 1, every other type as 2, e.g. 2 -> 2, 3 -> 1.
        LocationInfo.put("HotelType", (hotelType == 1 || hotelType == 3) ? 1 : 2);
        LocationInfo.put("HotelStar", StarLevelByNumber);
        LocationInfo.put("NetInfo", HotelUtils.isWifi(FoundationContextHolder.context) ? 1 : 0);
        LocationInfo.put("NonMemberLogin", HotelUtils.isLogin() ? 0 : 1);
        LocationInfo.put("IsFlightOrder", false);
        LocationInfo.put("RoomNameFiter", roomNameFiter);
        LocationInfo.put("CommentTotal", CommentCount);
        LocationInfo.put("RoomList", roomList);
        //选中的房型
        if (selectedRoom != null ) {
            // A selected room without "baseRoomId" is sent as 0.
            LocationInfo.put("selectedRoom",selectedRoom.optInt("baseRoomId"));
        }
        if (!CollectionUtils.isListEmpty(hotelDetailWrapper.getHotelOutlineImageList())) {
            List<HotelBasicImage> hotelOutlineImageList = hotelDetailWrapper.getHotelOutlineImageList();
            // Only the first outline image's small URL is passed.
            LocationInfo.put("hotelImage", hotelOutlineImageList.get(0).smallUrl);
        }
        LocationInfo.put("isShowProp",hotelDetailWrapper.isShowProp());
        LocationInfo.put("recentBooking", hotelDetailWrapper.getRecentBookingInfo());
        // When the filter item's name equals this fixed label, only defaultOrderBy 1 is sent and
        // filterItem is omitted. Otherwise filterItem, which may be null, goes with order 2.
        if (filterItem != null && "\u6700\u65b0".equals(filterItem.itemName)) {
            LocationInfo.put("defaultOrderBy", 1); // 1 = 按最新
        } else {
            LocationInfo.put("filterItem", filterItemJson);
            LocationInfo.put("defaultOrderBy", 2); // 2 = 按当前筛选项
        }
        LocationInfo.put("isNewCommentUI", true);
        LocationInfo.put("isPOITag", true);
        LocationInfo.put("commentItem", JSON.parse(hotelDetailWrapper.getCommentInfoAsJSON()));
        LocationInfo.put("commentRecommend", familyReco);
        LocationInfo.put("SimilarPeopleConfigInfo", JSON.parse(hotelDetailWrapper.getHotelSimilarPeopleConfigSettingInfoModelAsJSON()));
        LocationInfo.put("checkInDate", checkInDate);
        LocationInfo.put("checkOutDate", checkOutDate);
        LocationInfo.put("sourcePage", "hotelDetail");
        LocationInfo.put("bBeforeDawn", bBeforeDawn);
        LocationInfo.put("roomCount", roomQuantity);
        LocationInfo.put("adultCount", adultCount);
        LocationInfo.put("childCount", childParam);
        LocationInfo.put("cityID", cityId);
        LocationInfo.put("albumVersionType", getDefaultFlag(hotelDetailWrapper.isOverseaHotel()));
        LocationInfo.put("hotelName", hotelDetailWrapper.getHotelName());
        HotelBottomBarData bottomBarData = hotelDetailWrapper.getBottomBarViewData();
        // roomIsFull is -1 when there are no rooms, 1 when every room is full, otherwise 2.
        // getBottomBarViewData() must not return null here.
        if (bottomBarData.isEmptyRooms()) {
            LocationInfo.put("roomIsFull", -1);
        } else {
            if (bottomBarData.isRoomAllFull()) {
                LocationInfo.put("roomIsFull", 1);
            } else {
                LocationInfo.put("roomIsFull", 2);
            }
        }
        List<Integer> topsetList = new ArrayList<>();
        List<ReviewWordBean> immortalList = new ArrayList<>();
        if (selectedRoom != null) {
            JSONArray immortalanArray = selectedRoom.optJSONArray("commentSentence");
            if (immortalanArray != null) {
                for (int i = 0; i < immortalanArray.length(); i++) {
                    org.json.JSONObject commentSentenceJSON = immortalanArray.optJSONObject(i);
                    if (commentSentenceJSON != null) {
                        immortalList.add(new ReviewWordBean(commentSentenceJSON.optString("icon"),
                                commentSentenceJSON.optString("name"), commentSentenceJSON.optInt("value")));
                        topsetList.add(commentSentenceJSON.optInt("value"));
                    }
                }
            }
        }
        if (!CollectionUtils.isListEmpty(immortalList)) {
            LocationInfo.put("commentSentence", immortalList);
        }
        // Comment ids parsed from selectedRoom take precedence; the caller's topsetCommentId is
        // used only when that parse yields nothing. An entry without "value" contributes 0.
        if(!CollectionUtils.isListEmpty(topsetList)){
            LocationInfo.put("topsetCommentId", topsetList);
        }else if (!CollectionUtils.isListEmpty(topsetCommentId)) {
            LocationInfo.put("topsetCommentId", topsetCommentId);
        }
        LocationInfo.put("familyScene", roomScene);

        List<String> list = hotelDetailWrapper.getCommentLabelList();
        if (!CollectionUtils.isListEmpty(list)) {
            String labelListStr = null;
            if (list != null) {
                // The labels go out as a JSON string nested inside the JSON object, not as an
                // array.
                labelListStr = JSONObject.toJSONString(list);
            }
            if (labelListStr != null) {
                LocationInfo.put("CommentLabelList", labelListStr);
            }
        }

        if (!StringUtil.emptyOrNull(tab)) {
            LocationInfo.put("tab", tab);
        }

        HotelBottomBarPriceInfoData infoData = hotelDetailWrapper.getHotelBottomBarPriceInfoData();
        if (infoData != null) {
            String price = infoData.getPrice();
            if (StringUtils.isNotEmpty(price)) {
                // A non-empty price is sent as Base64 of its bytes, e.g. "99" becomes "OTk=".
                // NO_WRAP keeps a line break out of the JSON value. An empty or null price is
                // passed through unchanged.
                LocationInfo.put("price", android.util.Base64.encodeToString(price.getBytes(), android.util.Base64.NO_WRAP));
            } else {
                LocationInfo.put("price", price);
            }
            LocationInfo.put("currency", infoData.getCurrency());
            LocationInfo.put("showAverage", infoData.isShowAverage());
            LocationInfo.put("encourageTip", infoData.getEncourageTip());
            // sourceFrom, currency, showAverage and encourageTip are only written when price info
            // exists; with no price info sourceFrom is dropped even if the caller passed one.
            LocationInfo.put("sourceFrom",sourceFrom);
        }
        // URLEncoder is given "utf-8", a charset every Java platform must support, so the catch
        // below leaves result as "" only in theory. The JSON is percent-encoded because it travels
        // as one URL parameter.
        String LocationInfoStr = new JSONObject(LocationInfo).toString();
        String result = "";
        try {
            result = URLEncoder.encode(LocationInfoStr, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }

    public static void openPrimeBenefits(Context context, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 36) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 36).accessFunc(36, new Object[]{context, wrapper}, null);
            return;
        }
        // Silently does nothing without a context, a wrapper or benefit info.
        if (context == null || wrapper == null || wrapper.getHotelMemberBenefitInfo() == null) {
            return;
        }
        String resultStr = null;
        Map<String, Object> floatInfo = new HashMap<>();
        HotelMemberBenefitInfo hotelMemberBenefitInfo = wrapper.getHotelMemberBenefitInfo();
        floatInfo.put("bannerTitle", hotelMemberBenefitInfo.bannerTitle);
        floatInfo.put("bannerUrl", hotelMemberBenefitInfo.bannerUrl);
        floatInfo.put("memberUrl", hotelMemberBenefitInfo.memberUrl);
        floatInfo.put("title", hotelMemberBenefitInfo.title);

        List<Object> benefitsList = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(hotelMemberBenefitInfo.benefits)) {
            // The raw cast requires benefits to be an ArrayList at runtime, or a
            // ClassCastException follows. Null entries are skipped and the rest keep their order.
            for (PrimeBenefit benefit : (ArrayList<PrimeBenefit>) (ArrayList) hotelMemberBenefitInfo.benefits) {
                if (benefit == null) {
                    continue;
                }
                Object json = JSONObject.toJSON(benefit);
                benefitsList.add(json);
            }
        }
        floatInfo.put("benefitsList", benefitsList);
        String floatInfoStr = new JSONObject(floatInfo).toString();
        try {
            // If encoding failed, resultStr would stay null and floatInfo would be put as null.
            resultStr = URLEncoder.encode(floatInfoStr, "utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        Map<String, Object> primeFloatViewParams = new HashMap<>();
        primeFloatViewParams.put("CRNModuleName", "hotelorder");
        primeFloatViewParams.put("initialPage", "PrimeBenefitsFloatView");
        primeFloatViewParams.put("floatInfo", resultStr);
        String url = HotelRNHostUtil.Companion.getUrl("/rn_hotelOrder/main.js?CRNType=1", primeFloatViewParams);
        HotelRouteManager.getInstance().openUrl(context, url, "");
    }

    /**
     * 按屏幕尺寸测量View，返回其宽度（含左右外边距）
     */
    public static int measureViewWidth(View target) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 37) != null) {
            return (Integer) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 37).accessFunc(37, new Object[]{target}, null);
        }
        if (target == null) {
            return 0;
        }
        Point point = new Point();
        WindowManager windowManager = (WindowManager) target.getContext().getSystemService("window");
        Display display = windowManager.getDefaultDisplay();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        target.measure(width, height);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        int targetWidth = target.getMeasuredWidth();

        if (marginLayoutParams != null) {
            // Without MarginLayoutParams the margins are not added and the measured width is
            // returned alone.
            targetWidth += (marginLayoutParams.leftMargin + marginLayoutParams.rightMargin);
        }
        return targetWidth;
    }

    public static boolean hasValidLatLon(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 38) != null) {
            return (Boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 38).accessFunc(38, new Object[]{wrapper}, null);
        }

        // wrapper must not be null. Oversea and inland hotels are checked by separate validity
        // rules.
        if (wrapper.isOverseaHotel()) {
            return wrapper.isOverseaLatLonValid();
        } else {
            return wrapper.isInlandLatLonValid();
        }
    }

    public static HotelBasicRoomViewModel findRoomByBaseId(HotelDetailWrapper wrapper, int roomId) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 44) != null) {
            return (HotelBasicRoomViewModel) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 44).accessFunc(44, new Object[]{wrapper, roomId}, null);
        }
        HotelBasicRoomViewModel basicRoomViewModel = null;
        // Non-positive ids never match, so null is returned without scanning.
        if (wrapper == null || roomId <= 0) {
            return basicRoomViewModel;
        }
        List<HotelBasicRoomViewModel> roomList = wrapper.getGroupStyleRoomList();
        // The first room with a matching base id wins. getGroupStyleRoomList() must not return
        // null.
        for (HotelBasicRoomViewModel room : roomList) {
            if (room.getBaseRoomId() > 0 && room.getBaseRoomId() == roomId) {
                basicRoomViewModel = room;
                break;
            }
        }
        return basicRoomViewModel;
    }

    public static void fillRoomFromUniqueCode(HotelDetailPeaCockFragment.SelectedRoomInfo selectedRoom, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 45) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 45).accessFunc(45, new Object[]{selectedRoom, wrapper}, null);
            return;
        }
        HotelBasicRoomViewModel basicRoomViewModel;
        HotelRoomInfoWrapper infoWrapper;

        // Without a unique code selectedRoom is left untouched; the same holds when no sub-room
        // matches.
        if (wrapper == null || selectedRoom == null || StringUtil.isEmpty(selectedRoom.uniqueRoomCode)) {
            return;
        }
        List<HotelBasicRoomViewModel> roomList = wrapper.getGroupStyleRoomList();
        for (HotelBasicRoomViewModel room : roomList) {
            for (HotelRoomInfoWrapper roomInfoWrapper : (List<HotelRoomInfoWrapper>) (List) room.subRoomList) {
                HotelRoomDataInfo roomInfo = roomInfoWrapper.getRoomInfo();
                // Sub-rooms without room info cannot match and are skipped.
                if (roomInfo != null) {
                    String uniqueRoomCode = roomInfo.uniqueRoomCode;
                    // The first sub-room with an equal code wins. Its shadow id, room id, base
                    // room id and both view models are copied into selectedRoom before returning.
                    if (selectedRoom.uniqueRoomCode.equals(uniqueRoomCode)) {
                        selectedRoom.shadowId = roomInfoWrapper.getShadowId();
                        selectedRoom.roomId = roomInfoWrapper.getRoomId();
                        basicRoomViewModel = room;
                        infoWrapper = roomInfoWrapper;
                        selectedRoom.basicRoomViewModel = basicRoomViewModel;
                        selectedRoom.roomInfoWrapper = infoWrapper;
                        selectedRoom.baseRoomId = infoWrapper.getBaseRoomId();
                        return;
                    }
                }
            }
        }
    }

    public static void fillRoomFromRoomId(HotelDetailPeaCockFragment.SelectedRoomInfo selectedRoom, HotelDetailWrapper wrapper) {
        HotelRoomInfoWrapper infoWrapper = null;
        HotelBasicRoomViewModel basicRoomViewModel = null;
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 46) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 46).accessFunc(46, new Object[]{selectedRoom, wrapper}, null);
            return;
        }


        if (wrapper == null || selectedRoom == null || selectedRoom.roomId <= 0) {
            return;
        }

        List<HotelBasicRoomViewModel> roomList = wrapper.getGroupStyleRoomList();
        // A non-positive shadowId means match on roomId alone; otherwise roomId and shadowId must
        // both match.
        if (selectedRoom.shadowId <= 0) {
            for (HotelBasicRoomViewModel room : roomList) {
                for (HotelRoomInfoWrapper roomInfoWrapper : (List<HotelRoomInfoWrapper>) (List) room.subRoomList) {
                    // The loops do not break, so when several sub-rooms match, the last one in
                    // list order is kept.
                    if (roomInfoWrapper.getRoomId() == selectedRoom.roomId) {
                        basicRoomViewModel = room;
                        infoWrapper = roomInfoWrapper;
                    }
                }
            }
        } else {
            for (HotelBasicRoomViewModel room : roomList) {
                for (HotelRoomInfoWrapper roomInfoWrapper : (List<HotelRoomInfoWrapper>) (List) room.subRoomList) {
                    if (roomInfoWrapper.getRoomId() == selectedRoom.roomId && roomInfoWrapper.getShadowId() == selectedRoom.shadowId) {
                        basicRoomViewModel = room;
                        infoWrapper = roomInfoWrapper;
                    }
                }
            }
        }

        // With no match selectedRoom keeps its previous values.
        if (basicRoomViewModel != null && infoWrapper != null) {
            selectedRoom.baseRoomId = infoWrapper.getBaseRoomId();
            selectedRoom.basicRoomViewModel = basicRoomViewModel;
            selectedRoom.roomInfoWrapper = infoWrapper;
            // uniqueRoomCode is only overwritten when the matched sub-room has room info.
            if (infoWrapper.getRoomInfo() != null) {
                selectedRoom.uniqueRoomCode = infoWrapper.getRoomInfo().uniqueRoomCode;
            }
        }
    }

    public static void hideFragmentView(HotelDetailWrapper wrapper, Fragment fragment) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 48) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 48).accessFunc(48, new Object[]{wrapper, fragment}, null);
            return;
        }
        // Returns quietly if the fragment is detached or its view is not created yet.
        if (wrapper == null || fragment == null || fragment.getActivity() == null || fragment.getView() == null) {
            return;
        }
        fragment.getView().findViewById(906560066).setVisibility(View.GONE);

    }

    public static void logAndOpenBooking(HotelRoomInfoWrapper infoWrapper, HotelDetailWrapper wrapper, HotelDetailFragmentBridge fragmentBridge, boolean isInBooking) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 52) != null) {
            // The boolean is passed to the dispatcher boxed as Byte 1 or 0.
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 52).accessFunc(52, new Object[]{infoWrapper, wrapper, fragmentBridge, new Byte(isInBooking ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        if (infoWrapper == null || wrapper == null) {
            return;
        }
        sendRoomTrace(infoWrapper,wrapper,fragmentBridge);
        // Rooms where getDefaultCount is positive log a click code; all others log a dev trace
        // instead.
        if ( getDefaultCount(infoWrapper) > 0) {
            HotelActionLogUtil.logCode("c_book_spec_room");
        } else {
            HotelActionLogUtil.logDevTrace("o_hotel_book", null);
        }

        String mjKey;
        // Multi-night recommendations use a region-specific key; all other cases use
        // "app_mj_info".
        if (wrapper.isMultiNightRecommend()) {
            mjKey = wrapper.isOverseaHotel() ? "o_hotel_oversea_reserve" : "o_hotel_inland_reserve";
        } else {
            mjKey = "app_mj_info";
        }
        traceRoomClick(wrapper, infoWrapper, mjKey,isInBooking);
        // Oversea hotels are traced twice, once with the key above and once with the oversea key.
        if (wrapper.isOverseaHotel()) {
            traceRoomClick(wrapper, infoWrapper, "o_inthtl_mj_info",isInBooking);
        }
    }

    public interface Callback2 {

        void onAction();
    }

}
