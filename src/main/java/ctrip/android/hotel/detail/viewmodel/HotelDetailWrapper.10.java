package ctrip.android.hotel.detail.viewmodel;
import android.util.ArrayMap;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelDetailTravelTimeResponse;
import ctrip.android.hotel.contract.HotelGroupArticleResponse;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.CouponReceiveInfo;
import ctrip.android.hotel.contract.model.Extention;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelBasicRoomEntity;
import ctrip.android.hotel.contract.model.HotelConfiguration;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.SequenceInfo;
import ctrip.android.hotel.detail.flutter.launch.FlutterDetailLauncher;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.cookie.HotelCookieManager;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelDeviceUtils;
import ctrip.android.hotel.framework.utils.SpliderKeyUtils;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.foundation.util.Cloner;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * 详情页数据包装类
 */
public class HotelDetailWrapper extends HotelPageCacheBean {

    private final HotelRoomListManager detailViewModel;
    private final HotelRoomListManager roomViewModel;
    private HotelDetailPageRequest pageRequest;
    private HotelDetailSearchV2Response detailResponse;
    private String competitorAppName;
    private boolean firstTraceMinPriceInfo;
    public boolean isRoomPackageFirstIn;    //房型打包是否是第一次进
    private HotelGroupArticleResponse groupArticleResponse;
    private HotelDetailTravelTimeResponse travelTimeResponse;
    HotelBottomBarData bottomBarData;

    public static class ResultHolder<T>{
        public int code;
        public String label = "";
        public T value;
        public Object extra;
    }

    public static class RoomExtraInfo{
        public boolean selected;
        /**
         * Maps a selected room id to the number of rooms chosen.
         */
        public final ArrayMap<Long, Integer> countByIdMap = new ArrayMap<>(); /*记录选择的roomid和数量*/
        public HotelRoomInfoWrapper roomInfoWrapper;
        public HotelMemberPointReward memberPointReward;//酒店积分权益活动
        public CouponReceiveInfo couponReceiveInfo;///当前房型是否有优惠券可领取
    }

    private static class PromotionTip{
        public String text = "";
        public final HotelUtils.PromotionsTipStyle style = new HotelUtils.PromotionsTipStyle();

        public void parseFromJson(JSONObject o){
            if (ASMUtils.getInterface("293058e4de87716742360266b3681871", 1) != null) {
                ASMUtils.getInterface("293058e4de87716742360266b3681871",1).accessFunc(1,new Object[]{o},this);
                return;
            }
            // A null object leaves the current values unchanged. A key that is missing becomes ""
            // rather than keeping its old value.
            if (o == null){
                return;
            }

            text     = o.optString("text", "");
            style.fontColor = o.optString("fontColor", "");
            style.bgColor   = o.optString("bgColor", "");
            style.bgUrl     = o.optString("bgUrl", "");
            style.iconUrl   = o.optString("iconUrl", "");
        }
    }

    /**
     * 按itemValue降序排列
     */
    private static class ItemValueComparator implements Comparator {
        @Override
        public int compare(Object a, Object b) {
            return compareItemValue((HotelBasicItemSetting) a, (HotelBasicItemSetting) b);
        }

        /**
         * Sorts by descending numeric itemValue, so "5" sorts before "3" because compare returns
         * -1. When either side is null the pair counts as equal.
         */
        public int compareItemValue(HotelBasicItemSetting a, HotelBasicItemSetting b) {
            if (ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1) != null) {
                return (Integer) ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf",1).accessFunc(1,new Object[]{a,b},this);
            }

