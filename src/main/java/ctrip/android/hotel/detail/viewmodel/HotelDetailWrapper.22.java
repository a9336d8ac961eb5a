package ctrip.android.hotel.detail.viewmodel;
import android.text.TextUtils;

import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelBulletScreenItem;
import ctrip.android.hotel.contract.model.HotelDetailPopUpInfo;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPriceInfoData;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 酒店详情页数据model
 */
public class HotelDetailWrapper extends HotelPageCacheBean {

    /**
     * 酒店详情请求
     */
    private HotelDetailPageRequest pageRequest;
    /**
     * 详情接口核心返回数据
     */
    private HotelDetailSearchV2Response detailResponse;
//===================================普通房型数据UI缓存=========================================

    private int couponReceivedSuccess;

    private boolean showAllRoomList;

    /**
     * 封装的Room业务逻辑类
     */
    private final HotelRoomListManager roomViewModel;

    // 不同的房型部分当前的展开状态
    private boolean expandHourRoom = false;
    private boolean expandManyRoom = false;
    private boolean expandLongRentRoom = false;

    //===================================普通房型数据UI缓存=========================================
    private String competitorAppName;

    public boolean isShowSameTypeHotelModuleInSecondScreen() {
        return isFrontSameTypeHotelScene();
    }

    /**
     * 入住天数是否在配置范围内
     */
    public boolean isDayCountValid() {
        // A missing or empty config value counts as outside the range, not as unrestricted.
        String beginAndEndDaySplitLine = HotelDBUtils.getCompatRemarkSpecialOfferByID("157800");
        if (StringUtil.emptyOrNull(beginAndEndDaySplitLine)) {
            return false;
        }

        // split takes a regex, so the bar is escaped. The value is read as "begin|end", both
        // bounds inclusive. For "1|7", a 3-night stay passes and an 8-night stay fails. A begin of
        // 0 or less always fails, and fewer than two parts returns false.
        String[] stringList = beginAndEndDaySplitLine.split("\\|");
        if (stringList.length >= 2) {
            int beginDay = StringUtils.toInt(stringList[0]);
            int endDay = StringUtils.toInt(stringList[1]);
            int dayCnt = HotelUtil.getDayCount(getCheckInDate(), getCheckOutDate(), isTodayBeforeDawn());
            return beginDay <= dayCnt && dayCnt <= endDay && beginDay > 0;
        }
        return false;
    }

    //起始房型是否可预订
    public boolean isStartRoomBookable() {
        if (this.getStartRoomInfo() == null) {
            return false;
        }
        return this.getStartRoomInfo().isBookable();
    }

    public boolean isEnableUnfoldUpstairs() {
        // Either the normal or the ineligible room list having a response is enough, but the
        // detail response must also be valid.
        boolean showIneligibleList = !getNormalRoomListHelper().hasNoResponse()
                || !getIneligibleRoomListHelper().hasNoResponse();

        return isDetailResponseValidate() && showIneligibleList;
    }

    public List<HotelRoomInfoWrapper> getHourRoomRoomList() {
        return roomViewModel.getHourRoomWrappers();
    }

    public List<HotelRoomInfoWrapper> getLongRentRoomList() {
        return roomViewModel.getExtraRoomWrappers();
    }

    public List<HotelRoomInfoWrapper> getManyRoomRoomList() {
        return roomViewModel.getMultiBookingRoomWrappers();
    }

    public List<HotelBaseRoomDataInfo> getBaseRoomListForManyRoom() {
        return roomViewModel.getMultiBookingBaseRooms();
    }

    /**
     * Each check can veto binding on its own, and the first one that fails returns false. The last
     * rule blocks binding only when grouping and multi-night room change are both on.
     */
    public boolean isSpecialRoomModuleCanBind() {
        //无特色房型 直接不绑定
        if (getSpecialRoomList().size() == 0) {
            return false;
        }

        // 特色房型和子房型相同时，不绑定特色房
        if (isSpecialRoomSameAsSubRoom()) {
            return false;
        }

        // 组合房首个房型含特色房且命中实验时，不绑定特色房
        if (isGroupSpecialRoomHitNxhq()) {
            return false;
        }

        //可预订房型小于N 直接不绑定
        if (isBookableRoomListLessThanN()) {
            return false;
        }

        //直播房过期直接不绑定
        if (isLiveRoomExpired()) {
            return false;
        }

        //组合展示且多晚换房时不绑定特色房
        return !isShowAsGroup() || !isChangeMultiNightRoom();
    }


