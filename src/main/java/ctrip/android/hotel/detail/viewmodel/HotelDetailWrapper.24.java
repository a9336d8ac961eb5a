package ctrip.android.hotel.detail.viewmodel;
import android.util.ArrayMap;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelDetailBannerResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelFireflyRecommendResponse;
import ctrip.android.hotel.contract.HotelPyramidEventTrackingRequest;
import ctrip.android.hotel.contract.HotelPyramidExposureRequest;
import ctrip.android.hotel.contract.InHotelFoodResponse;
import ctrip.android.hotel.contract.flutter.HotelDetailAttributeViewModel;
import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.CouponReceiveInfo;
import ctrip.android.hotel.contract.model.FireflyInfo;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelBusinessAdditionalData;
import ctrip.android.hotel.contract.model.HotelDetailBannerModel;
import ctrip.android.hotel.contract.model.HotelDisplayControl;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.RoomListExtraInfo;
import ctrip.android.hotel.contract.model.ScenarioViewModel;
import ctrip.android.hotel.detail.viewmodel.roomlist.ShoppingCartViewModel;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelIncrementUtils;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the detail-page request and responses and answers page-level questions from them. Getters
 * return null, false, 0 or "" when the underlying response or field is missing.
 */
public class HotelDetailWrapper extends HotelPageCacheBean {
    private static final String HOTEL_ROOM_NEWCUSTOMER_SP_FOLD = "HOTEL_DETAIL_ROOM_NEWCUSTOMER_FOLD_TIP";
    private static final String HOTEL_ROOM_NEWCUSTOMER_SP_TILE = "HOTEL_DETAIL_ROOM_NEWCUSTOMER_TILE_TIP";

    public enum InquireFilterType {
        EmptySearch,
        POI,
        AdministrativeRegion,
        BusinessOne,
        BusinessMulti
    }

    /**
     * 房型的额外信息集合。
     */
    public static class RoomExtraInfo {
        public boolean selected;

        public HotelRoomInfoWrapper roomInfoWrapper;
        public HotelMemberPointReward memberPointReward;
        public CouponReceiveInfo couponReceiveInfo;

        /**
         * Final, so the map instance is shared for the life of the object and is only ever
         * mutated, never replaced.
         */
        public final ArrayMap<Long, Integer> countByIdMap = new ArrayMap<>();
    }

    /**
     * 结果扩展类
     *
     * @param <T> 结果类型
     */
    public static class ResultHolder<T> {
        public int code;
        /**
         * Defaults to "" so callers can read it before any result is set.
         */
        public String label = "";
        public T value;
        public Object extra;
    }

    /**
     * Raw Comparator: any element that is not a HotelBasicItemSetting throws ClassCastException on
     * compare.
     */
    private static class ItemValueComparator implements Comparator {
        @Override
        public int compare(Object itemSet1, Object itemSet2) {
            return compareItemValue((HotelBasicItemSetting) itemSet1, (HotelBasicItemSetting) itemSet2);
        }

