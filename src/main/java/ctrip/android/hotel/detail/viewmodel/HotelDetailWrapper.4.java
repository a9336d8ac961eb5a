package ctrip.android.hotel.detail.viewmodel;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.common.hoteldetail.LastBookedRoomHolder;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelFireflyRecommendResponse;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelMemberBenefitInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.contract.model.HotelTinyPrice;
import ctrip.android.hotel.contract.model.LastBookedRoomInfo;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelAddInfoViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/***
 * 详情页保存数据
 */
public class HotelDetailWrapper extends HotelPageCacheBean {

    private static final int HOTEL_DATA_TYPE_WISE = 4;
    private HotelDetailPageRequest pageRequest;
    private HotelDetailSearchV2Response detailResponse; //详情属性
    private final HotelRoomListManager roomViewModel;

    private final HotelRoomListManager detailViewModel;

    private final List<String> commentLabelList;
    private HotelFireflyRecommendResponse fireflyRecommendResponse;
    private List<WiseHotelInfoViewModel> wiseHotelInfoList;
    public ArrayList<LastBookedRoomInfo>//本主订信息
            lastBookedRoomInfoList;

    /**
     * Unless this is set, setLastBookedInfo leaves holders untouched.
     */
    public boolean mShouldCompare;//是否需要在本主订中比对

    public static class ResultHolder<T> {
        public int code;
        public T value;
        /**
         * Starts as "" so a label is never null before it is set.
         */
        public String label = "";
        public Object extra;
    }