    /**
     * True only when grouped, the first special room equals the first sub-room of the first group,
     * and the experiment for the hotel's region hits B.
     */
    private boolean isSpecialRoomSameAsSubRoom() {
        if (!isShowAsGroup()) {
            return false;
        }
        List<HotelRoomInfoWrapper> specialRoomWrapperList = getSpecialRoomList();
        if (CollectionUtils.isListEmpty(specialRoomWrapperList)) {
            return false;
        }
        HotelRoomInfoWrapper specialRoomWrapper = specialRoomWrapperList.get(0);
        if (specialRoomWrapper == null) {
            return false;
        }
        List<HotelBasicRoomViewModel> groupRoomList = getGroupStyleRoomList();
        if (CollectionUtils.isListEmpty(groupRoomList)) {
            return false;
        }
        HotelBasicRoomViewModel groupRoomViewModel = groupRoomList.get(0);
        if (CollectionUtils.isListEmpty(groupRoomViewModel.subRoomList)) {
            return false;
        }
        // The first sub-room is cast to HotelRoomInfoWrapper for the comparison.
        if (!specialRoomWrapper.isSame((HotelRoomInfoWrapper) groupRoomViewModel.subRoomList.get(0))) {
            return false;
        }
        if (isOverseaHotel()) {
            return ((HotelABT) HotelABTMapping.map.get("190110_hoi_smf")).isHitB();
        } else {
            return ((HotelABT) HotelABTMapping.map.get("190118_hod_bczdj")).isHitB();
        }
    }

    private boolean isGroupSpecialRoomHitNxhq() {
        if (!isShowAsGroup()) {
            return false;
        }
        List<HotelBasicRoomViewModel> groupRoomList = getGroupStyleRoomList();
        if (CollectionUtils.isListEmpty(groupRoomList)) {
            return false;
        }
        // Applies only for a quantity of 1 or less, and only when the first group contains a
        // special room.
        return groupRoomList.get(0).getHasSpecialRoom() && getQuantity() <= 1
                && (HotelUtils.isHitNxhqB(isOverseaHotel()) || HotelUtils.isHitNxhqC(isOverseaHotel()));
    }

    /**
     * 可预订房型数量是否不超过最少展示数
     */
    public boolean isBookableRoomListLessThanN() {
        int bookableCount = 0;
        if (!CollectionUtils.isListEmpty(getRoomInfoList())) {
            for (HotelRoomInfoWrapper wrapper : getRoomInfoList()) {
                if (wrapper != null && wrapper.isBookable()) {
                    bookableCount = bookableCount + 1;
                }
            }
        }
        // A count equal to the minimum still counts as "less than N". With a minimum of 3, exactly
        // 3 bookable rooms returns true. Null wrappers and an empty list add nothing.
        return bookableCount <= HotelUtils.getMinDisplayRoomCount();
    }

    public void setIsExpandHourRoom(boolean expand) {
        this.expandHourRoom = expand;
    }

    public boolean getExpandHourRoom() {
        return expandHourRoom;
    }

    public void setIsExpandManyRoom(boolean expand) {
        this.expandManyRoom = expand;
    }

    public boolean getExpandManyRoom() {
        return expandManyRoom;
    }

    public void setIsExpandLongRentRoom(boolean expand) {
        this.expandLongRentRoom = expand;
    }

    public boolean getExpandLongRentRoom() {
        return expandLongRentRoom;
    }

    /**
     * Only the first wrapper whose id equals modifyRoomId as an int is used. On a match,
     * modifyRoomId is cleared, so later calls return at the guard above. With no match, the
     * request fields and the selection stay unchanged.
     */
    public void setSelectedRoomByModifyRoomIdAndRoomCode() {
        if (pageRequest == null || TextUtils.isEmpty(pageRequest.modifyRoomId)) {
            return;
        }
        List<HotelRoomInfoWrapper> wrapperList = roomViewModel.buildRoomWrappers(false);

        String modifyId = pageRequest.modifyRoomId;
        String modifyCode = pageRequest.modifyRoomCode;
        for (HotelRoomInfoWrapper wrapper : wrapperList) {
            if (wrapper.getRoomId() == StringUtil.toInt(modifyId)) {
                if (!isChangeMultiNightRoom()) {
                    setSelectedRoom(wrapper);
                    pageRequest.originalRoom = wrapper;
                    pageRequest.modifyRoomId = "";
                    return;
                } else {
                    // In multi-night change mode the room id alone is not enough; uniqueRoomCode
                    // must also match, and both modify fields are cleared.
                    if (wrapper.getRoomInfo() != null && modifyCode.equals(wrapper.getRoomInfo().uniqueRoomCode)) {
                        setSelectedRoom(wrapper);
                        pageRequest.originalRoom = wrapper;
                        pageRequest.modifyRoomId = "";
                        pageRequest.modifyRoomCode = "";
                        return;
                    }
                }
            }
        }
    }

    /**
     * 弹幕信息
     *
     * @return
     */
    public HotelBulletScreenItem getbulletScreenInfo() {
        // With no response a new empty item is returned instead of null.
        if (detailResponse == null) {
            return new HotelBulletScreenItem();
        } else {
            return detailResponse.bulletScreenInfo;
        }
    }