            if (a != null && b != null) {
                int aInt = StringUtil.toInt(a.itemValue);
                int bInt = StringUtil.toInt(b.itemValue);
                if (aInt > bInt) {
                    return -1;//降序
                } else if (aInt < bInt) {
                    return 1;
                }
            }
            return 0;
        }
    }

    /**
     * 构造房型列表requeset
     *
     * @param usingNewInstance 为true时克隆原请求，不修改原实例
     */
    public HotelRoomListRequest getHotelRoomListRequest(int requestType, boolean usingNewInstance, Object param) {
        // When an interface is registered for this index, the call goes to it and nothing below
        // runs. The same check opens every method here.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 293) != null) {
              return (HotelRoomListRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",293).accessFunc(293,new Object[]{new Integer(requestType),new Byte(usingNewInstance ? (byte) 1 : (byte) 0),param},this);
        }

        // Control bits are cleared before getRequestControlBits reads them further down.
        clearControlBit();
        // The switch value is also sent as a cookie. Device info goes in its own cookie only while
        // the switch is off.
        boolean switchOn = "1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID("159005"));
        HotelCookieManager.getInstance().setCookie("htl-deviceinfo_switch_159005", switchOn ? "1" : "0");
        if(!switchOn) {
            HotelCookieManager.getInstance().setCookie("htl-deviceinfo", HotelUtils.getOtherInfo());
        }

        // 需要新实例时克隆原请求，避免修改原实例
        HotelRoomListRequest request = pageRequest.roomListRequest;
        if (usingNewInstance) {
            request = null;
            try {
                request = (HotelRoomListRequest) new Cloner().clone(pageRequest.roomListRequest);
            } catch (Exception ignored) {}
        }
        if (request == null) {
            request = new HotelRoomListRequest();
        }

        request.setRealServiceCode(getRequestServiceCode());

        clearRoomFilters(request);

        request.querys.quantity = getQuantity();

        request.querys.checkOutDate = getCheckOutDate();
        request.querys.checkInDate = getCheckInDate();
        // When the detail response reports a different positive hotel id, the hotel has changed
        // and the response id is used. Otherwise the page request id is kept.
        if (detailResponse != null && detailResponse.hotelBasicInfo != null && detailResponse.hotelBasicInfo.hotelID > 0 && detailResponse.hotelBasicInfo.hotelID != pageRequest.hotelId) {
            // 酒店更换
            request.querys.hotelID = detailResponse.hotelBasicInfo.hotelID;
        } else {
            request.querys.hotelID = pageRequest.hotelId;
        }
        request.querys.shadowID = pageRequest.shadowID;
        request.querys.hotelStar = getHotelStar();
        if (pageRequest.originalRoom != null) {
            request.querys.originalRoomID = pageRequest.originalRoom.getRoomId();
        }
        request.querys.originalOrderID = pageRequest.originalOrderID;
        request.querys.originalPayType = pageRequest.originalPayType;
        // OR keeps any bits already on the request rather than replacing them, and the same holds
        // for every controlBitMap and flag update below.
        request.querys.flag = request.querys.flag | getRequestControlBits(pageRequest);
        request.querys.controlBitMap |= buildRequestFlags(pageRequest);

        request.querys.hotelCityID = getHotelCityId();
        request.querys.splitKey = roomViewModel.getRoomSplitKey();
        request.querys.hotelStar = getHotelStar();
        request.querys.ratePlanID = pageRequest.ratePlanID;
        request.users.userCityID = getLocationCityId();
        request.users.userCoordinate = buildCachedCoordinate();
        request.users.isAnonymous = HotelUtil.isAnonymous();
        request.others.hotelListItemPosition = pageRequest.hotelPosition;

        request.others.listPriceRoomID = pageRequest.listPriceRoomID;
        request.others.listStartPriceRoomInfo = pageRequest.startPriceRoomInfo;
        // A request that comes from the room recommendation sends an empty trace instead of the
        // list's min-price trace.
        request.others.roomPriceTraceInfo = getIsFromRoomRecommend() ? "" : pageRequest.minPriceRoomTraceInfo;
        request.environment.clientInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();
        request.business.fireflyRedPacketInfo = buildFireflyRedPacketInfo();

        // 房型列表筛选
        getRoomFilterRoot().bindFilterToRequest(request);
        appendUrlFilter(request);
        // This bit is added only while firstTraceMinPriceInfo is set, and nothing here clears it.
        if(firstTraceMinPriceInfo){
            request.querys.controlBitMap |= 32768;
            HotelLogUtil.e("mIsFirstTrace", "mIsFirstTrace = " + firstTraceMinPriceInfo + "controlBitMap |=32768");
        }

        if (isNewAdultChild()) {
            request.querys.switchList.add(1);
        }

        // These four steps each may overwrite the service code set above, and the last one that
        // applies wins, so a flagship store hotel always ends up with the flagship code even for
        // request types 1 to 4. Keep applyFlagShipServiceCode after the others.
        applyUnavailableRoomRequest(request,requestType);
        applySpecialRoomRequest(request,requestType);
        applyDetailRoomRates(request,requestType);
        fillShoppingCartQuery(request,requestType,param);
        fillMultiRoomQuery(request,requestType);
        applyFlagShipServiceCode(request);
        request.others.mgrGroupID = pageRequest.flagShipStoreId;
        request.others.sourceFromTag = getSourceTag();
        request.others.minPriceKeyInfo = pageRequest.sourceStartPriceKey;
        request.others.unReceivedCouponShowPage = pageRequest.isFromListForCouponPrice ? 1 : 0;
        // competitorAppName is used by one build only and then reset to "", so a later request
        // sends an empty value unless it is set again.
        request.unavailableRoomInfo = competitorAppName == null ? "" : competitorAppName;
        competitorAppName = "";
        // This leaves exactly one configuration, key 1 with value 1, whatever was there before.
        resetConfigurations(request.business.configurations);
        request.business.productID = getLiveCalendarPromotionId();
        request.business.scene = 4;
        request.business.starPlanetProductBatchCode = pageRequest.starPlanetProductBatchCode;

        addSwitchListItems(request,requestType);

        if (isViewTotalPrice()) {
            request.querys.controlBitMap |= 0x40000;
        }
      if(isChildScenery()){
        request.querys.controlBitMap |= 0x80000;
      }

        boolean switchOn1 = "1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID("159002"));
        HotelCookieManager.getInstance().setCookie("htl-splider_switch_155020", switchOn1 ? "1" : "0");
        if(!switchOn1){
            SequenceInfo  sequenceInfo = SpliderKeyUtils.INSTANCE.getSpliderKeyWithDetail(request);
            // sequenceInfo is attached only when both the sequence id and the timestamp are
            // non-empty. With the switch at "1" it is never set here.
            if (!StringUtil.emptyOrNull(sequenceInfo.sequenceID) && !StringUtil.emptyOrNull(sequenceInfo.timeStamp)) {
              request.sequenceInfo = sequenceInfo;
            }
        }
        //房型列表第一次请求
        if(isFirstSendRoomListService()){
            request.querys.controlBitMap |= 0x100000;
        }

        //房型a/b test数据
        if (!CollectionUtils.isListEmpty(request.abtResults)){
            request.abtResults.clear();
        }
        addDetailDecorationAbResults(request.abtResults);
        if(!isLongRent()) {
            HotelUtils.addTaxPriceAbResults(isOverseaHotel(), getHotelCityId(), request.abtResults);
        }
        boolean showTodayBeforeDawnDecorationAb = HotelUtils.isHitTodayBeforeDawnDecorationABTestB(getCheckInDate(), isOverseaHotel(), getHotelCityId());
        if (showTodayBeforeDawnDecorationAb) {
            HotelUtils.addTodayBeforeDawnDecorationAbResults(isOverseaHotel(), request.abtResults);
        }
        addNewDetailPageAbResult(request.abtResults);
        addFlutterDetailAbResult(request.abtResults);
        if (isCanHitChildAbTest()) {
            HotelUtils.addChildAbResults(isOverseaHotel(),request.abtResults);
        }
        addRedPacketAbResult(isOverseaHotel(),request.abtResults);

        if(HotelDetailViewUtils.isFloatNewStyleEnabled(isOverseaHotel())){
            addRedRdAbResult(request.abtResults);
        }

        if (pageRequest.hotel != null) {
            request.others.couponDetail = pageRequest.hotel.couponDetail;
        }
        // Extensions are rebuilt from scratch on every build, so an entry only goes out when its
        // condition holds this time.
        request.extention.clear();
        if (isPresaleProduct()) {
            Extention extention = new Extention();
            extention.key = "PKHOTELROOM";
            // Presale types 1, 3 and 4 always send "0". Other types send the product id only on
            // the first room-package entry. For example, id 123 sends "123" the first time and "0"
            // afterwards.
            if (pageRequest.presaleProductType == 1 || pageRequest.presaleProductType == 3
                    || pageRequest.presaleProductType == 4) {
                extention.value = "0";
            } else {
                extention.value = isRoomPackageFirstIn ? "" + pageRequest.presaleProductId : "0";
            }
            request.extention.add(extention);
        }
        //热销营销
        if (isHotSaleProduct()) {
            Extention extention = new Extention();
            // HOTSALE is added only for hotSaleType 1. For other types the new Extention is built
            // but never added.
            if (pageRequest.hotSaleType == 1) {
                extention.key = "HOTSALE";
                extention.value = pageRequest.hotSaleId + "";
                request.extention.add(extention);
            }
        }
        if (!StringUtil.emptyOrNull(pageRequest.freeRoomId)) {
            Extention extention = new Extention();
            extention.key = "freeRoomId";
            extention.value = pageRequest.freeRoomId;
            request.extention.add(extention);
        }
        if("1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID("detail_privilege_coupon_banner_flag"))){
            Extention extention = new Extention();
            extention.key = "DetailBannerMix";
            extention.value = "T";
            request.extention.add(extention);
        }

        if(HotelUtils.getBannerDataFromRoomListSwitch()){
            Extention extention = new Extention();
            extention.key = "PARALLEL_MIX_BANNER";
            extention.value = "T";
            request.extention.add(extention);
        }
        return request;
    }

    /**
     * 旗舰店酒店使用动态的servicecode
     * @param request
     */
    private void applyFlagShipServiceCode(HotelRoomListRequest request) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 294) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",294).accessFunc(294,new Object[]{request},this);
            return;
        }

        if (request == null) {
            return;
        }
        // This overrides any service code chosen earlier in getHotelRoomListRequest, and the code
        // depends on whether the hotel is overseas.
        if (isFlagShipStoreHotel()) {
            String flagShipServiceCode = isOverseaHotel() ? "15002118":"17100217";
            request.setRealServiceCode(flagShipServiceCode);
        }
    }

    private void addNewDetailPageAbResult(ArrayList<ABExperiment> list) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 295) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",295).accessFunc(295,new Object[]{list},this);
            return;
        }

        //ABTest support
        if (null == list) {
            return;
        }

        // Flagship store, live calendar and universal coupon hotels send no 2020NewDetailPage
        // experiment.
        if (isFlagShipStoreHotel()||isLiveCalendarRoom()||isUniversalCouponHotel())
            return;

        ABExperiment experiment = new ABExperiment();
        experiment.abNO = "2020NewDetailPage";
        experiment.abResult = "B";
        list.add(experiment);
    }

    private void addRedPacketAbResult(boolean isOversea, ArrayList<ABExperiment> list) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 296) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",296).accessFunc(296,new Object[]{new Byte(isOversea ? (byte) 1 : (byte) 0),list},this);
            return;
        }
        //ABTest support
        if (null == list)
            return;

        // The experiment key depends on the overseas flag, and the result sent is always "J".
        String abklabel = isOversea ? "210220_HTL_reddp" : "210217_HTL_reddp";

        ABExperiment experiment = new ABExperiment();
        experiment.abNO = abklabel;
        experiment.abResult = "J";
        list.add(experiment);
    }

    private void addRedRdAbResult(ArrayList<ABExperiment> list) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 297) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",297).accessFunc(297,new Object[]{list},this);
            return;
        }
        //ABTest support
        if (null == list) {
            return;
        }
        // The mapping must hold this key. The experiment number sent comes from the mapped
        // HotelABT, not from the key string.
        String abklabel = ((HotelABT) HotelABTMapping.map.get("210517_HTL_redrd")).fetchABTNumber();
        ABExperiment experiment = new ABExperiment();
        experiment.abNO = abklabel;
        experiment.abResult = "B";
        list.add(experiment);
    }

    private void addFlutterDetailAbResult(ArrayList<ABExperiment> list) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 298) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",298).accessFunc(298,new Object[]{list},this);
            return;
        }
        if (null == list) {
            return;
        }
        if (isOverseaHotel())
            return;

        if (!FlutterDetailLauncher.isFlutterDetailAllowed(getDetailPageRequest()))
            return;
    }

    public void addDetailDecorationAbResults(ArrayList<ABExperiment> list) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 299) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",299).accessFunc(299,new Object[]{list},this);
            return;
        }
        //ABTest support
        if (null == list) {
            return;
        }

        // The experiment number comes from the mapped HotelABT, and the result is always "B".
        HotelABT abts = (HotelABT) HotelABTMapping.map.get("190717_hod_dpzx");
        String abklabel = abts.fetchABTNumber();

        ABExperiment experiment = new ABExperiment();
        experiment.abNO = abklabel;
        experiment.abResult = "B";
        list.add(experiment);
    }

    private void resetConfigurations(ArrayList<HotelConfiguration> configurations) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 300) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",300).accessFunc(300,new Object[]{configurations},this);
            return;
        }
        if (configurations == null)
            return;
        configurations.clear();

        HotelConfiguration configuration = new HotelConfiguration();
        configuration.configKey = 1;
        configuration.configValue = 1;
        configurations.add(configuration);
    }

    private void applyUnavailableRoomRequest(HotelRoomListRequest request,int requestType) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 301) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",301).accessFunc(301,new Object[]{request,new Integer(requestType)},this);
            return;
        }

        // This applies only to request types 1 and 2 while the ineligible room list is shown. Type
        // 2 also adds switch 2.
        if (request!= null && isShowIneligibleRoomList()  && (requestType == 1 || requestType == 2)) {
            String flagShipServiceCode = isOverseaHotel()? "15002116":"17100215";
            request.setRealServiceCode(flagShipServiceCode);
            request.querys.flag |= 0x1000 ;
            if (requestType == 2) {
                request.querys.switchList.add(2);
            }
        }
    }

    /**
     * The request must not be null because it is dereferenced without a check. Switches 3 and 6
     * are always added. Switch 4 is added only for a user who is not logged in, and 7, 8 and 11
     * are mutually exclusive for types 4, 5 and 6.
     */
    private void addSwitchListItems(HotelRoomListRequest request,int requestType){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 302) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",302).accessFunc(302,new Object[]{request,new Integer(requestType)},this);
            return;
        }
        request.querys.switchList.add(3);

        if (!HotelUtils.isLogin()) {
            request.querys.switchList.add(4);
        }
        request.querys.switchList.add(6);
        if (requestType ==4) { // 推荐房型
            request.querys.switchList.add(7);
        } else if (requestType == 5) {
            request.querys.switchList.add(8);
        } else if (requestType == 6){
            request.querys.switchList.add(11);
        }
        if(isChangeMultiNightRoom()){
            request.querys.switchList.add(9);
        }

        if(isForceNotEnterShoppingCart() && !HotelUtils.isSwitchToFlutterHotelShoppingCart()){
            request.querys.switchList.add(10);
        }

    }

    private void applySpecialRoomRequest(HotelRoomListRequest request,int requestType) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 303) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",303).accessFunc(303,new Object[]{request,new Integer(requestType)},this);
            return;
        }

        // 特殊按需房型请求
        if (request == null)
            return;

        // Only request type 3 asks for the special rooms.
        if (requestType != 3)
            return;

        request.setRealServiceCode(isOverseaHotel() ? "15002117":"17100216");
        request.querys.flag |= 0x1000;
        // 特殊按需处理时，splitKey设置为空
        request.querys.splitKey = "";
        List<HotelRoomInfoWrapper> scenicData = getSpecialRoomList();
        for(HotelRoomInfoWrapper info : scenicData){
            if (info == null) continue;

            HotelBasicRoomEntity entity = new HotelBasicRoomEntity();
            entity.roomID = info.getRoomId();
            entity.shadowID = info.getShadowId();
            entity.checkAvID = String.valueOf(info.getCheckAVID());
            entity.ratePlanID = info.getRatePlanId();
            entity.passFromOtherSection = info.getPassToOrderInput();
            request.querys.roomRates.add(entity);
            // Each room sent is marked for a price refresh, so this changes the shared room
            // wrappers as well as the request.
            info.isDoPriceRefresh = true;
        }
    }

    private void applyDetailRoomRates(HotelRoomListRequest request,int requestType) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 304) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",304).accessFunc(304,new Object[]{request,new Integer(requestType)},this);
            return;
        }
        if (request == null)
            return;

        // Only request type 4 sends the recommended rooms.
        if (requestType != 4)
            return;

        request.setRealServiceCode(isOverseaHotel() ? "15002117":"17100216");
        request.querys.flag |= 0x1000 ;
        request.querys.splitKey = "";  //重新定义splitKey  进行独立的房型列表请求

        List<HotelRoomInfoWrapper> recommendRooms = roomViewModel.getRecommendRoomWrappers();

        for(HotelRoomInfoWrapper info : recommendRooms){
            if (info == null) continue;

            HotelBasicRoomEntity entity = new HotelBasicRoomEntity();
            entity.roomID = info.getRoomId();
            entity.shadowID = info.getShadowId();
            entity.checkAvID = String.valueOf(info.getCheckAVID());
            entity.ratePlanID = info.getRatePlanId();

            // Payment, price, balance and quantity are copied only when room info exists.
            // bookingRule must then be non-null because it is dereferenced without a check.
            if(info.getRoomInfo() != null){
                entity.roomPayment = info.getRoomInfo().payType;
                entity.priceInfo = info.getRoomInfo().priceInfo;
                entity.balanceType = info.getRoomInfo().balanceType;
                entity.roomQty = info.getRoomInfo().bookingRule.multiQtyRecommendDefaultQty;
            }
            request.querys.roomRates.add(entity);
        }
    }

}
