package ctrip.android.hotel.detail.viewmodel;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelDetailTravelTimeResponse;
import ctrip.android.hotel.contract.HotelFireflyRecommendResponse;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchRequest;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.ABTestResultModel;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelBasicRoomEntity;
import ctrip.android.hotel.contract.model.HotelConfiguration;
import ctrip.android.hotel.contract.model.HotelSearchSetting;
import ctrip.android.hotel.contract.model.MultiRoomListQueryRecord;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.model.citylist.CtripCityModelUtil;
import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelDeviceUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.detail.viewmodel.roomlist.HotelRoomInfoHolder;
import ctrip.android.hotel.detail.viewmodel.roomlist.ShoppingCartViewModel;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTLocationUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 酒店详情页数据
 */
public class HotelDetailWrapper extends HotelPageCacheBean {
    /**
     * Sent as showShopMode in the detail request.
     */
    private int hotelDetailHeadStyle;
    private HotelDetailPageRequest pageRequest;
    private HotelDetailSearchV2Response detailResponse;
    private HotelFireflyRecommendResponse fireflyRecommendResponse;
    private HotelDetailTravelTimeResponse travelTimeResponse;
    public final ShoppingCartViewModel shoppingCartViewModel;
    /**
     * Supplies the base rooms searched when looking up the original price for cart rooms.
     */
    private final HotelRoomViewModel roomViewModel;
    private final HotelRoomViewModel extraRoomViewModel;

    public static class ResultHolder<T> {
        public T value;
        /**
         * Defaults to an empty string rather than null.
         */
        public String label = "";
        public int code;
        public Object extra;
    }

