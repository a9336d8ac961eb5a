package ctrip.android.hotel.detail.viewmodel;

import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelFireflyRecommendResponse;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.OpRedQuestionListRequest;
import ctrip.android.hotel.contract.OpRedQuestionListResponse;
import ctrip.android.hotel.contract.model.CouponReceiveInfo;
import ctrip.android.hotel.contract.model.FireflyInfo;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelDetailMapInfo;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.HotelpPlaceInformation;
import ctrip.android.hotel.detail.poi.HotelImageCategorizer;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.filter.FilterViewModelData;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * @Classname HotelDetailWrapper
 * @Description Hotel Detail Wrapper
 */
public class HotelDetailWrapper extends HotelPageCacheBean {
    /**
     * Per-room holder. countByIdMap is created with each instance and cannot be reassigned, only
     * changed in place.
     */
    public static class RoomExtraInfo {
        public HotelRoomInfoWrapper roomInfoWrapper;
        public final ArrayMap<Long, Integer> countByIdMap = new ArrayMap<>();
        public HotelMemberPointReward memberPointReward;
        public boolean selected;
        public CouponReceiveInfo couponReceiveInfo;
    }

    /**
     * Orders settings by the integer value of itemValue, largest first. Example: "12" against "7"
     * gives -1, so "12" comes first. A null on either side compares as equal.
     */
    private static class ItemValueComparator implements Comparator {
        @Override
        public int compare(Object self, Object another) {
            return compareItemValue((HotelBasicItemSetting) self, (HotelBasicItemSetting) another);
        }