        // 按 itemValue 的整数值降序排列
        public int compareItemValue(HotelBasicItemSetting obj1, HotelBasicItemSetting obj2) {
            // When a replacement is registered for this key and index, it handles the call and the
            // body below is skipped. The same guard opens every method in this file, each with its
            // own index. Keep the index unique per method.
            if (ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1) != null) {
                return (int) ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1).accessFunc(1, new Object[]{obj1,
                        obj2}, this);
            }
            // A null on either side compares as equal rather than sorting first or last.
            if (obj1 == null || obj2 == null) return 0;
            int intValue1 = StringUtil.toInt(obj1.itemValue);
            int intValue2 = StringUtil.toInt(obj2.itemValue);
            // Larger number first: "5" vs "3" gives -1, so "5" sorts ahead of "3".
            if (intValue1 > intValue2)
                return -1;
            if (intValue1 < intValue2)
                return 1;
            return 0;
        }
    }

    /**
     * Lazily parsed promotion tips from the cached remark text. Type "4" entries fill firstTip and
     * secondTip, and type "7" entries append to tipList.
     */
    private static class SpecialOfferRemarks {
        public final PromotionTip firstTip = new PromotionTip();
        public final PromotionTip secondTip = new PromotionTip();
        public final List<PromotionTip> tipList = new ArrayList<>();
        public boolean loaded = false;

        public void loadSpecialOfferRemarks() {
            if (ASMUtils.getInterface("9ee37857f3e555b51db91bb89aa9bb40", 1) != null) {
                ASMUtils.getInterface("9ee37857f3e555b51db91bb89aa9bb40", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // Parsing runs at most once after a successful load.
            if (loaded) {
                return;
            }
            String spResult = HotelCacheableDB.instance().getRemarkSpecialOfferByID(154000);
            // An empty cache leaves loaded false, so a later call tries again.
            if (StringUtil.emptyOrNull(spResult)) {
                return;
            }

            try {
                org.json.JSONArray jsonArray = new org.json.JSONArray(spResult);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object element throws here and ends the loop in the catch below. Tips
                    // parsed before that point are kept.
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String type = jsonObject.optString("type", "");
                    if ("4".equals(type)) {
                        parseTipPair(jsonObject.optJSONArray("list"));
                    } else if ("7".equals(type)) {
                        parseTipList(jsonObject.optJSONArray("list"));
                    }
                }
                // Set only after the whole array is walked.
                loaded = true;
            } catch (Exception e) {
                loaded = false;
            }
        }

        private void parseTipPair(org.json.JSONArray array) {
            if (ASMUtils.getInterface("9ee37857f3e555b51db91bb89aa9bb40", 2) != null) {
                ASMUtils.getInterface("9ee37857f3e555b51db91bb89aa9bb40", 2).accessFunc(2, new Object[]{array}, this);
                return;
            }
            if (array == null || array.length() == 0) {
                return;
            }
            try {
                for (int i = 0; i < array.length(); i++) {
                    // Non-object entries are skipped but still use up their index. If entry 0 is
                    // not an object, firstTip keeps its previous values. Entries after index 1 are
                    // ignored.
                    if (array.get(i) instanceof JSONObject) {
                        JSONObject object = (JSONObject) array.get(i);
                        if (i == 0) {
                            firstTip.parseFromJson(object);
                        } else if (i == 1) {
                            secondTip.parseFromJson(object);
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }

        private void parseTipList(org.json.JSONArray array) {
            if (ASMUtils.getInterface("9ee37857f3e555b51db91bb89aa9bb40", 3) != null) {
                ASMUtils.getInterface("9ee37857f3e555b51db91bb89aa9bb40", 3).accessFunc(3, new Object[]{array}, this);
                return;
            }
            if (array == null || array.length() == 0) {
                return;
            }
            try {
                // Each object entry appends a new tip. Repeated calls add to tipList without
                // clearing it.
                for (int i = 0; i < array.length(); i++) {
                    if (array.get(i) instanceof JSONObject) {
                        JSONObject object = (JSONObject) array.get(i);
                        PromotionTip tip = new PromotionTip();
                        tip.parseFromJson(object);
                        tipList.add(tip);
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    private static class PromotionTip {
        public final HotelUtils.PromotionsTipStyle style = new HotelUtils.PromotionsTipStyle();
        public String text = "";

        public void parseFromJson(JSONObject jsonObject) {
            if (ASMUtils.getInterface("293058e4de87716742360266b3681871", 1) != null) {
                ASMUtils.getInterface("293058e4de87716742360266b3681871", 1).accessFunc(1, new Object[]{jsonObject}, this);
                return;
            }
            // Null input leaves the previous text and style untouched.
            if (jsonObject == null) return;

            // Missing keys overwrite earlier values with "", not with the old value.
            text = jsonObject.optString("text", "");

            style.fontColor = jsonObject.optString("fontColor", "");
            style.bgColor = jsonObject.optString("bgColor", "");
            style.bgUrl = jsonObject.optString("bgUrl", "");
            style.iconUrl = jsonObject.optString("iconUrl", "");
        }
    }

    private HotelDetailPageRequest pageRequest;

    private HotelDetailSearchV2Response detailResponse;

    private HotelFireflyRecommendResponse fireflyRecommendResponse;

    /**
     * 大图model
     */
    public HotelDetailBannerResponse mHotelDetailBannerResponse;

    private InHotelFoodResponse foodResponse;

    private List<WiseHotelInfoViewModel> wiseHotelInfoList;

    public HotelDetailAttributeViewModel shoppingCartAttributeViewModelFromOrder;

    public final ShoppingCartViewModel shoppingCartViewModel;

    private final HotelRoomListManager roomViewModel;

    private final HotelRoomListManager detailViewModel;

    HotelBottomBarData bottomBarData;

    private boolean hitUserFavorite;

    private boolean expandHourRoom;

    private String pageToken;

    public String getPageToken() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 669) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 669).accessFunc(669, new Object[0], this);
        }
        return pageToken;
    }

    // 详情页接口返回的提示类型为1时视为命中新客
    public boolean hasNewCustomer() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 670) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 670).accessFunc(670, new Object[0], this);
        }
        if (detailResponse == null)
            return false;
        return detailResponse.hotelTipsShowType == 1;
    }

    public void saveNewCustomerSp(String type, String plainHotelIds) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 671) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 671).accessFunc(671, new Object[]{type, plainHotelIds}, this);
            return;
        }
        // "1" stores under the tile key and "2" under the fold key. Any other type stores nothing.
        if("1".equalsIgnoreCase(type)) {
            HotelSharedPreferenceUtils.getInstance().saveStringValue(HOTEL_ROOM_NEWCUSTOMER_SP_TILE, plainHotelIds);
        } else if("2".equalsIgnoreCase(type)) {
            HotelSharedPreferenceUtils.getInstance().saveStringValue(HOTEL_ROOM_NEWCUSTOMER_SP_FOLD, plainHotelIds);
        }
    }

    // 从火萤中获取数据传给金字塔接口曝光
    public HotelPyramidExposureRequest buildHotelPyramidExposureRequest () {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 672) != null) {
            return (HotelPyramidExposureRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 672).accessFunc(672, new Object[0], this);
        }
        HotelPyramidExposureRequest request = new HotelPyramidExposureRequest();
        // With no firefly data an empty request is returned rather than null. Only the first entry
        // is used after this.
        if (CollectionUtils.isEmpty(getFireflyInfos())) { return request; }
        FireflyInfo info = getFireflyInfos().get(0);

        // Assumes the first entry's hotelInfo and redPacketInfo are non-null; either being null
        // throws here.
        request.hotelId = info.hotelInfo.hotelID;
        request.adHotelTrace = info.redPacketInfo.traceAdContextId;
        request.source = info.redPacketInfo.redPacketCategory;
        request.promotionId = info.redPacketInfo.promotionId;
        return request;
    }

    // 从火萤中获取数据传给金字塔接口打点事件
    public HotelPyramidEventTrackingRequest buildHotelPyramidEventTrackingRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 673) != null) {
            return (HotelPyramidEventTrackingRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 673).accessFunc(673, new Object[0], this);
        }
        HotelPyramidEventTrackingRequest request = new HotelPyramidEventTrackingRequest();
        if (CollectionUtils.isEmpty(getFireflyInfos())) { return request; }
        FireflyInfo info = getFireflyInfos().get(0);

        // Same precondition as the exposure request: hotelInfo and redPacketInfo must be non-null.
        request.hotelId = info.hotelInfo.hotelID;
        request.adHotelTrace = info.redPacketInfo.traceAdContextId;
        request.availableIds = info.redPacketInfo.availableIds;
        request.promotionId = info.redPacketInfo.promotionId;
        // Carries this page's hotel id next to the firefly hotel id, which can differ.
        request.detailHotelId = getHotelId();
        return request;
    }

    public boolean isInTileRoomListOptimization;

    public boolean getIsInTileRoomListOptimization(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 674) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 674).accessFunc(674, new Object[0], this);
        }
        // Overseas hotels read the variant from mobile config. Inland hotels read it from the AB
        // mapping. The same experiment key is used for both.
        if(isOverseaHotel()){
            String overSeaABTest = HotelIncrementUtils.getMobileConfig("HotelDataConfig", "210112_HTL_iwlzs");
            // Variant C or D enables tile mode. The result is also cached in the public field as a
            // side effect.
            return isInTileRoomListOptimization = (overSeaABTest.equalsIgnoreCase("C") || overSeaABTest.equalsIgnoreCase("D"));
        }
        return isInTileRoomListOptimization = (HotelABTMapping.map.get("210112_HTL_iwlzs").isHitC() ||HotelABTMapping.map.get("210112_HTL_iwlzs").isHitD());
    }

    public boolean isInFolderRoomListOptimization;

    public boolean getIsInFolderRoomListOptimization(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 675) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 675).accessFunc(675, new Object[0], this);
        }
        if(isOverseaHotel()){
            String overSeaABTest = HotelIncrementUtils.getMobileConfig("HotelDataConfig", "210112_HTL_iwlzs");
            // Variant B or D enables folder mode, so D turns on both tile and folder.
            return isInFolderRoomListOptimization = (overSeaABTest.equalsIgnoreCase("B") || overSeaABTest.equalsIgnoreCase("D"));
        }
        // Assumes the AB mapping has an entry for this key; a missing entry throws.
        return isInFolderRoomListOptimization = (HotelABTMapping.map.get("210112_HTL_iwlzs").isHitB() || HotelABTMapping.map.get("210112_HTL_iwlzs").isHitD());
    }

    public ScenarioViewModel getScenarioViewModelInfoData(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 676) != null) {
            return (ScenarioViewModel) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 676).accessFunc(676, new Object[0], this);
        }
        // Returns null if the response, additionalData or viewModel is missing.
        if(null == roomViewModel.getRoomListResponse() || null == roomViewModel.getRoomListResponse().additionalData || null == roomViewModel.getRoomListResponse().additionalData.viewModel){
            return null;
        }
        return roomViewModel.getRoomListResponse().additionalData.viewModel;
    }

    public RoomListExtraInfo getRoomListExtraInfoData(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 677) != null) {
            return (RoomListExtraInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 677).accessFunc(677, new Object[0], this);
        }
        if(null == roomViewModel.getRoomListResponse() || null == roomViewModel.getRoomListResponse().additionalData || null == roomViewModel.getRoomListResponse().additionalData.roomListExtraInfo){
            return null;
        }
        return roomViewModel.getRoomListResponse().additionalData.roomListExtraInfo;
    }
    public boolean isNewVersionRoomFloatCalendar() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 678) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 678).accessFunc(678, new Object[0], this);
        }
        // Only a display control with id 888 and value "B" (any case) selects the new calendar.
        HotelDisplayControl control = HotelRoomListManager.findDisplayControl(getRoomListResponse(), 888);
        return control != null && "B".equalsIgnoreCase(control.value);
    }


    public HotelDetailBannerResponse getHotelDetailBannerResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 679) != null) {
            return (HotelDetailBannerResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 679).accessFunc(679, new Object[0], this);
        }
        return mHotelDetailBannerResponse;
    }

    public void setHotelDetailBannerResponse(HotelDetailBannerResponse hotelDetailBannerResponse) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 680) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 680).accessFunc(680, new Object[]{hotelDetailBannerResponse}, this);
            return;
        }
        this.mHotelDetailBannerResponse = hotelDetailBannerResponse;
    }
    public boolean isMHotSale() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 681) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 681).accessFunc(681, new Object[0], this);
        }
        // Prefix match is case-sensitive.
        return getSourceTag().startsWith("mhotsale");
    }

    public ArrayList<HotelDetailBannerModel> getNewHotelDetailBannerDataV2() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 682) != null) {
            return (ArrayList<HotelDetailBannerModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 682).accessFunc(682, new Object[0], this);
        }
        // An empty list is reported as null, not as an empty list, so callers only need a null
        // check. Otherwise the response's own list is returned, not a copy.
        if (mHotelDetailBannerResponse == null || mHotelDetailBannerResponse.detailBannerModels == null || mHotelDetailBannerResponse.detailBannerModels.isEmpty()) {
            return null;
        }
        return mHotelDetailBannerResponse.detailBannerModels;
    }

    public void  setShoppingCartAttributeViewModelFromOrder(HotelDetailAttributeViewModel viewModel) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 683) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 683).accessFunc(683, new Object[]{viewModel}, this);
            return;
        }
        shoppingCartAttributeViewModelFromOrder = viewModel;
    }

    public String getStarPlanetId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 684) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 684).accessFunc(684, new Object[0], this);
        }
        // Requires pageRequest to be set before this is called.
        return pageRequest.mStarPlanetId;
    }

    public HotelBusinessAdditionalData getRoomListAdditionalData() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 685) != null) {
            return (HotelBusinessAdditionalData) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 685).accessFunc(685, new Object[0], this);
        }
        if (null == roomViewModel.getRoomListResponse() || null == roomViewModel.getRoomListResponse().additionalData) {
            return null;
        }
        return roomViewModel.getRoomListResponse().additionalData;
    }

    /**
     * @return 详情页的所有实验号
     */
    public List<ABExperiment> getDetailABExperiment() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 686) != null) {
            return (List<ABExperiment>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 686).accessFunc(686, new Object[0], this);
        }
        // Without a response an empty list is returned. With one, the response's list is returned
        // as-is and may be null.
        if (detailResponse == null) return new ArrayList<>();
        return detailResponse.abtResults;
    }

    public String getHotelXProductToken() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 687) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 687).accessFunc(687, new Object[0], this);
        }
        // Yields "" when the response or xProducts is missing. The token itself may still be null.
        return detailResponse != null && detailResponse.xProducts != null ? detailResponse.xProducts.token : "";
    }


    /**
     * 是否有购物车悬浮按钮
     * @return 有返回true;否则返回false
     */
    public boolean isCartBtnFloatScence(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 688) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 688).accessFunc(688, new Object[0], this);
        }
        // Needs exactly one unit of quantity, not at least one, plus the inland C variant.
        return getQuantity() == 1 && isInlandCajgHitC();
    }

    /**
     * 获取购物车中房型数量
     */
    public int roomListroomListInShoppingCartSize(){
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 689) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 689).accessFunc(689, new Object[0], this);
        }
        if(shoppingCartViewModel != null && shoppingCartViewModel.getCartData() != null){
            // Returns 0 when there is no cart or no cart data.
            return shoppingCartViewModel.getCartData().getRoomCount();
        }
        return 0;
    }

    /**
     * 国内酒店是否命中210624_HTL_cajg实验C版
     */
    private boolean isInlandCajgHitC() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 690) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 690).accessFunc(690, new Object[0], this);
        }
        if(isInland() && HotelABTMapping.map != null){
            // The map null check does not cover a missing entry for this key; that would throw
            // here.
            return HotelABTMapping.map.get("210624_HTL_cajg").isHitC();
        }
        return false;
    }

    // 间数不少于2且数量不少于1时展示
    public static boolean isShowRoomMultiRoomQuantityMultiNightTotalPrice(int savedRoomQuantity, int quantity) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 3) != null) {
            // Static method, so the dispatcher receives null as the instance.
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 3).accessFunc(3, new Object[]{savedRoomQuantity, quantity}, null);
        }
        // Both limits are inclusive: (2, 1) shows and (1, 5) does not.
        return savedRoomQuantity >= 2 && quantity >= 1;
    }

    /**
     * 特色酒店类型
     *
     * @return int
     */
    public int getFeatureHotelType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 425) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 425).accessFunc(425, new Object[0], this);
        }
        // Always 0 here.
        return 0;
    }

    public String getKey() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 429) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 429).accessFunc(429, new Object[0], this);
        }
        // Always "" here.
        return "";
    }


    /**
     * 是否命中 B 版实验，始终返回true
     */
    public boolean isEnterJLGHBTestBVersion() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 636) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 636).accessFunc(636, new Object[0], this);
        }
        return true;
    }
}
