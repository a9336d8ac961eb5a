package ctrip.android.hotel.detail.viewmodel;

import android.util.Log;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelFireflyRecommendResponse;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.contract.HotelReceiveCouponCenterResponse;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.HotelActiveInformation;
import ctrip.android.hotel.contract.model.HotelCouponEntity;
import ctrip.android.hotel.contract.model.HotelCouponsFlowEntity;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.contract.model.RewardReceival;
import ctrip.android.hotel.detail.view.room2.LastBookedRoomCache;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店详情页的ViewModel
 */
public class HotelDetailWrapper extends HotelPageCacheBean {
    /**
     * Overwritten with the trace id of each full room list response; split and long rent responses
     * leave it unchanged.
     */
    public String serviceTraceLogId;
    private HotelDetailPageRequest pageRequest;
    private HotelDetailSearchV2Response detailResponse;
    private HotelQuestionAndAnswerInfoServiceSearchResponse qaResponse;
    private HotelReceiveCouponCenterResponse couponCenterResponse;
    private HotelFireflyRecommendResponse fireflyRecommendResponse;

    private HotelRoomInfoWrapper selectedRoom; //选择的房间

    /**
     * detailViewModel backs the ineligible room list; roomViewModel backs the main room list and
     * its extra responses.
     */
    private final HotelRoomListManager detailViewModel;
    private final HotelRoomListManager roomViewModel;

