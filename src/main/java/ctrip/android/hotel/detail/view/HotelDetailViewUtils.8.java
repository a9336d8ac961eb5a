package ctrip.android.hotel.detail.view;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.bus.HotelRouteManager;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.CommentItemSetting;
import ctrip.android.hotel.contract.model.HotelCommentGroupSearchResponseConfigSettingInformation;
import ctrip.android.hotel.contract.model.HotelPortalInfo;
import ctrip.android.hotel.contract.model.RecommendRoomItem;
import ctrip.android.hotel.detail.view.fragment.MultiNightRecommendNoticeDialog;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRootVersionB;
import ctrip.business.login.CtripLoginManager;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailViewUtils {

    private static String[] tagColors = new String[]{"#C0E7B2", "#C6DBFF", "#FFD2B8"};
    private static SparseArray<Integer> sparseIntegers = new SparseArray<>();
    public static void logInspBanner(HotelDetailWrapper hotelDetailWrapper) {
        // When ASMUtils returns a handler for index 167, the whole call goes to that handler and
        // the body below never runs. Every method in this class opens with the same check under
        // its own index, so each index must stay unique to its method.
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 167) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 167).accessFunc(167, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        // Only the master ID lookup is guarded. If it throws, the event is still logged, just with
        // an empty map.
        HashMap map = new HashMap();
        try {
            map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("c_detail_insp_banner", map);
    }

    public static void logPolicy2rd(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 168) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 168).accessFunc(168, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        try {
            map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("c_policy_2rd", map);
    }

    public static void logGoComment(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 169) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 169).accessFunc(169, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        try {
            map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logTrace("c_hoteldetail_gocomment", map);
    }

    public static void logGotoRedOp2rd(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 170) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 170).accessFunc(170, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        try {
            map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("c_goto_redOp_2rd", map);
    }

    public static void logInspBannerShow(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 171) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 171).accessFunc(171, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        try {
            map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("c_detail_insp_banner_show", map);
    }

    public static void logCouponBarShow(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 172) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 172).accessFunc(172, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        try {
            map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("c_hotel_couponbar_show", map);
    }

    /**
     * c_multigragh_slide
     * isoversea:oversea/inland  masterhotelid:酒店masterID  templateID:模板ID
     *
     */
    public static void logGallerySlide(HotelDetailWrapper hotelDetailWrapper){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 173) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 173).accessFunc(173, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        // Unlike the methods above, there is no try here, so an exception from the wrapper
        // propagates.
        map.put("isoversea", hotelDetailWrapper.isOverseaHotel() ? "oversea" : "inland");
        map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        map.put("templateID", String.valueOf(hotelDetailWrapper.getHotelDetailHeadStyle()));

        HotelActionLogUtil.logTrace("c_multigragh_slide", map);
    }

    //htl_detail_screenshots
    public static void logScreenshot(HotelDetailWrapper hotelDetailWrapper){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 174) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 174).accessFunc(174, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        // The values go in as raw objects (booleans, numbers, dates), not strings like the other
        // events.
        Map<String,Object> traceParams = new HashMap<>();
        traceParams.put("isoversea",hotelDetailWrapper.isOverseaHotel());
        traceParams.put("masterhotelid",hotelDetailWrapper.getHotelMasterId());
        traceParams.put("tracelogid",hotelDetailWrapper.getRoomListTraceLogId());
        traceParams.put("checkin",hotelDetailWrapper.checkInDate);
        traceParams.put("checkout",hotelDetailWrapper.checkOutDate);


        // Writes the room-list trace ID to the error log as well as the trace.
        HotelLogUtil.e("setOnScreenShot.detailtraceId", hotelDetailWrapper.getRoomListTraceLogId());

        HotelActionLogUtil.logTrace("htl_detail_screenshots", traceParams);

    }

    public static void logRoomCompensateShow(final HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 175) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 175).accessFunc(175, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        HashMap<String, Object> logParams = new HashMap();
        // This event uses upper-case OVERSEA/INLAND, while the other events use lower-case or 1/0.
        if (hotelDetailWrapper.isOverseaHotel()) {
            logParams.put("isoversea", "OVERSEA");
        } else {
            logParams.put("isoversea", "INLAND");
        }

        logParams.put("checkin",hotelDetailWrapper.getCheckInDate());
        logParams.put("checkout",hotelDetailWrapper.getCheckOutDate());
        // masterhotelid here is taken from getHotelId, not getHotelMasterId.
        logParams.put("masterhotelid",hotelDetailWrapper.getHotelId());

        HotelRoomInfoWrapper firstRoomInfo = hotelDetailWrapper.getStartRoomInfo();
        // Without a start room, "0" is logged as the minimum price.
        if (firstRoomInfo == null) {
            logParams.put("minstartprice","0");
        } else {
            logParams.put("minstartprice",firstRoomInfo.getAvgPriceAfterDiscount().getPriceValueForDisplay());
        }

        // One map per recommended room. When there are no rooms, the list stays empty but is still
        // logged.
        List<HashMap<String, String>> showlist = new ArrayList();
        if (hotelDetailWrapper.getRecommendRoomListResponse() != null && hotelDetailWrapper.getRecommendRoomListResponse().recommendRoomList != null && hotelDetailWrapper.getRecommendRoomListResponse().recommendRoomList.size() > 0) {
            ArrayList<RecommendRoomItem> roomList = hotelDetailWrapper.getRecommendRoomListResponse().recommendRoomList;
            for (RecommendRoomItem roomItem: roomList) {
                HashMap<String, String> oneShow = new HashMap();
                oneShow.put("rc_checkin", roomItem.checkInDate);
                oneShow.put("rc_checkout", roomItem.checkOutDate);
                oneShow.put("rc_price", roomItem.cashBackPrice.getPriceValueForDisplay());
                showlist.add(oneShow);
            }
        }
        logParams.put("showlist", showlist);

        HotelActionLogUtil.logTrace("htl_dtl_roomcompensate_show", logParams);
    }

    public static void logRoomCompensateClick(HotelDetailWrapper hotelDetailWrapper, RecommendRoomItem roomItem) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 176) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 176).accessFunc(176, new Object[]{hotelDetailWrapper, roomItem}, null);
            return;
        }

        HashMap<String, Object> logParams = new HashMap();
        if (hotelDetailWrapper.isOverseaHotel()) {
            logParams.put("isoversea", "OVERSEA");
        } else {
            logParams.put("isoversea", "INLAND");
        }

        logParams.put("checkin", hotelDetailWrapper.getCheckInDate());
        logParams.put("checkout", hotelDetailWrapper.getCheckOutDate());
        logParams.put("masterhotelid",hotelDetailWrapper.getHotelId());

        HotelRoomInfoWrapper firstRoomInfo = hotelDetailWrapper.getStartRoomInfo();
        if (firstRoomInfo == null) {
            logParams.put("minstartprice","0");
        } else {
            logParams.put("minstartprice",firstRoomInfo.getAvgPriceAfterDiscount().getPriceValueForDisplay());
        }

        List<HashMap<String, String>> showlist = new ArrayList();
        // The click event logs only the tapped item, in the same showlist shape as the show event.
        HashMap<String, String> oneShow = new HashMap();
        oneShow.put("rc_checkin", roomItem.checkInDate);
        oneShow.put("rc_checkout", roomItem.checkOutDate);
        oneShow.put("rc_price", roomItem.cashBackPrice.getPriceValueForDisplay());
        showlist.add(oneShow);
        logParams.put("showlist", showlist);

        HotelActionLogUtil.logTrace("htl_dtl_roomcompensate_click", logParams);
    }

    public static Map<String, String> buildTraceParams(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 177) != null) {
            return (Map) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 177).accessFunc(177, new Object[]{hotelDetailWrapper}, null);
        }

        // A null wrapper yields an empty map, so the body never returns null.
        HashMap traceParams = new HashMap();
        if (hotelDetailWrapper == null) {
            return traceParams;
        }

        traceParams.put("cityid", "" + hotelDetailWrapper.getHotelCityId());
        // isoversea is "1" or "0" in this map.
        traceParams.put("isoversea", hotelDetailWrapper.isOverseaHotel() ? "1" : "0");
        traceParams.put("hotelid", "" + hotelDetailWrapper.getHotelId());
        traceParams.put("hotelidname", hotelDetailWrapper.getHotelName());
        return traceParams;
    }

    public static void handlePortalClick(Context context, HotelPortalInfo portalInfo, HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 178) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 178).accessFunc(178, new Object[]{context, portalInfo, hotelDetailWrapper}, null);
            return;
        }

        if (portalInfo == null || context == null || hotelDetailWrapper == null) {
            return;
        }

        // urlType 20 opens the prime benefits target. Every other value, including 0, opens
        // portalInfo.url through the route manager. The two ifs are mutually exclusive.
        if (portalInfo.urlType == 20) {
            openHotelTarget(context, hotelDetailWrapper);
        }
        if (portalInfo.urlType != 20) {
            HotelRouteManager.getInstance().openUrl(context, portalInfo.url, "");
        }
        // Click logging runs after either branch has opened its target.
        logPortalActions(portalInfo);
    }

    private static void logPortalActions(HotelPortalInfo portalInfo) {
        // 点击触发actionCode的埋点
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 179) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 179).accessFunc(179, new Object[]{portalInfo}, null);
            return;
        }

        if (portalInfo == null) {
            return;
        }
        // The action code is logged on its own, with no parameters.
        if (!TextUtils.isEmpty(portalInfo.actionCode)) {
            HotelActionLogUtil.logDevTrace(portalInfo.actionCode, null);
        }
        // 点击触发traceKey和traceValue的埋点
        if (!TextUtils.isEmpty(portalInfo.traceValue) && !TextUtils.isEmpty(portalInfo.traceKey)) {
            Map<String, String> traceParams = HotelUtils.transfer2Map(portalInfo.traceValue);
            if (traceParams != null) {
                HotelActionLogUtil.logTrace(portalInfo.traceKey, traceParams);
            }
        }
    }

    private static void openHotelTarget(Context context, HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 180) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 180).accessFunc(180, new Object[]{context, hotelDetailWrapper}, null);
            return;
        }

        if (context == null || hotelDetailWrapper == null) {
            return;
        }
        openPrimeBenefits(context, hotelDetailWrapper);
    }

    public static String buildHotelSchemeUrl(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 182) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 182).accessFunc(182, new Object[]{hotelDetailWrapper}, null);
        }

        StringBuilder urlBuilder = new StringBuilder("ctrip://wireless/InlandHotel?");
        // hotelDataType is 2 for oversea hotels and 1 for all others.
        int hotelDataTypeStr = 2;
        if (!hotelDetailWrapper.isOverseaHotel()) {
            hotelDataTypeStr = 1;
        }
        urlBuilder.append("hotelId=").append(hotelDetailWrapper.getHotelMasterId()).append("&").append("hotelDataType=").append(hotelDataTypeStr)
                .append("&").append("checkInDate=").append(hotelDetailWrapper.getCheckInDate()).append("&").append("checkoutDate=").append(hotelDetailWrapper.getCheckOutDate())
                .append("&").append("quantity=").append(hotelDetailWrapper.getQuantity());
        // The adult/child parameters are added only when the room filter has an adult/child group.
        if (hotelDetailWrapper.getRoomFilterRoot().getAdultChildFilterGroup() != null) {
            HotelAdultChildFilterRoot adultChildFilterGroup = hotelDetailWrapper.getRoomFilterRoot().getAdultChildFilterGroup();
            int personCount = adultChildFilterGroup.adultSelectCount();
            List childAgeList = adultChildFilterGroup.getChildAgeList();
            // imChildrenCount is appended only when there are child ages and the built string is
            // non-empty.
            if (!CollectionUtils.isListEmpty(childAgeList)) {
                String childrenCount = HotelAdultChildFilterRootVersionB.buildAgeListIntoParameterStringForRnOrUrl(childAgeList, true);
                if (!StringUtil.isEmpty(childrenCount)) {
                    urlBuilder.append("&").append("imChildrenCount=").append(childrenCount);
                }
            }

            // personCount comes from the adult selection and is left out when it is zero or less.
            if (personCount > 0) {
                urlBuilder.append("&").append("personCount=").append(personCount);
            }
        }

        return urlBuilder.toString();
    }

    /**
     * HTL_c_dtl_samehouse_click 的日志埋点
     * @param hotelDetailWrapper
     * @param type    入口类型
     */
    public static void logSameHouseClick(HotelDetailWrapper hotelDetailWrapper, int type) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 183) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 183).accessFunc(183, new Object[]{hotelDetailWrapper, type}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();

        // type is stored as a boxed int, and masterhotelid as a number.
        map.put("type",type);
        map.put("masterhotelid",hotelDetailWrapper.getHotelMasterId());
        map.put("subtab",hotelDetailWrapper.isOverseaHotel() ? "oversea" : "inland");

        HotelActionLogUtil.logDevTrace("HTL_c_dtl_samehouse_click",map);
    }

    public static void logSameHouseShow(HotelDetailWrapper hotelDetailWrapper, int type) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 184) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 184).accessFunc(184, new Object[]{hotelDetailWrapper, type}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();

        map.put("type",type);
        map.put("masterhotelid",hotelDetailWrapper.getHotelMasterId());
        map.put("subtab",hotelDetailWrapper.isOverseaHotel() ? "oversea" : "inland");

        HotelActionLogUtil.logTrace("HTL_c_dtl_samehouse_show",map);
    }

    public static void saveUserTimestamp(String oldHistoryStamp){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 185) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 185).accessFunc(185, new Object[]{oldHistoryStamp}, null);
            return;
        }

        // With no logged-in user ID, nothing is stored.
        String userId = CtripLoginManager.getUserID();
        if (StringUtils.isEmpty(userId)){
            return;
        }

        // The key is the bare user ID. saveUserTimestamp, clearExpiredUserTimestamp and
        // hasUserTimestamp must all use the same key to see one another's entry.
        String historyKey = userId;
        String historyVal = HotelSharedPreferenceUtils.getInstance().getStringValue(historyKey);
        // An existing stamp is kept as is, so repeat calls never move it forward. Only
        // clearExpiredUserTimestamp removes it, and after that the next save writes a fresh time.
        if (!StringUtils.isEmpty(historyVal)){
            return;
        }

        ////////////////只有在未缓存的状态下才会进行当前时间缓存///////////////////
        long nowTimeStamp = CtripTime.getCurrentCalendar().getTimeInMillis();
        HotelSharedPreferenceUtils.getInstance().saveStringValue(historyKey,String.valueOf(nowTimeStamp));
    }

    public static void clearExpiredUserTimestamp(String oldHistoryStamp){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 186) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 186).accessFunc(186, new Object[]{oldHistoryStamp}, null);
            return;
        }

        String userId = CtripLoginManager.getUserID();
        if (StringUtils.isEmpty(userId)){
            return;
        }

        String historyKey = userId;
        String historyVal = HotelSharedPreferenceUtils.getInstance().getStringValue(historyKey);
        if (StringUtils.isEmpty(historyVal)){
            return;
        }

        //////////////////检验是否在24小时内///////////////////
        long oldTimeStamp = Long.valueOf(historyVal);
        long nowTimeStamp = CtripTime.getCurrentCalendar().getTimeInMillis();
        // Elapsed time in hours. The 1000.0 makes the division floating-point, so fractional hours
        // count. Example: stored 1,000,000 ms and now 87,400,000 ms gives 86,400,000 / 3,600,000 =
        // 24.0 hours.
        double duration = (nowTimeStamp - oldTimeStamp)/(3600*1000.0);
        // The comparison is >=, so an entry exactly 24.0 hours old is already deleted. Anything
        // younger stays until a later call finds it expired.
        if(duration >= 24.0){
            HotelSharedPreferenceUtils.getInstance().delStringValue(historyKey);
        }
    }

    /**
     * This is true only for a logged-in user with a non-empty stored value. It does not check the
     * age; that is left to clearExpiredUserTimestamp.
     */
    public static boolean hasUserTimestamp(String oldHistoryStamp){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 187) != null) {
            return (Boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 187).accessFunc(187, new Object[]{oldHistoryStamp}, null);
        }

        String userId = CtripLoginManager.getUserID();
        if (StringUtils.isEmpty(userId)){
            return false;
        }

        String historyKey = userId;
        String historyVal = HotelSharedPreferenceUtils.getInstance().getStringValue(historyKey);
        if (StringUtils.isEmpty(historyVal)){
            return false;
        }

        return true;
    }

    public interface Callback2 {
        void onAction();
    }

    public static boolean isSimilarPeopleEnabled(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 188) != null) {
            return (Boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 188).accessFunc(188, new Object[]{hotelDetailWrapper}, null);
        }
        boolean result = false;
        // A missing wrapper or missing config yields false.
        if (hotelDetailWrapper != null && hotelDetailWrapper.getSimilarPeopleConfigSettingInfoModel() != null) {
            HotelCommentGroupSearchResponseConfigSettingInformation commentModel = hotelDetailWrapper.getSimilarPeopleConfigSettingInfoModel();
            String number = "0";
            // Takes the itemValue of the first itemType 6 entry. If there is no such entry, number
            // stays "0" and the result is false.
            for (CommentItemSetting commentItemSetting :
                    commentModel.numberList) {
                if (commentItemSetting.itemType == 6) {
                    number = commentItemSetting.itemValue;
                    break;
                }
            }

            // All three must hold: custPoint and commentLevel non-empty, and the count not
            // literally "0". The test is a string compare, so "12" enables and "00" also counts as
            // non-zero.
            if (!StringUtil.emptyOrNull(commentModel.commentAvgPoint.custPoint) && !StringUtil.emptyOrNull(commentModel.commentLevel) && !"0".equals(number)) {
                result = true;
            }
        }

        return result;
    }

    public static boolean isCompatSpecialOfferEnabled(){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 189) != null) {
            return (Boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 189).accessFunc(189, new Object[0], null);
        }
        // Only the exact value "1" enables this. Any other value, or null, gives false.
        String soManageName = HotelDBUtils.getCompatRemarkSpecialOfferByID("177031");
        return "1".equals(soManageName);
    }

    public static void toggleMultiNightNoticeDialog(FragmentActivity fragmentActivity){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 190) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 190).accessFunc(190, new Object[]{fragmentActivity}, null);
            return;
        }

        // Does nothing for a finishing activity or one without a fragment manager.
        if (fragmentActivity == null || fragmentActivity.isFinishing() || fragmentActivity.getSupportFragmentManager() == null){
            return;
        }

        // The class name is used as the tag so that a later call finds the dialog this method
        // added earlier.
        String tag = MultiNightRecommendNoticeDialog.class.getName();
        Fragment exitFragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);

        // Toggle behaviour: if the dialog is present it is removed, otherwise a new one is added.
        if (exitFragment instanceof MultiNightRecommendNoticeDialog){
            //已经是显示的 那么执行的是隐藏
            fragmentActivity.getSupportFragmentManager().beginTransaction().remove(exitFragment).commitAllowingStateLoss();
        } else {
            MultiNightRecommendNoticeDialog multiNightRecommendNoticeDialog = new MultiNightRecommendNoticeDialog();
            // The dialog is added over android.R.id.content and pushed on the back stack, so Back
            // also pops it. commitAllowingStateLoss lets the transaction run after state is saved,
            // at the cost of losing it on restore.
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, multiNightRecommendNoticeDialog, tag).addToBackStack(tag).commitAllowingStateLoss();
        }

    }

}
