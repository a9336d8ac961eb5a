package ctrip.android.hotel.detail.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.bus.Bus;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.GetMallProductInfosByGroupRequest;
import ctrip.android.hotel.contract.HotelAlbumPictureResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.InHotelFoodRequest;
import ctrip.android.hotel.contract.InHotelFoodResponse;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelConfiguration;
import ctrip.android.hotel.detail.poi.HotelDetailRequests;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.detail.viewmodel.roomlist.ShoppingCartViewModel;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.filter.FilterViewModelData;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.framework.service.HotelServiceUICallBack;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.UI.list.HotelPyramidManager;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hotel detail page state on top of the cached page bean. It holds the page request, album and
 * in-hotel food responses, a room list manager for keyword search, another for the main room list,
 * and the shopping cart model.
 */
public class HotelDetailWrapper extends HotelPageCacheBean {
    public final HotelRoomListManager mSearchRoomListHelper;
    private final HotelRoomListManager roomViewModel;
    public final ShoppingCartViewModel shoppingCartViewModel;
    private HotelDetailPageRequest pageRequest;
    private HotelAlbumPictureResponse albumPictureResponse;
    private InHotelFoodResponse foodResponse;

    public boolean isHotSaleProduct() {
        // When ASMUtils returns an interface for this key and index, its accessFunc result
        // replaces the whole body below. Every method in this class starts with the same guard
        // under its own index.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 645) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 645).accessFunc(645, new Object[0], this);
        }
        // Only a positive hotSaleType counts. A missing page request gives false.
        return pageRequest != null && pageRequest.hotSaleType > 0;
    }

    /**
     * 检查乐园所属的productId
     */
    public String getChimelongProductId() {

        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 646) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 646).accessFunc(646, new Object[0], this);
        }
        // This never returns null. An empty string means no product id.
        if (pageRequest != null && !StringUtil.emptyOrNull(pageRequest.universalCouponProductId)) {
            return pageRequest.universalCouponProductId;
        }
        return "";
    }

    public List<HotelRoomInfoWrapper> getRoomListInShoppingCart(boolean isLuxurious) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 647) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 647).accessFunc(647, new Object[]{new Byte(isLuxurious ? (byte) 1 : (byte) 0)}, this);
        }
        // isLuxurious selects the special room list instead of the cart's own room list.
        return isLuxurious ? getSpecialRoomList() : shoppingCartViewModel.getCartModel().getRoomList();
    }

    public boolean isForceNotSendMultiNightRecommendService() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 648) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 648).accessFunc(648, new Object[0], this);
        }
        // A blocked cart always wins, before the recommend switch is read.
        if (shoppingCartViewModel.getCartModel().isRecommendBlocked()) {
            return true;
        }

        if (!shoppingCartViewModel.getRecommendModel().isRecommendEnabled()) {
            return false;
        }

        // With recommendations enabled, this is true only when there are at least two recommended
        // rooms. Null, zero or one room gives false.
        List<HotelRoomInfoWrapper> list = roomViewModel.getRecommendRoomWrappers();
        return list != null && list.size() > 1;
    }

    public int getChildPolicy() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 649) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 649).accessFunc(649, new Object[0], this);
        }
        if (roomViewModel != null && !StringUtils.isEmpty(roomViewModel.getMainNoticeText())) {
            // An empty or missing notice text gives 0. Text that is not a plain integer makes
            // parseInt throw NumberFormatException.
            return Integer.parseInt(roomViewModel.getMainNoticeText());
        } else {
            return 0;
        }
    }

    /**
     * 判定某房型是否为当前选中的房型
     *
     * @param wrapper 被判定的房型
     * @return 对比结果，相同则为true
     */
    public boolean isSelected(HotelRoomInfoWrapper wrapper) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 650) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 650).accessFunc(650, new Object[]{wrapper}, this);
        }
        final HotelRoomInfoWrapper selectedWrapper = getSelectedRoom();
        if (selectedWrapper == null || wrapper == null) {
            return false;
        }
        // A match needs the same room id, room type and shadow id. The rate plan id must also
        // agree, but only when both sides have one (see isEqualInRatePlanId).
        boolean isSelected = (wrapper.getRoomId() == selectedWrapper.getRoomId()
                && wrapper.getRoomInfo().roomType == selectedWrapper.getRoomInfo().roomType
                && wrapper.getShadowId() == selectedWrapper.getShadowId())
                && isEqualInRatePlanId(wrapper, pageRequest.ratePlanID);
        // The result is written back onto the wrapper, so this check also updates the wrapper's
        // selected state.
        wrapper.setSelected(isSelected);
        return isSelected;
    }

    public boolean isEqualInRatePlanId(@NonNull HotelRoomInfoWrapper roomInfoWrapper, @Nullable String targetInRatePlanId) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 651) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 651).accessFunc(651, new Object[]{roomInfoWrapper, targetInRatePlanId}, this);
        }
        // 选中房型的inRatePlanId 或者 房型的inRatePlanId 为空 默认不对比inRatePlanId
        if (StringUtil.emptyOrNull(targetInRatePlanId)
                || roomInfoWrapper == null
                || roomInfoWrapper.getRoomInfo() == null
                || StringUtil.emptyOrNull(roomInfoWrapper.getRoomInfo().ratePlanID)) {
            return true;
        }
        // Both ids are non-empty here. The comparison is case-sensitive.
        return roomInfoWrapper.getRoomInfo().ratePlanID.equals(targetInRatePlanId);
    }

    public boolean isModifyPage() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 652) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 652).accessFunc(652, new Object[0], this);
        }
        // The cart feature flag alone makes this a modify page, even outside new order
        // modification mode.
        return BaseRoomAdapter.isCartFeatureEnabled || isNewOrderModificationMode();
    }



    public void sendTracePyramidADHotelService(Activity activity, int listType, WiseHotelInfoViewModel hotel, int position) {

        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 653) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 653).accessFunc(653, new Object[]{activity, new Integer(listType), hotel, new Integer(position)}, this);
            return;
        }
        HotelPyramidManager hotelPyramidManager = new HotelPyramidManager();
        // A listType of 0 or below sends nothing. The trace uses a fresh empty list request and
        // city, with 2 for overseas hotels and 1 otherwise.
        if (listType > 0) {
            hotelPyramidManager.sendTraceService(activity, hotel, position, new HotelListSearchV2Request(), new HotelCommonAdvancedFilterRoot(new HotelCity(), isOverseaHotel() ? 2 : 1), listType);
        }
    }

    public void gotoHotelDetailFromFlutter(Activity activity, WiseHotelInfoViewModel hotelInfo, String sourceTag, int listType, int position) {

        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 654) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 654).accessFunc(654, new Object[]{activity, hotelInfo, sourceTag, new Integer(listType), new Integer(position)}, this);
            return;
        }
        int hotelID = hotelInfo.hotelBasicInfo.hotelID;
        HotelDetailPageRequest hotelDetailPageRequest = duplicatePageRequest();
        if (listType == 1 || listType == 3) {
            // For listType 1 or 3 the room filters start empty. Only the first selected leaf whose
            // id is "1|99999999" is carried over.
            HotelRoomFilterRoot roomFilterRoot = hotelDetailPageRequest.roomFilterRoot;
            hotelDetailPageRequest.roomFilterRoot = new HotelRoomFilterRoot();
            FilterNode doubleDay = null;
            if (roomFilterRoot != null) {
                List<FilterNode> selectedLeafNodes = roomFilterRoot.getSelectedLeafNodes();
                int size = CollectionUtils.isEmpty(selectedLeafNodes) ? 0 : selectedLeafNodes.size();

                for (int i = 0; i < size; i++) {
                    if (selectedLeafNodes.get(i) != null && "1|99999999".equals(selectedLeafNodes.get(i).getFilterId())) {
                        doubleDay = selectedLeafNodes.get(i);
                        break;
                    }
                }
            }

            if (doubleDay != null) {
                hotelDetailPageRequest.roomFilterRoot.addSelectNode(doubleDay);
            }
        }
        hotelDetailPageRequest.hotelId = hotelID;
        hotelDetailPageRequest.hotel = hotelInfo;
        hotelDetailPageRequest.isOnPeacockVersion = true;
        hotelDetailPageRequest.startPriceRoomInfo = HotelListUtils.getStartPriceRoomInfo(hotelInfo);
        hotelDetailPageRequest.minPriceRoomTraceInfo = hotelInfo.minPriceRoomTraceInfo;
        hotelDetailPageRequest.minPriceRoomTraceInfo2 = hotelInfo.minPriceRoomTraceInfo2;
        if (!TextUtils.isEmpty(hotelInfo.topPreLoadImageUrl)) {
            hotelDetailPageRequest.defaultImageUrl = hotelInfo.topPreLoadImageUrl;
        } else {
            hotelDetailPageRequest.defaultImageUrl = "";
        }
        hotelDetailPageRequest.isFromList = true;
        hotelDetailPageRequest.isFromListForCouponPrice = true;
        hotelDetailPageRequest.isFromUrl = false;
        hotelDetailPageRequest.landmark = "";
        hotelDetailPageRequest.positionRemark = "";
        hotelDetailPageRequest.isSetLocation = false;
        hotelDetailPageRequest.isEmptySearch = true;
        hotelDetailPageRequest.needShowWalkDriveDistance = needShowWalkDriveDistance();
        hotelDetailPageRequest.isFromPositionLocation = isFromPositionLocation();
        hotelDetailPageRequest.isPrime = isPrimeView() ? "1" : "0";
        // This runs after the room filter root may have been replaced, so removal applies to the
        // new root.
        removeFilters(hotelDetailPageRequest.roomFilterRoot, listType);
        if (listType == 1) {
            // The list position is offset by list type so both lists share one range without
            // clashing. For example, position 3 becomes 10003 for listType 1 and 20003 for
            // listType 3. Other list types leave hotelPosition as duplicated.
            hotelDetailPageRequest.hotelPosition = (position + 10000);

        } else if (listType == 3) {
            hotelDetailPageRequest.hotelPosition = (position + 20000);
        }
        hotelDetailPageRequest.sourceTag = sourceTag;
        // Passing -1 as the last argument starts the detail page for the hotel picked from the
        // list.
        HotelDetailBusProxy.startHotelDetailActivity(activity, null, hotelDetailPageRequest, -1);
    }

    public void removeFilters(HotelRoomFilterRoot hotelRoomFilterRoot, int listType) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 655) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 655).accessFunc(655, new Object[]{hotelRoomFilterRoot, new Integer(listType)}, this);
            return;
        }
        //1. 基本参数检查
        if (hotelRoomFilterRoot == null) {
            return;
        }
        List<FilterNode> allFilterList = hotelRoomFilterRoot.getSelectedLeafNodes();
        List<HotelCommonFilterItem> removedFilterItemList = new ArrayList<>();
        if (listType == 1) {
            removedFilterItemList = getSameTypeHotelRemovedFilterList();
        } else if (listType == 3) {
            removedFilterItemList = getSameBrandHotelRemovedFilterList();
        }
        // For listType 1 or 3 the removal list comes from the getters above. Any other listType
        // keeps the empty list, so the loop body never runs.
        Iterator<HotelCommonFilterItem> brandItem = removedFilterItemList.iterator();
        while (brandItem.hasNext()) {
            HotelCommonFilterItem removeFilterItem = brandItem.next();
            String removeType = removeFilterItem.data.type;
            String removeValue = removeFilterItem.data.value;
            Iterator<FilterNode> allFilterNode = allFilterList.iterator();
            while (allFilterNode.hasNext()) {
                FilterNode filterNode = allFilterNode.next();
                FilterViewModelData viewModel = (FilterViewModelData) filterNode.getData();
                String type = viewModel.realData.data.type;
                String value = viewModel.realData.data.value;
                // Filters match on type, ignoring case. For type "3" the value must also match, so
                // only that exact option is removed. Every other matching type is removed whatever
                // its value.
                if (removeType.equalsIgnoreCase(type)
                        && !(removeType.equalsIgnoreCase("3") && !removeValue.equalsIgnoreCase(value))) {
                    // Removing through the iterator lets the list shrink while it is being walked.
                    allFilterNode.remove();
                }
            }
        }
        // The pruned list is saved back even when nothing was removed. A listType other than 1 or
        // 3 removes nothing.
        hotelRoomFilterRoot.saveListFiltersToRoomFilter(allFilterList);
    }

    /**
     * 同品牌/同星级点了列表上的"地图"入口
     *
     * @param listType 1表示从同星级按钮点击过来的，2表示从同品牌按钮点击过来的
     */
    public void gotoMapFromSameBrandTypeList(Activity activity, int listType) {

        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 656) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 656).accessFunc(656, new Object[]{activity, new Integer(listType)}, this);
            return;
        }
        if (activity == null) {
            return;
        }
        List<WiseHotelInfoViewModel> sameTypeHotels = new ArrayList<>();
        // listType 1 reads the near similar-type list and 2 reads the same-brand list. Any other
        // value stores an empty list and leaves the title empty.
        if (listType == 1){
            sameTypeHotels = getNearSimilarTypeHotelList();
        }
        if(listType == 2){
            sameTypeHotels = getSameBrandHotelList();
        }
        // A null list leaves the existing session value in place.
        if (sameTypeHotels != null) {
            // 同品牌/同星级的酒店的session存储在近似酒店的session中了
            Session.getSessionInstance().putAttribute("near_by_hotel_list", sameTypeHotels);
        }
        Resources resources = activity.getResources();
        String filterStr = "";
        if(listType == 2){
            filterStr = resources.getString(906625323);
        }else{
            if(listType == 1){
                filterStr = resources.getString(906625321);
            }
        }
        // The overseas map tag is used only for overseas hotels when the Baidu map overseas flag
        // is off. Every other case uses the regular list map.
        Intent intent = new Intent(activity, (Class) Bus.callData(activity, "hotel/get_list_map_class",
                (isOverseaHotel() && !HotelUtils.getBaiduMapSuppurtOverseaFlag()) ?
                "oversea_list_map_tag" : "list_map_tag"));
        intent.putExtra("is_show_filter_bar", false);
        String hotelCheckInDate = getCheckInDate();
        intent.putExtra("check_in_date", hotelCheckInDate);
        String hotelCheckOutDate = getCheckOutDate();
        intent.putExtra("check_out_date", hotelCheckOutDate);
        String hotelName = getHotelName();
        intent.putExtra("hotel_name", hotelName);
        intent.putExtra("hotel_near_by_title", filterStr);
        intent.putExtra("around_list_type", listType);
        intent.putExtra("is_on_peacock", true);
        intent.putExtra("need_show_walk_drive_distance", needShowWalkDriveDistance());
        intent.putExtra("hotel_source_type", 2);

        intent.putExtra("hotel_is_oversea", isOverseaHotel());
        HotelDetailPageRequest hotelDetailPageRequest = duplicatePageRequest();
        // Invisible filter children are dropped from the duplicated request before it goes to the
        // map page.
        if (hotelDetailPageRequest != null && hotelDetailPageRequest.roomFilterRoot != null) {
            hotelDetailPageRequest.roomFilterRoot.removeInvisibleFilterRootChild();
        }
        intent.putExtra("hotel_detail_page_request", hotelDetailPageRequest);
        activity.startActivity(intent);
    }

    public void sendFireflyShowService(Activity activity) {

        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 657) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 657).accessFunc(657, new Object[]{activity}, this);
            return;
        }
        // Nothing is sent for a missing or finishing activity, a live calendar room or a Chimelong
        // product.
        if (activity == null || activity.isFinishing() || isLiveCalendarRoom() || isChimelongProduct()) {
            return;
        }
        HotelClientCommunicationUtils.requestSOTPRequest(
                HotelDetailRequests.getInstance().buildFireflyRedPacketRequest(this),
                new HotelServiceUICallBack() {
                    @Override
                    public void bussinessSuccess(HotelSOTPResult result) {

                        if (ASMUtils.getInterface("f8eb98ed5a35295781667fed1667defa", 2) != null) {
                            ASMUtils.getInterface("f8eb98ed5a35295781667fed1667defa", 2).accessFunc(2, new Object[]{result}, this);
                            return;
                        }
                        if (activity == null) {
                            return;
                        }
                        // A result without a response entity is ignored.
                        if (result.responseEntity == null) {
                            return;
                        }
                        HotelDetailRequests.getInstance().fixServiceCodeV2(result);
                    }

                    @Override
                    public void bussinessFail(HotelSOTPResult result) {
                        if (ASMUtils.getInterface("f8eb98ed5a35295781667fed1667defa", 3) != null) {
                            ASMUtils.getInterface("f8eb98ed5a35295781667fed1667defa", 3).accessFunc(3, new Object[]{result}, this);
                            return;
                        }
                    }

                    @Override
                    public void bussinessStar(HotelSOTPResult result) {
                        if (ASMUtils.getInterface("f8eb98ed5a35295781667fed1667defa", 1) != null) {
                            ASMUtils.getInterface("f8eb98ed5a35295781667fed1667defa", 1).accessFunc(1, new Object[]{result}, this);
                            return;
                        }
                    }
                }, activity);
    }

    public boolean isBookHelperShouldBeHidden() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 658) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 658).accessFunc(658, new Object[0], this);
        }
        // Any one of the four conditions hides the book helper.
        return isLongRent() || isFlagShipStoreHotel() || isShowSimpleDetailStyle() || isShowUpstairsPage();
    }

    public boolean isFlutterScenery() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 659) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 659).accessFunc(659, new Object[0], this);
        }
        return pageRequest != null && pageRequest.isFlutter;
    }

    /**
     * 强制不进入购物车
     */
    public boolean isForceNotEnterShoppingCart() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 660) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 660).accessFunc(660, new Object[0], this);
        }
        // A Flutter page request or the test switch alone is enough to keep rooms out of the cart.
        return isFlutterScenery() || HotelUtils.isForceNotEnterShoppingCartByTestSwitch();
    }

    public boolean isHitlbgfg() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 661) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 661).accessFunc(661, new Object[0], this);
        }
        // An invalid detail response always gives false, before abs is read.
        if (!isDetailResponseValidate()) {
            return false;
        }
        HotelDetailSearchV2Response response = getDetailResponse();
        if (response != null && response.abs != null) {
            ArrayList<HotelConfiguration> configs = (ArrayList<HotelConfiguration>) response.abs;
            for (HotelConfiguration config : configs) {
                // Returns true on the first entry with configKey 7 and configValue 2. Null entries
                // are skipped.
                if (config != null && config.configKey == 7 && config.configValue == 2) {
                    return true;
                }
            }
        }
        return false;
    }


    public GetMallProductInfosByGroupRequest getMallProductInfosByGroupRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 662) != null) {
            return (GetMallProductInfosByGroupRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 662).accessFunc(662, new Object[0], this);
        }
        GetMallProductInfosByGroupRequest request = new GetMallProductInfosByGroupRequest();
        request.masterHotelId = getHotelId();
        // The presale product id is sent only for presale types 1, 3 and 4. Otherwise productId
        // keeps its default.
        if (this.pageRequest != null && (this.pageRequest.presaleProductType == 1
                || this.pageRequest.presaleProductType == 3
                || this.pageRequest.presaleProductType == 4)) {
            request.productId = this.pageRequest.presaleProductId;
        }
        request.source = getSourceTag();
        return request;
    }

    public boolean isHitAlbumGroupArticleScenario() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 663) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 663).accessFunc(663, new Object[0], this);
        }
        // No album response means false, without consulting the AB test.
        if (albumPictureResponse == null) {
            return false;
        }
        return albumPictureResponse.pictureGroupArticleCount > 0 && HotelUtils.isHitAlbumGroupArticleABTest(isOverseaHotel());
    }

    public boolean isHitAlbumGroupArticleExposedScenario() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 664) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 664).accessFunc(664, new Object[0], this);
        }
        // Unlike the method above, a missing album response does not block this. The result then
        // depends only on the AB test. Only a known count of zero or less gives false.
        if (null != albumPictureResponse && albumPictureResponse.pictureGroupArticleCount <= 0) {
            return false;
        }
        return HotelUtils.isHitAlbumGroupArticleExposedABTest(isOverseaHotel());
    }

    public void onGetRoomDataByKeywordsSuccess(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 665) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 665).accessFunc(665, new Object[]{response}, this);
            return;
        }
        // The old response is cleared before the new one is set. Basic room models are then
        // requested from the new response, and the returned list is not kept here.
        mSearchRoomListHelper.clearResponse();
        mSearchRoomListHelper.setRoomListResponse(response);
        mSearchRoomListHelper.getBasicRoomModels();
    }

    public InHotelFoodRequest getInHotelFoodRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 666) != null) {
            return (InHotelFoodRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 666).accessFunc(666, new Object[0], this);
        }
        InHotelFoodRequest request = new InHotelFoodRequest();
        request.cityID = getHotelCityId();
        request.hotelId = getHotelId();
        // The food request always asks for type "RESTAURANT" for this hotel and its city.
        request.type = "RESTAURANT";
        return request;
    }

    public void setInHotelFoodResponse(InHotelFoodResponse inHotelFoodResponse) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 667) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 667).accessFunc(667, new Object[]{inHotelFoodResponse}, this);
            return;
        }
        this.foodResponse = inHotelFoodResponse;
    }

    public InHotelFoodResponse getInHotelFoodResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 668) != null) {
            return (InHotelFoodResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 668).accessFunc(668, new Object[0], this);
        }
        return this.foodResponse;
    }

}