    public HotelRoomListResponse getRoomListResponse() {
        // Every method starts with this check: when an implementation is registered for the
        // method's index, it runs with the arguments and this instance and the body below is
        // skipped. Each method uses its own index, 40 to 73 in this class.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 40) != null) {
            return (HotelRoomListResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 40).accessFunc(40, new Object[0], this);
        }
        return roomViewModel.getRoomListResponse();
    }

    public void setRoomListResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 41) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 41).accessFunc(41, new Object[]{response}, this);
            return;
        }
        // Order matters: the old response and selected room are dropped first, then the new
        // response is set, then filters are synced, since syncRoomFilter returns early while no
        // response is held. The response and its head must be non-null or reading traceId throws.
        long d0 = System.currentTimeMillis();
        this.selectedRoom = null;
        roomViewModel.clearResponse();

        roomViewModel.setRoomListResponse(response);
        serviceTraceLogId = response.head.traceId;
        syncRoomFilter();

        //同步住过信息(放在房型列表加载完毕之前)
        LastBookedRoomCache.getInstance().loadLastBooked(this);
        // Builds the basic room models between loading and syncing the last booked room, so
        // syncLastBooked runs against the rooms of this response.
        roomViewModel.getBasicRoomModels();
        LastBookedRoomCache.getInstance().syncLastBooked(this);

        Log.d("performance", "getGroupStyleRoomList:" + (System.currentTimeMillis() - d0));
    }

    public String getExtraPriceInfoResponseTraceId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 42) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 42).accessFunc(42, new Object[0], this);
        }

        // The trace id reported here is the session key of the room list.
        return roomViewModel.getSessionKey();
    }

    public HotelRoomListResponse getLongRentRoomListResponse() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 43) != null) {
            return (HotelRoomListResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 43).accessFunc(43, new Object[0], this);
        }
        return roomViewModel.getExtraResponse();
    }

    public void setLongRentRoomListResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 44) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 44).accessFunc(44, new Object[]{response}, this);
            return;
        }
        // The long rent list is kept as the extra response of roomViewModel, so a later
        // getLongRentRoomListResponse returns it.
        roomViewModel.setExtraResponse(response);
    }

    public HotelRoomListResponse getRoomListResponseForTip() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 45) != null) {
            return (HotelRoomListResponse) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 45).accessFunc(45, new Object[0], this);
        }
        // A pending response, when present, takes precedence over the current room list response.
        if (roomViewModel.getPendingResponse() != null) {
            return roomViewModel.getPendingResponse();
        }

        return roomViewModel.getRoomListResponse();
    }

    public void resetIneligibleRoomListRoomData() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 46) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 46).accessFunc(46, new Object[0], this);
            return;
        }
        // Only the ineligible list held by detailViewModel is cleared, and only when
        // isNewAdultChild is true.
        if (!isNewAdultChild()) return;

        detailViewModel.clearResponse();
    }

    private void syncRoomFilter() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 47) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 47).accessFunc(47, new Object[0], this);
            return;
        }
        if (roomViewModel.hasNoResponse()) {
            return;
        }

        HotelRoomFilterRoot root = getRoomFilterRoot();
        // 2 for oversea hotels and 1 otherwise, matching the values of getHotelDataType.
        root.setHotelType(isOverseaHotel() ? 2 : 1);
        // The root is opened before the filter groups, the selected nodes and the disabled filter
        // ids are applied.
        root.open(null);

        root.updateRoomFastFilterGroup(roomViewModel.getFilterItem51());
        root.updateRoomNormalFilterGroup(roomViewModel.getFilterItem52());
        root.updateSelectNodes(roomViewModel.getFilterItem53());

        root.setDisableFilterIdSet(roomViewModel.getUnusableFilters());
    }

    //更新房型列表，主要用于本地过滤时
    public void updateRoomListForLocalFilterChange() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 48) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 48).accessFunc(48, new Object[0], this);
            return;
        }

        // Collected before the caches are cleared so the extra prices already attached to the
        // current rooms can be reapplied to the rebuilt room models below.
        List<HotelRoomDataInfo> dataCache = collectExtraPriceRoomInfos();
        roomViewModel.clearRoomCaches();
        roomViewModel.getBasicRoomModels();
        roomViewModel.updateRoomPrices(dataCache);
    }

    private List<HotelRoomDataInfo> collectExtraPriceRoomInfos() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 49) != null) {
            return (List<HotelRoomDataInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 49).accessFunc(49, new Object[0], this);
        }

        // Never returns null: a null or empty room list gives an empty result, and null wrappers
        // are skipped.
        List<HotelRoomDataInfo> dataCache = new ArrayList<>();
        List<HotelRoomInfoWrapper> familyRooms = this.getRoomInfoList();
        if (familyRooms != null && !familyRooms.isEmpty()) {
            for (HotelRoomInfoWrapper wrapper : familyRooms) {
                if (wrapper != null && wrapper.isHasExtraPriceInfoRoomInfo()) {
                    dataCache.add(wrapper.getExtraPriceInfoRoomInfo());
                }
            }
        }
        return dataCache;
    }

    public void updateIneligibleRoomListForLocalFilterChange() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 50) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 50).accessFunc(50, new Object[0], this);
            return;
        }

        // Rebuilds the ineligible list without carrying over extra prices, unlike the main list.
        detailViewModel.clearRoomCaches();
        detailViewModel.getBasicRoomModels();
    }

    public void setRoomListSplit2Response(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 51) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 51).accessFunc(51, new Object[]{response}, this);
            return;
        }

        // Caches are cleared even when no first response is held; in that case this second part is
        // dropped, not appended.
        roomViewModel.clearRoomCaches();
        if (roomViewModel.hasNoResponse()) {
            return;
        }

        roomViewModel.appendRoomListResponse(response);

        long time = System.currentTimeMillis();
        roomViewModel.getBasicRoomModels();
        LastBookedRoomCache.getInstance().syncLastBooked(this);
        Log.d("performance", "setRoomListSplit2Response:" + (System.currentTimeMillis() - time));

        // getBasicRoomModels is called again here only for the log line.
        Log.d("UIHandler", "sub  rooms::" + roomViewModel.getAllRoomWrappers().size());
        Log.d("UIHandler", "base rooms::" + roomViewModel.getBasicRoomModels().size());
    }

    public void setFireflyRecommendResponse(HotelFireflyRecommendResponse resp) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 52) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 52).accessFunc(52, new Object[]{resp}, this);
            return;
        }
        fireflyRecommendResponse = resp;
    }

    public void setCouponReceiveResponse(HotelReceiveCouponCenterResponse couponReceiveResponse) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 53) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 53).accessFunc(53, new Object[]{couponReceiveResponse}, this);
            return;
        }
        this.couponCenterResponse = couponReceiveResponse;
    }

    public ArrayList<HotelCouponEntity> getCouponList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 54) != null) {
            return (ArrayList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 54).accessFunc(54, new Object[0], this);
        }
        // Returns null when there is no coupon data, while getRewardReceivalTitle returns an empty
        // string in the same case.
        if (couponCenterResponse == null || couponCenterResponse.hotelCouponsFlow == null) {
            return null;
        }
        return couponCenterResponse.hotelCouponsFlow.hotelCouponList;
    }

    public RewardReceival getRewardReceival() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 55) != null) {
            return (RewardReceival) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 55).accessFunc(55, new Object[0], this);
        }
        if (couponCenterResponse == null || couponCenterResponse.hotelCouponsFlow == null) {
            return null;
        }
        return couponCenterResponse.hotelCouponsFlow.rewardReceival;
    }

    public String getRewardReceivalTitle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 56) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 56).accessFunc(56, new Object[0], this);
        }
        if (couponCenterResponse == null || couponCenterResponse.hotelCouponsFlow == null) {
            return "";
        }
        return couponCenterResponse.hotelCouponsFlow.receiveTitle;
    }

    public HotelCouponsFlowEntity getHotelCouponsFlow() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 57) != null) {
            return (HotelCouponsFlowEntity) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 57).accessFunc(57, new Object[0], this);
        }
        // A new empty entity is returned only when no coupon response is set; a set response
        // without a flow returns null.
        return couponCenterResponse != null ? couponCenterResponse.hotelCouponsFlow : new HotelCouponsFlowEntity();
    }

    public boolean isPrimeView() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 58) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 58).accessFunc(58, new Object[0], this);
        }
        // True when either of the two bits is set in hotelStatusBitMap; false when the page
        // request or its hotel is null.
        return this.pageRequest != null && this.pageRequest.hotel != null
                && (((pageRequest.hotel.hotelStatusBitMap & 0x20000) == 0x20000) || ((pageRequest.hotel.hotelStatusBitMap & 0x80000) == 0x80000));
    }

    public boolean isPrimeView2() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 59) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 59).accessFunc(59, new Object[0], this);
        }
        // Needs a valid detail response with basic info and a room list response, and is false for
        // a disadvantage hotel.
        return isDetailResponseValidate() && detailResponse.hotelBasicInfo != null
                && getRoomListResponse() != null && !detailResponse.isDisadvantageHotel &&
                getRoomListResponse().isMinPriceRoomHasPrimeDiscount;
    }

    public boolean isMinPriceRoomHasPrimeDiscount() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 60) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 60).accessFunc(60, new Object[0], this);
        }
        if (!isRoomListResponseValidate()) {
            return false;
        }

        return getRoomListResponse().isMinPriceRoomHasPrimeDiscount;
    }

    public boolean isDisadvantageHotel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 61) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 61).accessFunc(61, new Object[0], this);
        }
        if (isDetailResponseValidate() && detailResponse.isDisadvantageHotel) {
            return true;
        } else {
            return false;
        }
    }

    public int getSuperStar() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 62) != null) {
            return (Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 62).accessFunc(62, new Object[0], this);
        }
        // The detail response takes precedence over the page request; 0 when neither is available.
        // Whichever source is used, its active info must be non-null.
        if (isDetailResponseValidate()) {
            return detailResponse.hotelActiveInfo.superStar;
        } else if (pageRequest != null && pageRequest.hotel != null) {
            return pageRequest.hotel.hotelActiveInfoModel.superStar;
        }
        return 0;
    }

    public boolean isOverseaLatLonValid() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 63) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 63).accessFunc(63, new Object[0], this);
        }
        HotelActiveInformation information = null;
        if (isDetailResponseValidate()) {
            information = detailResponse.hotelActiveInfo;
        } else if (pageRequest != null && pageRequest.hotel != null) {
            information = pageRequest.hotel.hotelActiveInfoModel;
        }
        if (information == null) {
            return false;
        }
        if (information.coordinateItemList != null) {
            // Only the first GG coordinate decides; if it is not a legal location the result is
            // false even when a later GG entry would be legal. No GG entry, or no list, gives
            // false.
            for (BasicCoordinate coordinate : information.coordinateItemList) {
                if (coordinate.coordinateEType == BasicCoordinateTypeEnum.GG) {
                    return HotelUtil.isLegalLocation(coordinate.longitude, coordinate.latitude);
                }
            }
        }
        return false;
    }

    public boolean isInlandLatLonValid() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 64) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 64).accessFunc(64, new Object[0], this);
        }
        HotelActiveInformation information = null;
        if (isDetailResponseValidate()) {
            information = detailResponse.hotelActiveInfo;
        } else if (pageRequest != null && pageRequest.hotel != null) {
            information = pageRequest.hotel.hotelActiveInfoModel;
        }
        if (information == null) {
            return false;
        }
        if (information.coordinateItemList != null) {
            // Unlike the oversea check, any legal GD or GG entry gives true, and an illegal entry
            // does not stop the search.
            for (BasicCoordinate coordinate : information.coordinateItemList) {
                if (coordinate.coordinateEType == BasicCoordinateTypeEnum.GD && HotelUtil.isLegalLocation(coordinate.longitude, coordinate.latitude)) {
                    return true;
                }
                if (coordinate.coordinateEType == BasicCoordinateTypeEnum.GG && HotelUtil.isLegalLocation(coordinate.longitude, coordinate.latitude)) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<HotelTagInformation> exposedFacilityTags;

    public List<HotelTagInformation> getExposedFacility() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 65) != null) {
            return (List<HotelTagInformation>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 65).accessFunc(65, new Object[0], this);
        }
        // Only a non-empty result is kept. Once kept, it is returned even if detailResponse
        // changes later; an empty result is rebuilt on every call. When the detail response is
        // valid, hotelFeatureTagList must be non-null.
        if (exposedFacilityTags != null && exposedFacilityTags.size() > 0) return exposedFacilityTags;
        if (!isDetailResponseValidate()) return new ArrayList<>();
        List<HotelTagInformation> models = new ArrayList<>();
        for (HotelTagInformation tag : detailResponse.hotelFeatureTagList) {
            if (tag != null) {
                if (tag.itemPosition == 10) {
                    models.add(tag);
                }
            }
        }
        exposedFacilityTags = models;
        return exposedFacilityTags;
    }

    private List<HotelTagInformation> hotelExposedTagInfo;

    public List<HotelTagInformation> getHotelExposedTagInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 66) != null) {
            return (List<HotelTagInformation>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 66).accessFunc(66, new Object[0], this);
        }
        // Same caching as getExposedFacility: a non-empty list sticks, an empty one is rebuilt on
        // each call. Tags with position 10 or 234 are kept in list order.
        if (hotelExposedTagInfo != null && hotelExposedTagInfo.size() > 0) return hotelExposedTagInfo;
        if (!isDetailResponseValidate()) return new ArrayList<>();
        List<HotelTagInformation> models = new ArrayList<>();
        for (HotelTagInformation tag : detailResponse.hotelTags) {
            if (tag != null) {
                if (tag.itemPosition == 10) {
                    models.add(tag);
                } else if (tag.itemPosition == 234) {
                    models.add(tag);
                }
            }
        }
        hotelExposedTagInfo = models;
        return hotelExposedTagInfo;
    }

    private List<HotelTagInformation> featureTagInfo;

    public List<HotelTagInformation> getHotelFeatureTagInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 67) != null) {
            return (List<HotelTagInformation>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 67).accessFunc(67, new Object[0], this);
        }
        if (featureTagInfo != null && featureTagInfo.size() > 0) return featureTagInfo;
        if (!isDetailResponseValidate()) return new ArrayList<>();
        List<HotelTagInformation> models = new ArrayList<>();
        for (HotelTagInformation tag : detailResponse.hotelTags) {
            if (tag != null && tag.itemPosition == 235) {
                models.add(tag);
            }
        }
        featureTagInfo = models;
        return featureTagInfo;
    }

    private List<HotelTagInformation> featureTagInfoRed;

    public List<HotelTagInformation> getHotelFeatureTagInfoRed() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 68) != null) {
            return (List<HotelTagInformation>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 68).accessFunc(68, new Object[0], this);
        }
        // Positions 235 and 236, so this list always contains every tag that
        // getHotelFeatureTagInfo returns.
        if (featureTagInfoRed != null && featureTagInfoRed.size() > 0) return featureTagInfoRed;
        if (!isDetailResponseValidate()) return new ArrayList<>();
        List<HotelTagInformation> models = new ArrayList<>();
        for (HotelTagInformation tag : detailResponse.hotelTags) {
            if (tag != null) {
                if (tag.itemPosition == 235 || tag.itemPosition == 236) {
                    models.add(tag);
                }
            }
        }
        featureTagInfoRed = models;
        return featureTagInfoRed;
    }

    public boolean isOverseaHotel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 69) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 69).accessFunc(69, new Object[0], this);
        }
        return getHotelDataType() == 2;
    }

    public boolean isInland() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 70) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 70).accessFunc(70, new Object[0], this);
        }
        return !isOverseaHotel();
    }

    public int getHotelDataType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 71) != null) {
            return (Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 71).accessFunc(71, new Object[0], this);
        }
        // The detail response takes precedence; 1 when neither it nor the page request is
        // available, so a missing request counts as not oversea.
        if (isDetailResponseValidate()) {
            return detailResponse.hotelBasicInfo.hotelDataType;
        }
        if (pageRequest == null) return 1;
        return pageRequest.hotelDataType;
    }

    public boolean isDetailResponseValidate() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 72) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 72).accessFunc(72, new Object[0], this);
        }
        // Only a result of 200 counts as valid; the getters above check this before reading fields
        // of detailResponse.
        return detailResponse != null && detailResponse.result == 200;
    }

    public boolean isQAResponseValidate() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 73) != null) {
            return (Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 73).accessFunc(73, new Object[0], this);
        }
        // Only a result of 200 counts as valid.
        return qaResponse != null && qaResponse.result == 200;
    }

    public static class ResultHolder<T> {
        public T value;
        public int code;
        public Object extra;
        /**
         * label starts as an empty string, so readers need no null check; value and extra start as
         * null and code as 0.
         */
        public String label = "";
    }
}
