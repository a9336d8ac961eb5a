package ctrip.android.hotel.detail.viewmodel;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONArray;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.GetMallProductInfosByGroupResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.HotelReceiveCouponCenterResponse;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.model.HotelBrandInfo;
import ctrip.android.hotel.contract.model.HotelConfiguration;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.contract.model.PPDiscountRules;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HotelDetailWrapper extends HotelPageCacheBean {

    private HotelDetailPageRequest pageRequest;
    private HotelDetailSearchV2Response detailResponse;
    private final HotelRoomListManager roomViewModel;

    private HotelListSearchV2Response awardHotelResponse;
    private HotelReceiveCouponCenterResponse couponCenterResponse;

    private boolean firstTraceMinPriceInfo;

    private final List<String> commentLabelList;
    private GetMallProductInfosByGroupResponse mallProductInfos;

    public boolean isShowHotelHotArticleModule() {
        if (ASMUtils.getInterface("", 414) != null) {
            return (boolean) ASMUtils.getInterface("", 414).accessFunc(414, new Object[0], this);
        }

        return CollectionUtils.isValidateElement(getHotelToOneEndItemInfoList(), 0);
    }

    //儿童风景照曝光
    public boolean isShowChildrenSceneryPictureExposedModule() {
        if (ASMUtils.getInterface("", 415) != null) {
            return (boolean) ASMUtils.getInterface("", 415).accessFunc(415, new Object[0], this);
        }

        if (!hasSpecialConfig()) {
            return false;
        }
        List<?> list = getChildSceneryExposedImageList();
        return list != null && !list.isEmpty();
    }

    //配置项 configKey=1 且 configValue=2 时才展示
    private boolean hasSpecialConfig() {
        if (ASMUtils.getInterface("", 416) != null) {
            return (boolean) ASMUtils.getInterface("", 416).accessFunc(416, new Object[0], this);
        }

        HotelDetailSearchV2Response response = getDetailResponse();
        if (response == null) {
            return false;
        }
        ArrayList<HotelConfiguration> list = response.abs;
        for (HotelConfiguration item : list) {
            if (item == null) {
                continue;
            }
            if (item.configKey == 1 && item.configValue == 2) {
                return true;
            }
        }
        return false;
    }

    //品牌故事
    public boolean isShowHotelBrandStoryModule() {
        if (ASMUtils.getInterface("", 417) != null) {
            return (boolean) ASMUtils.getInterface("", 417).accessFunc(417, new Object[0], this);
        }

        HotelBrandInfo hotelBrandInfo = getHotelBrandInfo();
        if (hotelBrandInfo == null) {
            return false;
        }
        String brandName = hotelBrandInfo.brandName;
        String brandLogo = hotelBrandInfo.brandLogo;
        return !StringUtil.emptyOrNull(brandName) && !StringUtil.emptyOrNull(brandLogo);
    }

    public boolean hasBossRecommendationData() {
        if (ASMUtils.getInterface("", 418) != null) {
            return (boolean) ASMUtils.getInterface("", 418).accessFunc(418, new Object[0], this);
        }

        return CollectionUtils.isNotEmpty(getSellingPointHighLightHotelTags());
    }

    //公益慈善模块
    public boolean isHasCharityProjectInfo() {
        if (ASMUtils.getInterface("", 419) != null) {
            return (boolean) ASMUtils.getInterface("", 419).accessFunc(419, new Object[0], this);
        }

        return StringUtil.isNotEmpty(getCharityProjectInfo().donationAmount);
    }

    //酒店特色
    public List<String> getHotelFeatureList() {
        if (ASMUtils.getInterface("", 420) != null) {
            return (List<String>) ASMUtils.getInterface("", 420).accessFunc(420, new Object[0], this);
        }

        if (commentLabelList != null && !commentLabelList.isEmpty()) {
            return commentLabelList;
        }

        if (isOverseaHotel()) {
            List<String> labels = getHotelOverseaFloatFacilityTags();
            if (labels != null && !labels.isEmpty()) {
                commentLabelList.addAll(labels);
            }
        } else {
            commentLabelList.addAll(getInlandFloatFacilityDescList());
        }
        return commentLabelList;
    }

    private boolean isHotelFeatureHidden() {
        if (ASMUtils.getInterface("", 421) != null) {
            return (boolean) ASMUtils.getInterface("", 421).accessFunc(421, new Object[0], this);
        }

        if (!isDetailResponseValidate()) {
            return false;
        }
        HotelDetailSearchV2Response response = getDetailResponse();
        if (response != null && response.abs != null) {
            ArrayList<HotelConfiguration> abs = response.abs;
            Iterator iterator = abs.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                HotelConfiguration item = (HotelConfiguration) iterator.next();
                if (item == null) {
                    continue;
                }
                if (item.configKey == 2) {
                    //@hotelConfiguration(key=2,value=0)
                    return item.configValue == 0;
                }
            }
        }
        return false;
    }

    public boolean isHasHotelFeatureData() {
        if (ASMUtils.getInterface("", 422) != null) {
            return (boolean) ASMUtils.getInterface("", 422).accessFunc(422, new Object[0], this);
        }

        return !isHotelFeatureHidden() && !CollectionUtils.isListEmpty(getHotelFeatureList());
    }

    private List<String> getInlandFloatFacilityDescList() {
        if (ASMUtils.getInterface("", 423) != null) {
            return (List<String>) ASMUtils.getInterface("", 423).accessFunc(423, new Object[0], this);
        }

        List<String> inlandFloatFacilityDescList = new ArrayList<>();
        ArrayList<HotelTagInformation> floatFacilityInfoList = getHotelInlandFloatFacilityTags();
        if (floatFacilityInfoList != null && !floatFacilityInfoList.isEmpty()) {
            for (HotelTagInformation tagInformation : floatFacilityInfoList) {
                if (tagInformation == null || StringUtil.emptyOrNull(tagInformation.tagDesc)) {
                    continue;
                }
                inlandFloatFacilityDescList.add(tagInformation.tagDesc);
            }
        }

        return inlandFloatFacilityDescList;
    }

    public int getSelectBedFilterType(){
        if (ASMUtils.getInterface("", 424) != null) {
            return (int) ASMUtils.getInterface("", 424).accessFunc(424, new Object[0], this);
        }

        if(!isOverseaHotel()){
            return 0;
        }
        HotelRoomFilterRoot filterRoot = getRoomFilterRoot();
        if(filterRoot != null){
            if(filterRoot.isSelectMustKingSizeBed()){
                return 1;
            } else if (filterRoot.isSelectMustDoubleBed()){
                return 2;
            }
        }
        return 0;
    }

    public Map<String, String> getHoldData() {
        if (ASMUtils.getInterface("", 426) != null) {
            return (Map<String, String>) ASMUtils.getInterface("", 426).accessFunc(426, new Object[0], this);
        }

        return pageRequest.holdData;
    }

    public String getRankType() {
        if (ASMUtils.getInterface("", 427) != null) {
            return (String) ASMUtils.getInterface("", 427).accessFunc(427, new Object[0], this);
        }

        if (pageRequest.hotel != null) {
            return pageRequest.hotel.hotelAddInfo.rankType;
        }
        return "";
    }

    public String getRank() {
        if (ASMUtils.getInterface("", 428) != null) {
            return (String) ASMUtils.getInterface("", 428).accessFunc(428, new Object[0], this);
        }

        if (pageRequest.hotel != null) {
            return pageRequest.hotel.hotelAddInfo.rank;
        }
        return "";
    }

    public HotelDetailPageRequest getDetailPageRequest() {

        if (ASMUtils.getInterface("", 430) != null) {
            return (HotelDetailPageRequest) ASMUtils.getInterface("", 430).accessFunc(430, new Object[0], this);
        }

        return pageRequest;
    }

    public String getRoomListTraceLogId() {

        if (ASMUtils.getInterface("", 431) != null) {
            return (String) ASMUtils.getInterface("", 431).accessFunc(431, new Object[0], this);
        }

        return roomViewModel.getTraceLogId();
    }

    public String getManyRoomTraceLogId() {

        if (ASMUtils.getInterface("", 432) != null) {
            return (String) ASMUtils.getInterface("", 432).accessFunc(432, new Object[0], this);
        }

        return roomViewModel.getMultiBookingTraceLogId();
    }

    public JSONObject getRoomListStartPriceInfo(boolean isShowTogether, HotelRoomInfoWrapper roomInfoWrapper) {

        if (ASMUtils.getInterface("", 433) != null) {
            return (JSONObject) ASMUtils.getInterface("", 433).accessFunc(433, new Object[]{new Byte(isShowTogether ? (byte) 1 : (byte) 0), roomInfoWrapper}, this);
        }

        return HotelDetailViewUtils.buildRoomDetailJsonWithFlag(isShowTogether, pageRequest.isFromList, this, roomInfoWrapper);
    }

    public void setIsFirstTraceMinPriceInfo(boolean firstTraceMinPriceInfo) {
        if (ASMUtils.getInterface("", 434) != null) {
            ASMUtils.getInterface("", 434).accessFunc(434, new Object[]{new Byte(firstTraceMinPriceInfo ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        this.firstTraceMinPriceInfo = firstTraceMinPriceInfo;
    }

    private boolean firstSendRoomListService;

    public boolean isFirstSendRoomListService() {

        if (ASMUtils.getInterface("", 435) != null) {
            return (boolean) ASMUtils.getInterface("", 435).accessFunc(435, new Object[0], this);
        }

        return firstSendRoomListService;
    }

    public void setFirstSendRoomListService(boolean firstSendRoomListService) {

        if (ASMUtils.getInterface("", 436) != null) {
            ASMUtils.getInterface("", 436).accessFunc(436, new Object[]{new Byte(firstSendRoomListService ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        this.firstSendRoomListService = firstSendRoomListService;
    }

    ChatEntranceURLParamsViewModel entranceUrlParams;
    private boolean pendingFlag;

    //----------------im相关
    public void setEntranceChatModel() {
        if (ASMUtils.getInterface("", 437) != null) {
            ASMUtils.getInterface("", 437).accessFunc(437, new Object[0], this);
            return;
        }

        if (StringUtil.emptyOrNull(entranceUrlParams.bu)) {
            return;
        }

        String comment = !StringUtil.emptyOrNull(getCustomerPoint()) && !getCustomerPoint().equals("0.0") ? getCustomerPoint() + "" : "";
        String startDate = DateUtil.CalendarStrBySimpleDateFormat(getCheckInDate(), 11);
        String endDate = DateUtil.CalendarStrBySimpleDateFormat(getCheckOutDate(), 11);
        String numberOfNights = getQuantity() + "";
        String orderDesc = comment + " " + startDate + "-" + endDate + " " + numberOfNights;
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("hotelName", getHotelName());
        //订单模块
        jsonObject.put("orderTitle", getHotelName());
        jsonObject.put("orderDesc", orderDesc);
        jsonObject.put("hotelPhone", getHotelPhone());
        entranceUrlParams.extJson = jsonObject.toJSONString();
        entranceUrlParams.cityId = getHotelCityId();
        entranceUrlParams.hotelId = getHotelMasterId();
        entranceUrlParams.isOversea = isOverseaHotel();
        entranceUrlParams.hotelStart = getHotelStar();
        entranceUrlParams.chatTitle = getHotelName();
        entranceUrlParams.checkInDate = getCheckInDate();
        entranceUrlParams.checkOutDate = getCheckOutDate();

        HotelRoomListResponse roomListModel = getRoomListResponse();
        if (roomListModel != null) {
            StringBuilder pointStr = new StringBuilder();
            ArrayList<HotelRoomDataInfo> roomList = roomListModel.roomList;
            for (HotelRoomDataInfo hotelRoomModel : roomList) {
                if (!StringUtil.emptyOrNull(hotelRoomModel.rewardIds)) {
                    pointStr.append(hotelRoomModel.rewardIds).append(",");
                }
            }
            entranceUrlParams.pointStr = pointStr.toString();
        }
    }

    public ChatEntranceURLParamsViewModel getEntranceUrl() {
        if (ASMUtils.getInterface("", 438) != null) {
            return (ChatEntranceURLParamsViewModel) ASMUtils.getInterface("", 438).accessFunc(438, new Object[0], this);
        }

        return entranceUrlParams;
    }

    //扩展im成单模块
    public com.alibaba.fastjson.JSONObject setNetHotJsonForHotelOrderFragment(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 439) != null) {
            return (com.alibaba.fastjson.JSONObject) ASMUtils.getInterface("", 439).accessFunc(439, new Object[]{wrapper}, this);
        }

        com.alibaba.fastjson.JSONObject netHotJson = new com.alibaba.fastjson.JSONObject();
        netHotJson.put("hotelID", wrapper.getHotelMasterId());
        netHotJson.put("hotelName", wrapper.getHotelName());
        netHotJson.put("cityID", wrapper.getHotelCityId());
        netHotJson.put("cityName", wrapper.getCityName());
        netHotJson.put("checkinDate", wrapper.getCheckInDate());
        netHotJson.put("checkoutDate", wrapper.getCheckOutDate());
        netHotJson.put("hotelStar", wrapper.getHotelStar());
        netHotJson.put("sourcePage", wrapper.getHotelDataType() == 1 ? 101 : 201);
        netHotJson.put("abresult", "");
        //酒店超值特惠
        netHotJson.put("hotelpromotions", wrapper.buildCouponJSON(wrapper));
        netHotJson.put("hotelJumpUrl", HotelDetailViewUtils.buildHotelSchemeUrl(wrapper));
        String key = "hotel_im_presale_info_" + wrapper.getHotelMasterId();
        Session.getSessionInstance().putAttribute(key, netHotJson.toString());
        return netHotJson;
    }

    public JSONArray buildCouponJSON(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 440) != null) {
            return (JSONArray) ASMUtils.getInterface("", 440).accessFunc(440, new Object[]{wrapper}, this);
        }

        List<HotelRoomInfoWrapper> outterRoomInfoList = wrapper.getRoomInfoList();
        Map<Integer, com.alibaba.fastjson.JSONObject> couponMap = new HashMap<>();
        for (HotelRoomInfoWrapper roomInfo : outterRoomInfoList) {
            ArrayList<PPDiscountRules> ppDiscountRulesList = roomInfo.getPPDiscountRules();
            List<HotelTagViewModel> hotelTagViewModels = roomInfo.getTags();
            for (HotelTagViewModel hotelTagViewModel : hotelTagViewModels) {
                if (hotelTagViewModel.tagId == 11600 && 16 != hotelTagViewModel.ignoreScene) {
                    com.alibaba.fastjson.JSONObject couponJson = couponMap.get(hotelTagViewModel.ruleId);
                    if (couponJson == null) {
                        couponJson = new com.alibaba.fastjson.JSONObject();
                        couponJson.put("activityName", hotelTagViewModel.styleViewModel.mainTagViewModel.tagTitle);
                        couponJson.put("activityRuleId", hotelTagViewModel.ruleId);
                        couponJson.put("promotionModels", new JSONArray());
                        couponMap.put(hotelTagViewModel.ruleId, couponJson);
                    }
                    JSONArray promotionModels = couponJson.getJSONArray("promotionModels");
                    com.alibaba.fastjson.JSONObject roomJson = new com.alibaba.fastjson.JSONObject();
                    roomJson.put("itemId", roomInfo.getRoomId());
                    roomJson.put("baseRoomId", roomInfo.getBaseRoomId());
                    roomJson.put("itemTitle", roomInfo.getBaseRoomName());
                    roomJson.put("itemDesc", hotelTagViewModel.styleViewModel.mainTagViewModel.tagTitle);
                    roomJson.put("itemImg", roomInfo.getImageUrl());
                    roomJson.put("hotelJumpUrl", String.format(HotelDetailViewUtils.buildHotelSchemeUrl(wrapper) + "&subRoomIdFromChat=%s&baseRoomidFromChat=%s&subRoomShadowidFromChat=%s", roomInfo.getRoomId(), roomInfo.getBaseRoomId(), roomInfo.getShadowId()));
                    // 抵扣金额
                    for (PPDiscountRules ppDiscountRules : ppDiscountRulesList) {
                        if (String.valueOf(hotelTagViewModel.ruleId).equalsIgnoreCase(ppDiscountRules.ruleID)) {
                            roomJson.put("disCountAmount", ppDiscountRules.totalAmount);
                            break;
                        }
                    }
                    promotionModels.add(roomJson);
                }
            }
        }
        JSONArray hotelpromotions = new JSONArray();
        hotelpromotions.addAll(couponMap.values());
        return hotelpromotions;
    }

    public String getHotelEnName() {
        if (ASMUtils.getInterface("", 442) != null) {
            return (String) ASMUtils.getInterface("", 442).accessFunc(442, new Object[0], this);
        }

        if (pageRequest != null && !StringUtil.emptyOrNull(pageRequest.hotelENName)) {
            return pageRequest.hotelENName;
        }
        if (!isDetailResponseValidate()) {
            return "";
        }
        return detailResponse.hotelBasicInfo.hotelENName;
    }

    /**
     * 是否是关联酒店
     * if fromScheme is true , 已经关联酒店
     * if sourceTag is one of the three search sources
     */
    public boolean isFromAssociate() {
        if (ASMUtils.getInterface("", 443) != null) {
            return (boolean) ASMUtils.getInterface("", 443).accessFunc(443, new Object[0], this);
        }

        if (isFromURLScheme()) {
            return true;
        }
        return pageRequest != null && ("SOURCE_FROM_TAG_INQUIRE_CITY_SERACH".equals(pageRequest.sourceTag)
                || "SOURCE_FROM_TAG_INQUIRE_KEY_SERACH".equals(pageRequest.sourceTag)
                || "SOURCE_FROM_TAG_LIST_KEY_SERACH".equals(pageRequest.sourceTag));
    }

    private SpannableStringBuilder trafficInfo;

    public SpannableStringBuilder getTrafficInfo() {

        if (ASMUtils.getInterface("", 441) != null) {
            return (SpannableStringBuilder) ASMUtils.getInterface("", 441).accessFunc(441, new Object[0], this);
        }

        if (detailResponse == null) {
            return new SpannableStringBuilder();
        }

        if (trafficInfo != null) {
            return trafficInfo;
        }
        trafficInfo = new SpannableStringBuilder();
        Spannable spannedAddress = HotelDetailViewUtils.buildStyledText(StringUtil.emptyOrNull(getHotelAddress()) ? "" : getHotelAddress(), 14, "", false);
        trafficInfo.append(spannedAddress);
        String near = getNear();
        if (!StringUtil.emptyOrNull(near)) {
            Spannable spannableNear = HotelDetailViewUtils.buildStyledText(String.format("", near), 14, "", false);
            trafficInfo.append(spannableNear);
        }
        if (!StringUtil.emptyOrNull(getZoneName())) {
            Spannable spannableZone = HotelDetailViewUtils.buildStyledText(isOverseaHotel() ? "" : "", 14, "", false);
            trafficInfo.append(spannableZone);

            Spannable spannableZoneName = HotelDetailViewUtils.buildStyledText(getZoneName(), 13, "", false);
            trafficInfo.append(spannableZoneName);
        }
        return trafficInfo;
    }

}