    public boolean isRoomListResponseValidate() {
        // When ASMUtils supplies a handler for this index, the handler's result replaces the body
        // below. The same pattern repeats in each method, each with its own index.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 74) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 74).accessFunc(74, new Object[0], this);
        }
        HotelRoomListResponse response = getRoomListResponse();
        // Only a result of 200 counts as valid. A missing response is invalid.
        return (response != null && response.result == 200);
    }

    public HotelPoliciesViewModel getChangedPoliciesViewModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 75) != null) {
            return (HotelPoliciesViewModel) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 75).accessFunc(75, new Object[0], this);
        }
        return HotelPoliciesViewModel.changeToViewModel(detailResponse);
    }

    public boolean isWise() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 76) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 76).accessFunc(76, new Object[0], this);
        }
        // A data type of 4 marks a Wise hotel.
        return getHotelDataType() == HOTEL_DATA_TYPE_WISE;
    }

    public boolean isSale() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 77) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 77).accessFunc(77, new Object[0], this);
        }
        // A hotelCategoryType of 1 marks a sale hotel.
        return pageRequest.hotelCategoryType == 1;
    }

    public boolean isSetLocation() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 78) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 78).accessFunc(78, new Object[0], this);
        }
        return pageRequest.isSetLocation;
    }

    public boolean isDirectSearch() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 79) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 79).accessFunc(79, new Object[0], this);
        }
        return pageRequest.isDirectSearch;
    }

    public List<String> getCommentLabelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 80) != null) {
            return (List<String>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 80).accessFunc(80, new Object[0], this);
        }
        // Without hotel info, returns a new empty list on each call, so adding to it does not
        // persist.
        return hasHotelInfo() ? pageRequest.hotel.commentLabelList : new ArrayList<>();
    }

    public String getPoiCommentLabel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 81) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 81).accessFunc(81, new Object[0], this);
        }
        // The text is returned only when poiGreenTwoPriority is exactly 1. Otherwise it is "".
        if (hasHotelInfo() && pageRequest.hotel.hotelAdditionalModel != null && pageRequest.hotel.hotelAdditionalModel.poiGreenTwoPriority == 1) {
            return pageRequest.hotel.hotelAdditionalModel.greenAdditionalText;
        }
        return "";
    }

    public List<HotelRoomInfoWrapper> getRoomInfoList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 82) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 82).accessFunc(82, new Object[0], this);
        }
        return roomViewModel.getAllRoomWrappers();
    }

    public List<HotelRoomInfoWrapper> getNotMatchFilterRoomInfoList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 83) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 83).accessFunc(83, new Object[0], this);
        }
        return roomViewModel.getBookableRooms();
    }

    public List<HotelBasicRoomViewModel> getGroupStyleRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 84) != null) {
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 84).accessFunc(84, new Object[0], this);
        }
        // Same as getGroupStyleRoomList(false).
        return roomViewModel.getBasicRoomModelsOrdered(false);
    }

    public List<HotelBasicRoomViewModel> getGroupStyleCompensationRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 85) != null) {
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 85).accessFunc(85, new Object[0], this);
        }
        // Rooms from roomViewModel come first, then those from detailViewModel. The result is a
        // new list, so adding to it does not change either manager's list.
        List<HotelBasicRoomViewModel> arrayList = new ArrayList<>(roomViewModel.getBasicRoomModelsFromRooms());
        arrayList.addAll(detailViewModel.getBasicRoomModelsFromRooms());
        return arrayList;
    }

    public List<HotelRoomInfoWrapper> getTileCompensationRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 86) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 86).accessFunc(86, new Object[0], this);
        }
        // Same ordering as getGroupStyleCompensationRoomList: roomViewModel first, then
        // detailViewModel.
        List<HotelRoomInfoWrapper> arrayList = new ArrayList<>(roomViewModel.getClonedSortedRooms());
        arrayList.addAll(detailViewModel.getClonedSortedRooms());
        return arrayList;
    }

    public List<HotelBasicRoomViewModel> getGroupStyleRoomList(boolean isMember) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 87) != null) {
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 87).accessFunc(87, new Object[]{new Byte(isMember ? (byte) 1 : (byte) 0)}, this);
        }
        return roomViewModel.getBasicRoomModelsOrdered(isMember);
    }

    /**
     * 分组列表样式 -- 不满足筛选条件房间类型
     */
    public List<HotelBasicRoomViewModel> getNotMatchFilterGroupStyleRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 88) != null) {
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 88).accessFunc(88, new Object[0], this);
        }
        return roomViewModel.getSpecialRoomModels();
    }

    /**
     * 获取评论列表 -- 所有房型数据源
     */
    public List<HotelBasicRoomViewModel> getCommentListAllRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 89) != null) {
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 89).accessFunc(89, new Object[0], this);
        }
        return roomViewModel.buildBasicRoomModels();
    }

    public HotelMemberBenefitInfo getHotelMemberBenefitInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 90) != null) {
            return (HotelMemberBenefitInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 90).accessFunc(90, new Object[0], this);
        }
        return roomViewModel.getMemberBenefit();
    }

    //获取主题icon信息
    public int getSuperStarLevelImageId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 91) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 91).accessFunc(91, new Object[0], this);
        }
        // Returns 0 for an unusable detail response and -1 for an unknown superStar value, so
        // callers can tell the two cases apart.
        if (!isDetailResponseValidate()) {
            return 0;
        }
        // Only superStar values 1 and 2 have an image id.
        switch (detailResponse.hotelActiveInfo.superStar) {
            case 1:
                return 906101353;
            case 2:
                return 906101287;
            default:
                return -1;
        }
    }

    public String getFamilyRecoPercent() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 92) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 92).accessFunc(92, new Object[0], this);
        }
        if (!isDetailResponseValidate()) {
            return "";
        }
        return detailResponse.hotelActiveInfo.familyRecoPercent;
    }

    public String getFamilyRecoPercentTwo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 93) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 93).accessFunc(93, new Object[0], this);
        }
        if (!isDetailResponseValidate()) {
            return "";
        }
        return detailResponse.hotelActiveInfo.familyRecoPercentTwo;
    }

    public String getNear() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 94) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 94).accessFunc(94, new Object[0], this);
        }
        String near = "";
        // A landmark on the page request takes precedence. The detail response is used only when
        // the request has none.
        if (hasHotelInfo() && !StringUtil.emptyOrNull(pageRequest.hotel.hotelBasicInfo.nearLandmark)) {
            near = pageRequest.hotel.hotelBasicInfo.nearLandmark;
        } else if (isDetailResponseValidate()) {
            near = detailResponse.nearLandmark;
        }
        //  去除尾部标点符号
        if (!StringUtil.emptyOrNull(near)) {
            int textLength = near.length();
            String lastChar = near.substring(textLength - 1, textLength);
            if (Pattern.compile("\\p{P}").matcher(lastChar).find()) {
                near = near.substring(0, textLength - 1);
            }
        }
        return near;
    }

    public boolean isEmptySearch() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 95) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 95).accessFunc(95, new Object[0], this);
        }
        return pageRequest.isEmptySearch;
    }

    public HotelAddInfoViewModel getHotelAddInfoViewModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 96) != null) {
            return (HotelAddInfoViewModel) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 96).accessFunc(96, new Object[0], this);
        }
        // Checks only that hotel is non-null, not hasHotelInfo. Without a hotel, returns a new
        // empty model on every call.
        if (pageRequest.hotel != null) {
            return pageRequest.hotel.hotelAddInfo;
        } else {
            return new HotelAddInfoViewModel();
        }
    }

    /**
     * 获取本主订信息
     */
    public ArrayList<LastBookedRoomInfo> getLastBookedRoomInfoList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 97) != null) {
            return (ArrayList<LastBookedRoomInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 97).accessFunc(97, new Object[0], this);
        }
        return lastBookedRoomInfoList;
    }

    public String getPoiLocation() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 98) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 98).accessFunc(98, new Object[0], this);
        }
        return pageRequest.poiLocation;
    }

    public boolean isTodayBeforeDawn() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 99) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 99).accessFunc(99, new Object[0], this);
        }
        // Falls back to the inherited field only when no page request is set.
        if (pageRequest != null) {
            return pageRequest.isTodayBeforeDawn;
        }
        return this.isTodayBeforeDawn;
    }

    /**
     * 获取最低价
     */
    public String getHotelMinPrice() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 100) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 100).accessFunc(100, new Object[0], this);
        }
        HotelBasicRoomViewModel basicRoomViewModel = HotelDetailViewUtils.getFirstAvailableGroupRoom(this);
        if (basicRoomViewModel != null) {
            HotelRoomInfoWrapper infoWrapper = basicRoomViewModel.getRepresentSubRoom();
            if (infoWrapper != null) {
                //当前展示总价还是均价
                return (isViewTotalPrice() ?
                        infoWrapper.getTotalPriceAfterDiscountIncludeTax() : infoWrapper.getAvgPriceAfterDiscount()).getPriceValueForDisplay();
            }
        }
        return "";
    }

    public HotelRoomInfoWrapper getHotelMinPriceInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 101) != null) {
            return (HotelRoomInfoWrapper) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 101).accessFunc(101, new Object[0], this);
        }
        HotelBasicRoomViewModel basicRoomViewModel = HotelDetailViewUtils.getFirstAvailableGroupRoom(this);
        if (basicRoomViewModel != null) {
            return basicRoomViewModel.getRepresentSubRoom();
        }
        return null;
    }

    public HotelContentDictionaries getHotelMinPriceSale() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 102) != null) {
            return (HotelContentDictionaries) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 102).accessFunc(102, new Object[0], this);
        }
        HotelBasicRoomViewModel basicRoomViewModel = HotelDetailViewUtils.getFirstAvailableGroupRoom(this);
        if (basicRoomViewModel != null) {
            HotelContentDictionaries dict = basicRoomViewModel.getRepresentSubRoom().getMapPriceSaleDict();
            // A dictionary with an empty name counts as absent and gives null.
            if (dict != null && !TextUtils.isEmpty(dict.name)) {
                return dict;
            }
        }
        return null;
    }

    /**
     * 获取起价
     */
    public HotelTinyPrice getStartPrice() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 103) != null) {
            return (HotelTinyPrice) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 103).accessFunc(103, new Object[0], this);
        }
        // The start price comes from the first grouped room in member-off order and uses its
        // average price after discount, not the total price that getStartRoomInfo compares. An
        // empty list yields a HotelTinyPrice with no fields set.
        List<HotelBasicRoomViewModel> list = getGroupStyleRoomList();
        if (list.size() > 0) {
            HotelBasicRoomViewModel roomViewModel = list.get(0);
            HotelTinyPrice startPrice = new HotelTinyPrice();
            HotelRoomPriceInfo price = roomViewModel.getRepresentSubRoom().getLocalPrice();
            startPrice.price = price.avgPriceAfterDiscount;
            startPrice.currency = price.currencyCode;
            return startPrice;
        }
        return new HotelTinyPrice();
    }

    /**
     * 获取起价房型
     */
    @Nullable
    public HotelRoomInfoWrapper getStartRoomInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 104) != null) {
            return (HotelRoomInfoWrapper) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 104).accessFunc(104, new Object[0], this);
        }
        List<HotelRoomInfoWrapper> list = getRoomInfoList();
        HotelRoomInfoWrapper roomViewModel = null;
        // Picks the cheapest bookable room by total price after discount including tax. A room
        // replaces the current pick only on a strictly lower price, so ties keep the earlier room.
        // Example: prices 300 (not bookable), 280, 260, 260 give the third item. Returns null when
        // no room is bookable.
        for (HotelRoomInfoWrapper item : list) {
            if (roomViewModel == null && item.isBookable()) {
                roomViewModel = item;
            }
            if (item.isBookable() && roomViewModel != null
                    && item.getTotalPriceAfterDiscountIncludeTax().priceValue < roomViewModel.getTotalPriceAfterDiscountIncludeTax().priceValue) {
                roomViewModel = item;
            }
        }
        return roomViewModel;
    }

    public int getTileStartRoomIndex() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 105) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 105).accessFunc(105, new Object[0], this);
        }
        List<HotelRoomInfoWrapper> list = getTileRoomList();
        HotelRoomInfoWrapper hotelRoom = null;
        // Same rule as getStartRoomInfo but over the tile list, returning a position. With the
        // prices 300 (not bookable), 280, 260, 260 it returns 2. It stays -1 when nothing is
        // bookable.
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            HotelRoomInfoWrapper item = list.get(i);
            if (hotelRoom == null && item.isBookable()) {
                hotelRoom = item;
                index = i;
            }
            if (item.isBookable() && hotelRoom != null
                    && item.getTotalPriceAfterDiscountIncludeTax().priceValue < hotelRoom.getTotalPriceAfterDiscountIncludeTax().priceValue) {
                hotelRoom = item;
                index = i;
            }
        }
        return index;
    }

    public int getRoomCount() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 106) != null) {
            return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 106).accessFunc(106, new Object[0], this);
        }
        return roomViewModel.getRoomListCount();
    }

    public boolean getChangeAroundHotelsPos() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 107) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 107).accessFunc(107, new Object[0], this);
        }
        List<HotelRoomInfoWrapper> list = roomViewModel.getAllRoomWrappers();
        if (!CollectionUtils.isListEmpty(list)) {
            // True only when the first room in the full list is disabled. An empty list gives
            // false.
            return list.get(0).isDisabled();
        }
        return false;
    }

    public void setLastBookedInfo(LastBookedRoomHolder viewHolder) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 108) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 108).accessFunc(108, new Object[]{viewHolder}, this);
            return;
        }
        // Does nothing when there are no entries or when mShouldCompare is off, so the holder
        // keeps whatever booked info it had.
        if (lastBookedRoomInfoList == null || lastBookedRoomInfoList.size() == 0 || !mShouldCompare) {
            return;
        }
        // The scan works on a copy that then replaces the field, so a list handed out earlier by
        // getLastBookedRoomInfoList keeps all its entries.
        ArrayList<LastBookedRoomInfo> tempList = new ArrayList<>(lastBookedRoomInfoList);
        for (int i = tempList.size() - 1; i >= 0; i--) {
            LastBookedRoomInfo bookedInfo = tempList.get(i);
            // Entries are matched from the end of the list, so when several share a room code, the
            // last one wins. Without a second split, the matched entry is dropped so it can tag
            // only one room. With a second split, it stays and can tag later rooms with the same
            // code.
            if (bookedInfo.roomUniCode.equals(viewHolder.getRoomUnicode())) {
                viewHolder.setLastBookedInfo(bookedInfo);
                if (!hasSecondSplit()) {
                    tempList.remove(bookedInfo);
                }
                break;
            }
        }
        lastBookedRoomInfoList = tempList;
    }

    public List<HotelRoomInfoWrapper> getTileRoomList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 109) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 109).accessFunc(109, new Object[0], this);
        }
        //平铺加载样式
        return roomViewModel.getVisibleRoomWrappers();
    }

    public List<HotelRoomInfoWrapper> getTileRoomListForRoomPackage() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 110) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 110).accessFunc(110, new Object[0], this);
        }
        return roomViewModel.getOpenRoomWrappers();
    }

    public boolean isFromList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 111) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 111).accessFunc(111, new Object[0], this);
        }
        // Null-safe for pageRequest, unlike most getters here, which need pageRequest set and
        // throw NullPointerException otherwise.
        return this.pageRequest != null && this.pageRequest.isFromList;
    }

    public boolean isFromFirefly() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 112) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 112).accessFunc(112, new Object[0], this);
        }
        // The constant goes first so that a null fromAction gives false.
        return "firefly".equals(this.pageRequest.fromAction);
    }
}