    //===================================酒店头部交通数据=========================================

    public String getPoiList() {
        // Transportation info wins, and travel total time is used only when it is null or empty.
        return !StringUtil.emptyOrNull(getTransportationInfo()) ? getTransportationInfo() : getTravelTotalTime();
    }


    public String getFuzzyAddressHint() {
        return !isDetailResponseValidate() ? "" : detailResponse.hotelBasicInfo.homeStayShowAddress;
    }

    /**
     * getPoiList is parsed as a JSON array of objects. A parse error, an empty array or a
     * non-object first element all give "". A missing "text" key gives "" through optString.
     */
    public String getFirstLineTextInfo() {
        try {
            JSONArray poiList = new JSONArray(getPoiList());
            if (poiList.length() >= 1) {
                JSONObject poi = (JSONObject) poiList.get(0);
                return poi.optString("text");
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    //获取POI类型
    public String getPoiType() {
        if (pageRequest == null) {
            return "";
        }
        return pageRequest.poiType;
    }

    /**
     * Same parsing rules as getFirstLineTextInfo, reading "icon" instead.
     */
    public String getFirstLineIconUrl() {
        try {
            JSONArray poiList = new JSONArray(getPoiList());
            if (poiList.length() >= 1) {
                JSONObject poi = (JSONObject) poiList.get(0);
                return poi.optString("icon");
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 是否跳转预订填单页RN
     *
     * @return
     */
    public boolean isJumpToReservationRN() {
        return roomViewModel.isJumpToReservationRN();
    }

    /**
     * 是否爬虫请求
     *
     * @return
     */
    public boolean isCrawler() {
        return roomViewModel.isCrawler();
    }

    /**
     * 详情页弹窗信息
     */
    public HotelDetailPopUpInfo getPopUpWindow() {
        return roomViewModel.getPopUpInfo();
    }

    public int getIsCouponReceivedSuccess() {
        return couponReceivedSuccess;
    }

    public void setIsCouponReceivedSuccess(int isWindowOutline) {
        couponReceivedSuccess = isWindowOutline;
    }

    public ArrayList<BasicCoordinate> getSearchHotelPosition() {

        // When the request or hotel is missing, a new empty list is returned. Otherwise the
        // request's own list is returned, so changes to it reach the request.
        return pageRequest != null && pageRequest.hotel != null ? pageRequest.hotel.searchHotelPosition : new ArrayList<>();

    }

    //头图样式是否为模拟房间样式
    public boolean isShowHotelDetailHeaderSampleRoomStyle() {
        if (!isDetailResponseValidate()) {
            return false;
        }
        return detailResponse.hotelHighlightPackage || getHotelDetailHeadStyle() == 5;
    }

    public HotelBottomBarPriceInfoData getHotelBottomBarPriceInfoData(){
        HotelBottomBarPriceInfoData data = new HotelBottomBarPriceInfoData();
        // When every room is unbookable, the data is returned without a price wrapper or dates.
        if(isRoomAllUnBookable()){
            return data;
        }
        HotelRoomInfoWrapper hotelMinPriceInfo = getHotelMinPriceInfo();

        if(hotelMinPriceInfo != null){
            data.setHoteRoomInfoWrapper(hotelMinPriceInfo);
            data.setEncourageTip(hotelMinPriceInfo.getPropertyValueText(803));
        }
        // Dates and the before-dawn flag are set even when there is no minimum-price room.
        data.setCheckinData(checkInDate);
        data.setCheckoutData(checkOutDate);
        data.setOrderBeforeDawn(isTodayBeforeDawn);
        return data;
    }

    //=====================================直播日历业务=======================================
    /**
     * 获取直播房促销ID
     */
    public int getLiveCalendarPromotionId() {
        if (pageRequest == null) {
            return 0;
        }
        // Negative ids are clamped to 0, so for example -1 becomes 0 and isLiveCalendarRoom
        // returns false.
        return Math.max(pageRequest.liveRoomPromotionId, 0);
    }

    /**
     * 是否是直播房
     */
    public boolean isLiveCalendarRoom() {
        return getLiveCalendarPromotionId() > 0;
    }

    /**
     * 直播日历过期状态获取
     */
    public boolean isLiveRoomExpired() {
        // Without a room list response or its additionalData, the room is treated as not expired,
        // so this check does not block special room binding.
        if (roomViewModel.getRoomListResponse() == null
                || roomViewModel.getRoomListResponse().additionalData == null) {
            return false;
        }
        return roomViewModel.isStoreProductRoomExpired();
    }

    public boolean isChimelongProduct() {
        return pageRequest != null && pageRequest.isChimelongProduct;
    }

    public boolean isPresaleProduct() {
        return pageRequest != null && pageRequest.presaleProductType > 0;
    }
}