    private static class ItemValueComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareItemValue((HotelBasicItemSetting) o1, (HotelBasicItemSetting) o2);
        }

        public int compareItemValue(HotelBasicItemSetting t, HotelBasicItemSetting t2) {
            // When a replacement is registered under this key and index it runs instead and its
            // result is returned, so the body below is skipped. Every method in this class opens
            // with the same check under its own index.
            if (ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1) != null) {
                return (int) ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1).accessFunc(1, new Object[]{t, t2}, this);
            }

            if (t != null && t2 != null) {
                // Sorts by itemValue in descending order. For example, "5" against "3" returns -1,
                // so "5" comes first. If either item is null, the two compare as equal.
                final int a = StringUtil.toInt(t.itemValue);
                final int b = StringUtil.toInt(t2.itemValue);
                if (a > b) {
                    return -1;
                }
                if (a < b) {
                    return 1;
                }
            }
            return 0;
        }
    }

    private void fillMultiRoomQuery(HotelRoomListRequest req, int type) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 305) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 305).accessFunc(305, new Object[]{req, type}, this);
            return;
        }

        if (req == null) {
            return;
        }
        // Only type 6 builds the multi-room query. Other types leave the request untouched.
        if (type != 6) {
            return;
        }

        req.setRealServiceCode(isOverseaHotel() ? "15002117" : "17100216");
        // ORs the bit in so any flags already set on the query are kept.
        req.querys.flag |= 0x1000;
        req.querys.splitKey = "";

        for (HotelRoomInfoWrapper model : getRoomInfoList()) {
            if (model == null) {
                continue;
            }

            MultiRoomListQueryRecord record = new MultiRoomListQueryRecord();
            record.roomID = model.getRoomId();
            record.shadowID = model.getShadowId();
            record.checkAvID = String.valueOf(model.getCheckAVID());
            record.ratePlanID = model.getRatePlanId();
            // The bookability check wins. A room that is not generally bookable gets 1 even when
            // it is in a non-free cart scene. A bookable room outside any cart keeps the default
            // flag.
            if (!model.isGeneralBookable()) {
                record.roomStatusFlag = 1;
            } else if (model.shoppingCartRoomInfoModel != null && !model.shoppingCartRoomInfoModel.isFreeShoppingCartScene()) {
                record.roomStatusFlag = 2;
            }
            // Records are appended to whatever the list already holds.
            req.querys.multiRoomListQueryRecord.add(record);
        }
    }

    private void fillShoppingCartQuery(HotelRoomListRequest req, int type, Object params) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 306) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 306).accessFunc(306, new Object[]{req, type, params}, this);
            return;
        }

        if (req == null) {
            return;
        }
        // Only type 5 with a HotelRoomInfoHolder param builds the cart query. Anything else leaves
        // the request untouched.
        if (type != 5) {
            return;
        }
        if (!(params instanceof HotelRoomInfoHolder)) {
            return;
        }

        HotelRoomInfoHolder holder = (HotelRoomInfoHolder) params;
        req.setRealServiceCode(isOverseaHotel() ? "15002117" : "17100216");
        req.querys.flag |= 0x1000;
        req.querys.splitKey = "";
        for (HotelRoomInfoWrapper model : shoppingCartViewModel.getShoppingCart().getSelectedRooms()) {
            if (model == null) {
                continue;
            }
            // A guest count of zero or less for the holder's room drops that room from the
            // request, which is how removing it from the cart is expressed.
            if (model.isSame(holder.getRoomInfo()) && holder.getGuestCount() <= 0) {
                continue;
            }
            // The room the holder points at takes the holder's guest count as its quantity. Every
            // other selected room keeps the quantity already stored in its cart model.
            int roomQuantity = model.isSame(holder.getRoomInfo()) ? holder.getGuestCount() : model.shoppingCartRoomInfoModel.getSelectRoomQuantity();
            HotelBasicRoomEntity roomRecord = new HotelBasicRoomEntity();
            roomRecord.roomID = model.getRoomId();
            roomRecord.shadowID = model.getShadowId();
            roomRecord.checkAvID = String.valueOf(model.getCheckAVID());
            roomRecord.ratePlanID = model.getRatePlanId();
            roomRecord.roomQty = roomQuantity;
            // A room without room info is still sent, with only its ids and quantity.
            if (model.getRoomInfo() != null) {
                roomRecord.roomPayment = model.getRoomInfo().payType;
                roomRecord.priceInfo = model.getRoomInfo().priceInfo;
                roomRecord.balanceType = model.getRoomInfo().balanceType;
                fillOriginPrice(roomRecord, model);
            }
            req.querys.roomRates.add(roomRecord);
        }
    }

    private void fillOriginPrice(HotelBasicRoomEntity rateVendor, HotelRoomInfoWrapper roomModel) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 307) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 307).accessFunc(307, new Object[]{rateVendor, roomModel}, this);
            return;
        }

        if (rateVendor == null || roomModel == null) {
            return;
        }

        // Copies the price and promotion from the priced base room that matches this room. Fields
        // that are null there leave the existing values on the entity.
        HotelRoomInfoWrapper other = findPricedSameRoom(roomModel);
        if (other != null && other.getRoomInfo() != null) {
            if (other.getRoomInfo().priceInfo != null) {
                rateVendor.originPriceInfo = other.getRoomInfo().priceInfo;
            }
            if (other.getRoomInfo().bestPromotionId != null) {
                rateVendor.bestPromotionId = other.getRoomInfo().bestPromotionId;
            }
        }
    }

    private HotelRoomInfoWrapper findPricedSameRoom(HotelRoomInfoWrapper roomModel) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 308) != null) {
            return (HotelRoomInfoWrapper) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 308).accessFunc(308, new Object[]{roomModel}, this);
        }

        List<HotelRoomInfoWrapper> models = roomViewModel.getBaseRoomWrappers();
        if (models != null && roomModel != null) {
            for (HotelRoomInfoWrapper model : models) {
                if (model == null) {
                    continue;
                }
                if (roomModel.isSame(model)) {
                    // The first room that isSame matches decides the result. If that room has no
                    // room info or no price, null is returned and later matches are never checked.
                    return model != null
                            && model.getRoomInfo() != null
                            && model.getRoomInfo().priceInfo != null ? model : null;
                }
            }
        }

        return null;
    }

    private int getLocationCityId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 309) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 309).accessFunc(309, new Object[]{}, this);
        }

        HotelCity model = CtripCityModelUtil.getLocationCityModel("hotelLocation");
        // 0 when there is no location city.
        return model != null ? model.cityID : 0;
    }

    private BasicCoordinate buildCachedCoordinate() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 310) != null) {
            return (BasicCoordinate) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 310).accessFunc(310, new Object[]{}, this);
        }

        // Always returns a non-null model. With no cached location, it stays empty.
        BasicCoordinate model = new BasicCoordinate();
        CTCoordinate2D cachedGCJ = CTLocationUtil.getCachedCoordinate();
        if (cachedGCJ != null) {
            // Any coordinate type other than these two leaves the type unset, but latitude and
            // longitude are still copied.
            if (cachedGCJ.coordinateType == CTCoordinateType.GCJ02) {
                model.coordinateEType.setValue(3);
            } else if (cachedGCJ.coordinateType == CTCoordinateType.WGS84) {
                model.coordinateEType.setValue(2);
            }
            model.latitude = String.valueOf(cachedGCJ.latitude);
            model.longitude = String.valueOf(cachedGCJ.longitude);
        }
        return model;
    }

    private String getRequestServiceCode() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 311) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 311).accessFunc(311, new Object[]{}, this);
        }

        // The checks run in this order of precedence: pick mode, then second split, then flagship
        // store, then the default. Each branch picks one code for overseas hotels and another for
        // the rest.
        if (isPickMode()) {
            return isOverseaHotel() ? "15002115" : "17100214";
        }
        if (hasSecondSplit()) {
            return isOverseaHotel() ? "15002114" : "17100213";
        }
        if (isFlagShipStoreHotel()) {
            return isOverseaHotel() ? "15002118" : "17100217";
        }
        return isOverseaHotel() ? "15002113" : "17100212";
    }

    public HotelDetailSearchV2Request getHotelDetailRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 312) != null) {
            return (HotelDetailSearchV2Request) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 312).accessFunc(312, new Object[]{}, this);
        }

        // The page's own detailRequest is filled in and returned, not a fresh copy. The bitmaps
        // below are only ever OR-ed, so a bit set by an earlier call on the same page stays set
        // even if its condition no longer holds.
        final HotelDetailSearchV2Request request = pageRequest.detailRequest;
        request.hotelID = pageRequest.hotelId;
        request.isNeedRoomInfo = false;
        request.roomQuantity = 1;
        request.hotelDataType = pageRequest.hotelDataType;
        request.hotelPriceType = pageRequest.hotelAdditionalType;
        request.sourceFromTag = pageRequest.sourceTag;
        request.hotelSourceType = pageRequest.selectHotelSourceType;
        // Must come after the plain assignment above, which it overrides.
        if (pageRequest.isHotelInnFromH5ListPage) {
            request.hotelSourceType = 2;
        }

        final ArrayList<HotelConfiguration> clientAbs = new ArrayList<>();
        if (HotelDetailViewUtils.isNormalDisplayMode(this)) {
            HotelConfiguration model = new HotelConfiguration();
            model.configKey = 8;
            model.configValue = 2;
            clientAbs.add(model);
        }
        if (HotelUtils.isHitTodayBeforeDawnDecorationABTestB(getCheckInDate(), isOverseaHotel(), getHotelCityId())) {
            HotelConfiguration model = new HotelConfiguration();
            model.configKey = 5;
            model.configValue = 2;
            clientAbs.add(model);
        }
        if (isFlutterScenery()) {
            HotelConfiguration model = new HotelConfiguration();
            model.configKey = 100;
            model.configValue = 2;
            clientAbs.add(model);
        }
        // Replaces any list set by a previous call, so the configs reflect only the current state.
        request.clientAbs = clientAbs;

        final HotelSearchSetting basicFilterParams = new HotelSearchSetting();
        basicFilterParams.checkInDate = getCheckInDate();
        basicFilterParams.checkOutDate = getCheckOutDate();
        basicFilterParams.cityID = getHotelCityId();
        basicFilterParams.districtID = 0;
        request.htlBasicFilterParams = basicFilterParams;

        if (pageRequest.supportGiftCard) {
            request.payTypeBitMap |= 0x4;
        }

        // These bits are set on every request, regardless of state.
        request.controlBitMap |= 0x2;

        if (isTodayBeforeDawn()) {
            final int DETAIL_BITMAP_TODAY_BEFORE_DAWN_ACTIVITY = 0x10000;
            request.controlBitMap |= DETAIL_BITMAP_TODAY_BEFORE_DAWN_ACTIVITY;
        }

        if (!pageRequest.isSetLocation) {
            final int DETAIL_BITMAP_NOT_LOCATION_FILTER = 0x8;
            request.controlBitMap |= DETAIL_BITMAP_NOT_LOCATION_FILTER;
        }
        request.controlBitMap |= 0x4000;

        // 旗舰店店铺ID
        request.flagShipMgrGroupId = pageRequest.flagShipStoreId;
        if (isFlagShipStoreHotel()) {
            request.controlBitMap |= 0x2000;
        }

        if (pageRequest != null && pageRequest.isShowSimilarCommentStyle) {
            final int CONTROL_BITMAP_JOINSIMILARDISPLAY = 0x20000;
            request.controlBitMap |= CONTROL_BITMAP_JOINSIMILARDISPLAY;
        }

        // 宝宝专享场景标记
        if (isChildScenery()) {
            final int DETAIL_BITMAP_CHILD_SCENE = 0x80000;
            request.controlBitMap |= DETAIL_BITMAP_CHILD_SCENE;
        }
        request.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();

        final HotelRoomFilterRoot rootModel = getRoomFilterRoot();
        // Marks a child scene only when at least one child is selected in the room filter.
        request.isChildScene = rootModel.getAdultChildFilterGroup() != null
                && rootModel.getAdultChildFilterGroup().childSelectCount() > 0;

        if (!CollectionUtils.isListEmpty(pageRequest.zoneFilters)) {
            request.isListZoneFilter = true;
        }
        if (!CollectionUtils.isListEmpty(pageRequest.starFilter)) {
            request.isListStarFilter = true;
        }

        request.minPriceInfoTrace = pageRequest.minPriceRoomTraceInfo2;
        // Video and trace info are only sent when the page came with a hotel model.
        if (pageRequest.hotel != null) {
            request.notNeedVideo = pageRequest.hotel.hotelVideo.notNeedVideo;
            request.hotelInfoTraceInfo = pageRequest.hotel.hotelInfoTraceInfo;
        }

        request.hotelRankingId = pageRequest.hotelRankingId;
        request.isCheckTuJia = true;
        request.customerPointLogConsistency = getCustomerPointLogConsistency();
        request.showShopMode = hotelDetailHeadStyle;

        // The AB list is cleared first so repeated calls rebuild it instead of appending
        // duplicates.
        request.abtResults.clear();
        if (isCanHitChildAbTest()) {
            HotelUtils.addChildAbResults(isOverseaHotel(), request.abtResults);
        }
        if (pageRequest.isFlutter) {
            HotelUtils.addDetailRedResult(isOverseaHotel(), request.abtResults);
        }
        if (HotelUtils.isHitDetailImmersive(isOverseaHotel()) && pageRequest.isFlutter) {
            HotelUtils.addDetailImmersiveResult(request.abtResults);
        }
        if (HotelDetailViewUtils.isNewFacilityEnabled(isOverseaHotel())) {
            HotelUtils.addDetailHYXDTResult(request.abtResults);
        }
        HotelUtils.addJXXCAbResults(request.abtResults);
        return request;
    }

    public boolean isCanHitChildAbTest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 313) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 313).accessFunc(313, new Object[]{}, this);
        }

        // Returns false when there is no adult/child filter group, even if the page request has
        // isSelectParent set. With the group present, a child count above zero or a selected
        // filter with this id is enough.
        if ((getRoomFilterRoot() != null) && (getRoomFilterRoot().getAdultChildFilterGroup() != null)) {
            if (getRoomFilterRoot().getAdultChildFilterGroup().childSelectCount() > 0) {
                return true;
            }
            List<FilterNode> selectedLeafNodes = (List<FilterNode>) (List) getRoomFilterRoot().getSelectedLeafNodes();
            for (FilterNode filterNode : selectedLeafNodes) {
                if ("23|4990371".equals(filterNode.getFilterId())) {
                    return true;
                }
            }
            return pageRequest.isSelectParent;
        }
        return false;
    }

    public boolean isCanHitQinziAbTest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 314) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 314).accessFunc(314, new Object[]{}, this);
        }

        final HotelRoomListResponse roomResp = getRoomListResponse();
        if (roomResp == null) {
            return false;
        }

        if (!CollectionUtils.isNotEmpty(roomResp.baseRoomList)) {
            return false;
        }

        // The first experiment with this key in any base room decides. "B" gives true and any
        // other value gives false. If the key never appears, the result is false.
        for (HotelBaseRoomDataInfo model : (List<HotelBaseRoomDataInfo>) (List) roomResp.baseRoomList) {
            for (ABTestResultModel ab : (ArrayList<ABTestResultModel>) (ArrayList) model.aBTestResult) {
                if ("210727_HTL_qinzi".equals(ab.key)) {
                    return "B".equals(ab.value);
                }
            }
        }
        return false;
    }

    public void addQinziAbResults(boolean isSwitchOpen, ArrayList<ABExperiment> experiments) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 315) != null) {
            // The boolean is passed as a byte, 1 for true and 0 for false.
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 315).accessFunc(315, new Object[]{Byte.valueOf(isSwitchOpen ? (byte) 1 : (byte) 0), experiments}, this);
            return;
        }

        if (experiments == null) {
            return;
        }
        // The switch only chooses which experiment number is sent. The result is always "B".
        String expNO = isSwitchOpen
                ? ((HotelABT) HotelABTMapping.map.get("200904_HTL_qinzi")).fetchABTNumber()
                : ((HotelABT) HotelABTMapping.map.get("200825_HTL_child")).fetchABTNumber();
        ABExperiment exp = new ABExperiment();
        exp.abNO = expNO;
        exp.abResult = "B";
        experiments.add(exp);
    }

    public int getBrandId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 316) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 316).accessFunc(316, new Object[]{}, this);
        }

        // 0 when the detail response is not valid.
        return isDetailResponseValidate() ? detailResponse.hotelBasicInfo.brandID : 0;
    }

    public int getZoneId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 317) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 317).accessFunc(317, new Object[]{}, this);
        }

        // 0 when the detail response is not valid.
        return isDetailResponseValidate() ? detailResponse.hotelBasicInfo.zoneID : 0;
    }

    public HotelQuestionAndAnswerInfoServiceSearchRequest getHotelQARequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 318) != null) {
            return (HotelQuestionAndAnswerInfoServiceSearchRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 318).accessFunc(318, new Object[]{}, this);
        }

        // A new request is built on every call.
        HotelQuestionAndAnswerInfoServiceSearchRequest questionRequest = new HotelQuestionAndAnswerInfoServiceSearchRequest();
        questionRequest.hotelID = getHotelId();
        questionRequest.hotelType = getHotelDataType();
        questionRequest.sourcePage = 4;
        return questionRequest;
    }

}