        public int compareItemValue(HotelBasicItemSetting lhs1, HotelBasicItemSetting rhs1) {
            // When the dispatcher returns an interface for this index, it handles the call and the
            // body below is skipped. The same guard opens every method here.
            if (ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1) != null) {
                return (int) ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1).accessFunc(1, new Object[]{lhs1, rhs1}, this);
            }
            if (lhs1 != null && rhs1 != null) {
                int lhs = StringUtil.toInt(lhs1.itemValue);
                int rhs = StringUtil.toInt(rhs1.itemValue);
                if (lhs > rhs) {
                    return -1;
                } else if (lhs < rhs) {
                    return 1;
                } else {
                    return 0;
                }
            }
            return 0;
        }
    }

    private final HotelDetailRoomViewModel roomViewModel;
    private HotelFireflyRecommendResponse fireflyRecommendResponse;

    private HotelDetailPageRequest pageRequest;
    private List<HotelBasicImageViewModel> imageModelList;
    public OpRedQuestionListResponse generalResponse;
    HotelBottomBarData bottomBarData;

    public List<HotelpPlaceInformation> getHotelpPlaceInformationModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 269) != null) {
            return (List<HotelpPlaceInformation>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 269).accessFunc(269, new Object[0], this);
        }
        if (!isDetailResponseValidate()) {
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }

    public String getFireflyTestResult() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 270) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 270).accessFunc(270, new Object[0], this);
        }
        // Without a recommendation response this gives "" rather than null. Once a response is
        // present, testResult is returned as it is.
        if (fireflyRecommendResponse == null) {
            return "";
        }
        return fireflyRecommendResponse.testResult;
    }

    public List<FireflyInfo> getFireflyInfos() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 271) != null) {
            return (List<FireflyInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 271).accessFunc(271, new Object[0], this);
        }
        // Without a response a new empty list is returned. Otherwise the response's own
        // fireflyInfo list is returned.
        if (fireflyRecommendResponse == null) {
            return new ArrayList<>();
        }
        return fireflyRecommendResponse.fireflyInfo;
    }

    public String getCustomerPointLogConsistency() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 272) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 272).accessFunc(272, new Object[0], this);
        }
        // Null links along the chain and an empty value all collapse to "".
        if (pageRequest == null || pageRequest.hotelAddInfoViewModel == null || StringUtil.emptyOrNull(pageRequest.hotelAddInfoViewModel.customerPointLogConsistency)) {
            return "";
        }
        return pageRequest.hotelAddInfoViewModel.customerPointLogConsistency;
    }

    /**
     * The category list is built once and cached in imageModelList, and later calls return the
     * same list. While the detail response is not valid, a fresh empty list is returned and
     * nothing is cached, so a later valid response still triggers the build.
     */
    public List<HotelBasicImageViewModel> getAllImageModelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 273) != null) {
            return (List<HotelBasicImageViewModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 273).accessFunc(273, new Object[0], this);
        }
        if (!isDetailResponseValidate()) {
            return new ArrayList<>();
        }
        if (imageModelList != null) {
            return imageModelList;
        }
        HotelImageCategorizer categorizer = new HotelImageCategorizer();
        imageModelList = categorizer.buildImageCategories(this);
        return imageModelList;
    }

    public String getTravelTotalTime() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 274) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 274).accessFunc(274, new Object[0], this);
        }
        if (getTravelTimeResponse() == null) {
            return "";
        }
        return getTravelTimeResponse().totalTimeStr;
    }

    public HotelDetailMapInfo getHotelMapDetailInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 275) != null) {
            return (HotelDetailMapInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 275).accessFunc(275, new Object[0], this);
        }
        // Without a travel-time response a new empty map info is returned, so callers get an
        // object here rather than null.
        if (getTravelTimeResponse() == null) {
            return new HotelDetailMapInfo();
        }
        return getTravelTimeResponse().detailMapInfo;
    }

    public String getHotelCouponHintText() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 276) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 276).accessFunc(276, new Object[0], this);
        }
        return getTextByKey(102);
    }

    /**
     * Linear scan that returns the value of the first dictionary entry with key 134. A null or
     * empty list, or no match, gives "".
     */
    public String getHotelChildrenPolicyText(ArrayList<HotelContentDictionaries> hotelContentDictionaries) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 277) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 277).accessFunc(277, new Object[]{hotelContentDictionaries}, this);
        }
        if (CollectionUtils.isListEmpty(hotelContentDictionaries)) return "";
        for (HotelContentDictionaries hotelContentDictionary : hotelContentDictionaries) {
            if (hotelContentDictionary.key == 134) {
                return hotelContentDictionary.value;
            }
        }
        return "";
    }

    /**
     * Both dictionary lookups go through roomViewModel. That field is final and is used here
     * without a null check.
     */
    private String getTextByKey(int key) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 278) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 278).accessFunc(278, new Object[]{key}, this);
        }
        return roomViewModel.getTextDictValueByKey(key);
    }

    public HotelContentDictionaries getHotelDictionary(int key) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 279) != null) {
            return (HotelContentDictionaries) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 279).accessFunc(279, new Object[]{key}, this);
        }
        return roomViewModel.getTextDictionary(key);
    }

    public boolean hasSecondSplit() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 280) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 280).accessFunc(280, new Object[0], this);
        }
        return roomViewModel.isRoomSplitEnabled();
    }

    public void setGeneralResponse(OpRedQuestionListResponse generalResponse) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 281) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 281).accessFunc(281, new Object[]{generalResponse}, this);
            return;
        }
        this.generalResponse = generalResponse;
    }

    @Nullable
    public List<HotelBasicItemSetting> getQuestionList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 282) != null) {
            return (List<HotelBasicItemSetting>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 282).accessFunc(282, new Object[0], this);
        }
        // Without a response this returns a new empty list. Otherwise it returns the response's
        // own questionList reference, which may be null, and changes to it alter the stored
        // response.
        if (generalResponse == null) {
            return new ArrayList<>();
        }
        return generalResponse.questionList;
    }

    /**
     * False when no response has been set.
     */
    public boolean isEBKQuestions() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 283) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 283).accessFunc(283, new Object[0], this);
        }
        return generalResponse != null && generalResponse.ebkQuestion;
    }

    /**
     * Builds the short question list shown to the user. Null entries and names longer than 10
     * characters are dropped, then a prompt item is appended. An empty or missing source list
     * yields null, but a list whose entries are all dropped yields just the prompt item. Example:
     * 8 usable questions give 4 plus the prompt (5 items), 3 give 4 items, and exactly 5 give 6
     * items.
     */
    @Nullable
    public List<HotelBasicItemSetting> pickQuestionList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 284) != null) {
            return (List<HotelBasicItemSetting>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 284).accessFunc(284, new Object[0], this);
        }
        List<HotelBasicItemSetting> list = getQuestionList();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        } else {
            HotelLogUtil.d("cjf", "pickData before: " + list.size());
            List<HotelBasicItemSetting> tmpList = new ArrayList<>();
            for (HotelBasicItemSetting basicItemSetting : list) {
                if (basicItemSetting != null && basicItemSetting.itemName.length() <= 10) {
                    tmpList.add(basicItemSetting);
                }
            }

            // Only more than 5 usable entries are cut to the first 4. With exactly 5, every entry
            // is kept and the prompt is still added.
            if(tmpList.size() > 5){
                List<HotelBasicItemSetting> newQuestionList = new ArrayList<>();
                // tmpList has at least 6 entries here, so indexes 0 to 3 all exist. The null check
                // adds nothing new because nulls were already filtered out.
                for(int i=0; i<4; i++){
                    HotelBasicItemSetting hotelBasicItemSetting = (HotelBasicItemSetting) CollectionUtils.getElement(tmpList, i);
                    if(hotelBasicItemSetting != null){
                        newQuestionList.add(hotelBasicItemSetting);
                    }
                }
                // The prompt item has only itemName set. Its other fields keep the defaults from
                // HotelBasicItemSetting.
                HotelBasicItemSetting hotelBasicItemSetting = new HotelBasicItemSetting();
                hotelBasicItemSetting.itemName = "点我咨询更多问题";
                newQuestionList.add(hotelBasicItemSetting);

                HotelLogUtil.d("cjf", "pickData after: " + newQuestionList.size());
                return newQuestionList;
            }else{

                HotelBasicItemSetting hotelBasicItemSetting = new HotelBasicItemSetting();
                hotelBasicItemSetting.itemName = "点我咨询更多问题";
                tmpList.add(hotelBasicItemSetting);

                HotelLogUtil.d("cjf", "pickData after: " + tmpList.size());
                return tmpList;
            }
        }
    }

    /**
     * bu and sourcePage both follow isOverseaHotel(). The hotel id is written as a bare JSON
     * value. Example: a domestic hotel 123 gives {"sourcePage":"1","hotelID":123}.
     */
    public OpRedQuestionListRequest getGeneralRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 285) != null) {
            return (OpRedQuestionListRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 285).accessFunc(285, new Object[0], this);
        }
        OpRedQuestionListRequest request = new OpRedQuestionListRequest();
        request.bu = isOverseaHotel() ? "HTLI" : "HTL";
        request.newQuestion = true;
        request.preSaleInfo = String.format("{\"sourcePage\":\"%s\",\"hotelID\":%s}", isOverseaHotel() ? "2" : "1", getHotelMasterId());
        return request;
    }

    /**
     * Overload chain with defaults: page 0, isScroll false, moreSwitch null. Each overload fills
     * one default and passes the call on.
     */
    public HotelRoomListRequest getHotelRoomListRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 286) != null) {
            return (HotelRoomListRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 286).accessFunc(286, new Object[0], this);
        }
        return getHotelRoomListRequest(0);
    }

    /**
     * Clears the switch list and room rates in place. Nothing is cleared unless switchList is
     * present, so roomRates stays as it is when switchList is null.
     */
    private void clearRoomFilters(HotelRoomListRequest roomListRequest) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 287) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 287).accessFunc(287, new Object[]{roomListRequest}, this);
            return;
        }
        if (roomListRequest != null
                && roomListRequest.querys != null
                && roomListRequest.querys.switchList != null) {

            if (roomListRequest.querys.switchList != null)
                roomListRequest.querys.switchList.clear();

            if (roomListRequest.querys.roomRates != null)
                roomListRequest.querys.roomRates.clear();
        }
    }

    /**
     * Clears bit 15 of the room list request's control bitmap.
     */
    private void clearControlBit() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 288) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 288).accessFunc(288, new Object[0], this);
            return;
        }
        // & binds more loosely than <<, so this tests controlBitMap & 32768. Example: 0x8001
        // becomes 0x0001. A map without the bit is left untouched.
        if (pageRequest != null
                && (pageRequest.roomListRequest.querys.controlBitMap & 1 << 15) == (1 << 15)) {
            pageRequest.roomListRequest.querys.controlBitMap = pageRequest.roomListRequest.querys.controlBitMap & ~(1 << 15);
        }
    }

    public HotelRoomListRequest getHotelRoomListRequest(int pageIndex) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 289) != null) {
            return (HotelRoomListRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 289).accessFunc(289, new Object[]{pageIndex}, this);
        }
        return getHotelRoomListRequest(pageIndex, false);
    }

    public HotelRoomListRequest getHotelRoomListRequest(int pageIndex, Object moreSwitch) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 290) != null) {
            return (HotelRoomListRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 290).accessFunc(290, new Object[]{pageIndex, moreSwitch}, this);
        }
        return getHotelRoomListRequest(pageIndex, false, moreSwitch);
    }

    public HotelRoomListRequest getHotelRoomListRequest(int pageIndex, boolean isScroll) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 291) != null) {
            return (HotelRoomListRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 291).accessFunc(291, new Object[]{pageIndex, new Byte(isScroll ? (byte) 1 : (byte) 0)}, this);
        }
        return getHotelRoomListRequest(pageIndex, isScroll, null);
    }

    /**
     * 根据UrlTabFilter的数据补充要请求的数据中
     */
    private void appendUrlFilter(HotelRoomListRequest request) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 292) != null) {
            ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 292).accessFunc(292, new Object[]{request}, this);
            return;
        }
        if (request == null) {
            return;
        }
        if (request.roomFilters == null) {
            return;
        }
        if (pageRequest == null) {
            return;
        }
        if (pageRequest.urlFilterNode == null) {
            return;
        }
        FilterNode urlFilterNode = pageRequest.urlFilterNode;
        if (urlFilterNode == null) {
            return;
        }
        if (!(urlFilterNode.getData() instanceof FilterViewModelData)) {
            return;
        }
        FilterViewModelData curViewModelData = (FilterViewModelData) urlFilterNode.getData();
        if (curViewModelData.realData == null || curViewModelData.realData.data == null) {
            return;
        } else {
            // 需要合并
            boolean isContain = false;
            // Matching uses the node's filter id, not the filterID inside its data. An existing
            // entry with that id wins and the URL data is not added, so repeated calls never add a
            // duplicate.
            for (HotelCommonFilterData hotelCommonFilterData : request.roomFilters) {
                if (hotelCommonFilterData != null
                        && !StringUtil.emptyOrNull(hotelCommonFilterData.filterID)
                        && hotelCommonFilterData.filterID.equals(urlFilterNode.getFilterId())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                // 需要添加进来
                request.roomFilters.add(curViewModelData.realData.data);
            }
        }

    }

}
