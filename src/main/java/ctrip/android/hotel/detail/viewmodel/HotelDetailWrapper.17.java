package ctrip.android.hotel.detail.viewmodel;

import android.content.res.Resources;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.ClearRoomBrowseRequest;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.BasicDirectionTypeEnum;
import ctrip.android.hotel.contract.model.BasicFilterSetting;
import ctrip.android.hotel.contract.model.CharityProjectInfo;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelBrandInfo;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelDetailBannerModel;
import ctrip.android.hotel.contract.model.HotelEncorageInfo;
import ctrip.android.hotel.contract.model.HotelInterstellarInfo;
import ctrip.android.hotel.contract.model.HotelPortalInfo;
import ctrip.android.hotel.contract.model.HotelSearchSetting;
import ctrip.android.hotel.contract.model.HotelToOneEndItem;
import ctrip.android.hotel.contract.model.HotelXproductList;
import ctrip.android.hotel.contract.model.PopularRankInfo;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.filter.FilterViewModelData;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelDeviceUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Exposes detail-page data drawn from detailResponse and roomViewModel, and builds the requests
 * made from that page.
 */
public class HotelDetailWrapper extends HotelPageCacheBean {
    public boolean isFromFavouriteList;
    private final HotelRoomListManager detailViewModel;
    private final HotelRoomListManager roomViewModel;

    private HotelDetailSearchV2Response detailResponse;

    // 按 itemValue 数值从大到小排序
    private static class ItemValueComparator implements Comparator<HotelBasicItemSetting> {
        @Override
        public int compare(HotelBasicItemSetting o1, HotelBasicItemSetting o2) {
            return compareItemValue(o1, o2);
        }

        /**
         * Compares itemValue as numbers, not text, and puts larger values first. For "30" and "5"
         * this returns -1, so "30" sorts ahead, where a string compare would put "5" first.
         */
        public int compareItemValue(HotelBasicItemSetting o1, HotelBasicItemSetting o2) {
            // When the dispatcher returns an interface for this key, the call is handed to it and
            // the body below is skipped; every method in this class opens with the same check
            // under its own index.
            if (ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1) != null) {
                return (int) ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf", 1).accessFunc(1, new Object[]{o1, o2}, this);
            }

            // A null on either side compares equal to anything, so nulls stay wherever the sort
            // leaves them.
            if (o1 == null || o2 == null)
                return 0;
            int k1 = StringUtil.toInt(o1.itemValue);
            int k2 = StringUtil.toInt(o2.itemValue);
            if (k1 > k2) {
                return -1;
            } else if (k1 < k2) {
                return 1;
            }
            return 0;
        }
    }

    public ResultHolder<?> getIncentiveInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 444) != null) {
            return (ResultHolder<?>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 444).accessFunc(444, new Object[0], this);
        }

        // Holders are keyed by their code in a TreeMap, so iteration runs from the smallest code
        // up and the first value returned is the one with the lowest priority number. Example: a
        // popular-rank holder at 20 and incentives with priorities 5 and 30 give back the
        // priority-5 incentive. Two entries with the same code keep only the one put last.
        Map<Integer, ResultHolder<?>> map = new TreeMap<>();
        if (detailResponse == null || roomViewModel.a())
            return null;

        ArrayList<PopularRankInfo> popularRankInfos = getShopHotelPopularRankList();
        if (detailResponse != null && !roomViewModel.a() && popularRankInfos != null && popularRankInfos.size() > 0) {
            ResultHolder<ArrayList<PopularRankInfo>> popularHolder = new ResultHolder<>();
            popularHolder.code = 20;
            popularHolder.value = popularRankInfos;
            popularHolder.label = "Popular_Rank";
            // The popular-rank entry is put before the incentives, so an incentive whose priority
            // is also 20 replaces it in the map.
            map.put(popularHolder.code, popularHolder);
        }
        if (roomViewModel.f().additionalData != null) {
            for (HotelPortalInfo item : roomViewModel.f().additionalData.incentiveList) {
                ResultHolder<HotelPortalInfo> holder = new ResultHolder<>();
                holder.value = item;
                holder.code = item.priority;
                // Only incentives with urlType 20 carry memberBenefitInfo in extra; for all others
                // extra stays null.
                if (item.urlType == 20) {
                    holder.extra = roomViewModel.f().additionalData.memberBenefitInfo;
                }
                map.put(holder.code, holder);
            }
        }

        // 取优先级最小的一项
        for (ResultHolder<?> holder : map.values()) {
            return holder;
        }
        return null;
    }

    public List<HotelPortalInfo> getIncentiveInfoData() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 445) != null) {
            return (List<HotelPortalInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 445).accessFunc(445, new Object[0], this);
        }

        // Returns null, not an empty list, when any link in the chain is missing; the banner and
        // encourage getters below do the same.
        if (roomViewModel.f() != null && roomViewModel.f().additionalData != null && roomViewModel.f().additionalData.incentiveList != null) {
            return roomViewModel.f().additionalData.incentiveList;
        }
        return null;
    }

    public HotelEncorageInfo getNewEncourageInfoData() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 446) != null) {
            return (HotelEncorageInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 446).accessFunc(446, new Object[0], this);
        }

        if (roomViewModel.f() != null && roomViewModel.f().additionalData != null && roomViewModel.f().additionalData.hotelEncorageInfo != null) {
            return roomViewModel.f().additionalData.hotelEncorageInfo;
        }
        return null;
    }


    public ArrayList<HotelDetailBannerModel> getNewHotelDetailBannerData() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 447) != null) {
            return (ArrayList<HotelDetailBannerModel>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 447).accessFunc(447, new Object[0], this);
        }

        if (roomViewModel.f() != null && roomViewModel.f().additionalData != null && roomViewModel.f().additionalData.detailBannerModels != null) {
            return roomViewModel.f().additionalData.detailBannerModels;
        }
        return null;
    }

    public boolean isSelectedFreeCancelFilter() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 448) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 448).accessFunc(448, new Object[0], this);
        }

        // True as soon as any selected leaf node in the room filter tree is the free-cancel
        // filter.
        List<FilterNode> list = getRoomFilterRoot().getSelectedLeafNodes();
        for (FilterNode node : list) {
            if (isFreeCancelFilter(node))
                return true;
        }
        return false;
    }

    private boolean isFreeCancelFilter(FilterNode node) {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 449) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 449).accessFunc(449, new Object[]{node}, this);
        }

        if (node == null)
            return false;
        if (node.getData() instanceof FilterViewModelData) {
            FilterViewModelData data = (FilterViewModelData) node.getData();
            if (data != null && data.realData != null) {
                // This is a free-cancel filter only when its filterID equals this fixed id
                // exactly.
                return "23|10".equals(data.realData.data.filterID);
            }
        }
        return false;
    }

    public ArrayList<HotelCommonFilterData> getRoomFilters() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 450) != null) {
            return (ArrayList<HotelCommonFilterData>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 450).accessFunc(450, new Object[0], this);
        }

        return FilterUtils.createRequestCommonFilters(getRoomFilterRoot());
    }

    public ArrayList<PopularRankInfo> getPopularRankList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 451) != null) {
            return (ArrayList<PopularRankInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 451).accessFunc(451, new Object[0], this);
        }

        if (detailResponse == null)
            return new ArrayList<>();
        // At most two entries, popularRank first and then hotelAward, each added only when its
        // desc is non-empty.
        ArrayList<PopularRankInfo> popularRankInfos = new ArrayList<>();
        if (detailResponse.popularRank != null && !StringUtil.emptyOrNull(detailResponse.popularRank.desc)) {
            popularRankInfos.add(detailResponse.popularRank);
        }
        if (detailResponse.hotelAward != null && !StringUtil.emptyOrNull(detailResponse.hotelAward.desc)) {
            popularRankInfos.add(detailResponse.hotelAward);
        }
        return popularRankInfos;
    }

    public ArrayList<PopularRankInfo> getHotelAwardVersionBList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 452) != null) {
            return (ArrayList<PopularRankInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 452).accessFunc(452, new Object[0], this);
        }

        if (detailResponse == null)
            return new ArrayList<>();
        ArrayList<PopularRankInfo> popularRankInfos = new ArrayList<>();
        if (detailResponse.hotelAwardList != null && detailResponse.hotelAwardList.size() > 0) {
            popularRankInfos.addAll(detailResponse.hotelAwardList);
        }
        return popularRankInfos;
    }

    public ArrayList<PopularRankInfo> getShopHotelPopularRankList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 453) != null) {
            return (ArrayList<PopularRankInfo>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 453).accessFunc(453, new Object[0], this);
        }

        ArrayList<PopularRankInfo> popularRankInfos = new ArrayList<>();
        // The hotelAwardList list is preferred, and the popularRank/hotelAward pair is used only
        // when it is empty; this is the same test isDataFromNewSource makes.
        ArrayList<PopularRankInfo> selectList = CollectionUtils.isListEmpty(getHotelAwardVersionBList()) ? getPopularRankList() : getHotelAwardVersionBList();
        // When detailResponse is null both lists come back empty, so the check stops before
        // isShowAwardInfo is read. The result never holds more than one item.
        if (!CollectionUtils.isListEmpty(selectList) && detailResponse.isShowAwardInfo) {
            popularRankInfos.add(selectList.get(0));
        }
        return popularRankInfos;
    }


    public boolean isDataFromNewSource() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 454) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 454).accessFunc(454, new Object[0], this);
        }

        return !CollectionUtils.isListEmpty(getHotelAwardVersionBList());
    }

    public HotelBrandInfo getHotelBrandInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 455) != null) {
            return (HotelBrandInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 455).accessFunc(455, new Object[0], this);
        }

        // When isDetailResponseValidate fails, a new empty object is returned instead of null;
        // otherwise the response field is returned as is. The three getters below follow the same
        // pattern.
        if (!isDetailResponseValidate()) {
            return new HotelBrandInfo();
        }
        return detailResponse.hotelBrand;
    }

    public HotelInterstellarInfo getHotelInterstellarInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 456) != null) {
            return (HotelInterstellarInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 456).accessFunc(456, new Object[0], this);
        }

        if (!isDetailResponseValidate()) {
            return new HotelInterstellarInfo();
        }
        return detailResponse.hotelInterstellarInfo;
    }

    public HotelXproductList getHotelXproductList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 457) != null) {
            return (HotelXproductList) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 457).accessFunc(457, new Object[0], this);
        }

        if (!isDetailResponseValidate()) {
            return new HotelXproductList();
        }
        return detailResponse.xProducts;
    }

    public List<HotelToOneEndItem> getHotelToOneEndItemInfoList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 458) != null) {
            return (List<HotelToOneEndItem>) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 458).accessFunc(458, new Object[0], this);
        }

        if (!isDetailResponseValidate()) {
            return new ArrayList<>();
        }
        return detailResponse.hotelToOneEndItemInfos;
    }

    public String getHotelAwardListTitle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 459) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 459).accessFunc(459, new Object[0], this);
        }

        // The empty string is returned only when detailResponse is null; the award getters below
        // do the same.
        if (detailResponse != null)
            return detailResponse.hotelAward.listTitle;
        return "";
    }

    public String getHotelAwardSubTitle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 460) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 460).accessFunc(460, new Object[0], this);
        }

        if (detailResponse != null)
            return detailResponse.hotelAward.listSubTitle;
        return "";
    }

    public String getHotelAwardListBg() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 461) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 461).accessFunc(461, new Object[0], this);
        }

        if (detailResponse != null)
            return detailResponse.hotelAward.listUrl;
        return "";
    }

    public String getHotelAwardTopHotelId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 462) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 462).accessFunc(462, new Object[0], this);
        }

        if (detailResponse != null)
            return detailResponse.hotelAward.hotelIDs;
        return "";
    }

    public CharityProjectInfo getCharityProjectInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 463) != null) {
            return (CharityProjectInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 463).accessFunc(463, new Object[0], this);
        }

        // Falls back to a new empty CharityProjectInfo only when detailResponse is null.
        if (detailResponse != null)
            return detailResponse.charityProjectInfo;
        return new CharityProjectInfo();
    }

    /**
     * Reads the white-list flag without the overseas switch that isInEBKList applies.
     */
    public boolean isInEBKLike() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 464) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 464).accessFunc(464, new Object[0], this);
        }

        if (detailResponse != null) {
            return detailResponse.isInEBKWhiteList;
        }
        return false;
    }

    public boolean isInEBKList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 465) != null) {
            return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 465).accessFunc(465, new Object[0], this);
        }

        if (detailResponse != null) {
            // Overseas hotels use isOverseaEBKIM; all others use the same white-list flag that
            // isInEBKLike returns.
            return isOverseaHotel() ? detailResponse.isOverseaEBKIM : detailResponse.isInEBKWhiteList;
        }
        return false;
    }

    public String getHotelBrightSpotListTitle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 466) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 466).accessFunc(466, new Object[0], this);
        }

        // Unlike the award getters, these also return "" when popularRank is null.
        if (detailResponse != null && detailResponse.popularRank != null)
            return detailResponse.popularRank.listTitle;
        return "";
    }

    public String getHotelBrightSpotListSubTitle() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 467) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 467).accessFunc(467, new Object[0], this);
        }

        if (detailResponse != null && detailResponse.popularRank != null)
            return detailResponse.popularRank.listSubTitle;
        return "";
    }

    public String getHotelBrightSpotListBg() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 468) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 468).accessFunc(468, new Object[0], this);
        }

        if (detailResponse != null && detailResponse.popularRank != null)
            return detailResponse.popularRank.listUrl;
        return "";
    }

    public String getHotelBrightSpotTopHotelId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 469) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 469).accessFunc(469, new Object[0], this);
        }

        if (detailResponse != null && detailResponse.popularRank != null)
            return detailResponse.popularRank.hotelIDs;
        return "";
    }

    public HotelListSearchV2Request getHotelBrightSpotListRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 470) != null) {
            return (HotelListSearchV2Request) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 470).accessFunc(470, new Object[0], this);
        }

        HotelListSearchV2Request searchRequest = new HotelListSearchV2Request();
        //地图坐标系
        if (isOverseaHotel()) {
            //海外
            searchRequest.mapType = 2;
        } else {
            //国内
            searchRequest.mapType = 0;
        }

        //搜索条件
        HotelSearchSetting searchSetting = new HotelSearchSetting();
        searchSetting.cityID = getHotelCityId();
        searchSetting.checkInDate = getCheckInDate();
        searchSetting.checkOutDate = getCheckOutDate();
        searchRequest.searchSetting = searchSetting;

        if (isOverseaHotel()) {
            //海外
            searchRequest.subBusinessType = 2;
        } else {
            //国内
            searchRequest.subBusinessType = 1;
        }

        //排序条件
        BasicFilterSetting sortingInfo = new BasicFilterSetting();
        // The request asks for the first page of 25 results, in ascending order.
        sortingInfo.pageIndex = 1;
        sortingInfo.pageSize = 25;
        sortingInfo.direction = BasicDirectionTypeEnum.ASC;
        searchRequest.sortingInfo = sortingInfo;
        searchRequest.clientEnvironmentInfo = HotelDeviceUtils.INSTANCE.getDeviceInfo();

        //控制位
        searchRequest.controlBitMap |= 0x4000;
        // The top hotels come from popularRank.hotelIDs, or "" when there is no popularRank.
        searchRequest.topHotels = getHotelBrightSpotTopHotelId();

        //过滤条件
        ArrayList<HotelCommonFilterData> requestFilters = getRoomFilters();
        if (requestFilters != null && requestFilters.size() > 0) {
            searchRequest.queryFilter.addAll(requestFilters);
        }

        //客户端控制
        HotelUtils.bindClientConfiguration(searchRequest, isOverseaHotel(), isFromURLScheme());

        searchRequest.setRealServiceCode("17100502");
        // The experiment entry is added when the page came from the favourite list, or when the
        // popular-rank list holds exactly one entry with scenarioId "12-6". getPopularRankList
        // builds a new list on each of these calls.
        if (isFromFavouriteList
                || (!CollectionUtils.isListEmpty(getPopularRankList())

                && getPopularRankList().size() == 1
                && "12-6".equals(getPopularRankList().get(0).scenarioId))) {
            ABExperiment experiment = new ABExperiment();
            experiment.abNO = isOverseaHotel() ? "180829_hoi_scbd" : "180829_hod_scbd";
            experiment.abResult = "B";
            // When abtResults is null, the experiment is dropped rather than creating a list.
            if (searchRequest.abtResults != null) {
                searchRequest.abtResults.add(experiment);
            }
        }

        return searchRequest;
    }

    public ClearRoomBrowseRequest getClearRoomBrowseRequest() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 471) != null) {
            return (ClearRoomBrowseRequest) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 471).accessFunc(471, new Object[0], this);
        }

        ClearRoomBrowseRequest request = new ClearRoomBrowseRequest();
        request.checkInDate = getCheckInDate();
        request.checkOutDate = getCheckOutDate();
        // The set removes hotel ids repeated across rooms, so each sub-hotel is sent once; the
        // order of ids is not kept.
        Set hotelIdSet = new HashSet<>();
        for (HotelRoomInfoWrapper item : roomViewModel.k()) {
            hotelIdSet.add(item.getRoomInfo().hotelID);
        }
        request.subHotelIds.addAll(hotelIdSet);
        return request;
    }

    public String getOpenYearInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 472) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 472).accessFunc(472, new Object[0], this);
        }

        StringBuilder result = new StringBuilder();
        String openDate = getOpenYear();
        String fitmentDate = getFitmentYear();
        // Returns an empty string when both dates are empty, or when no Resources are available to
        // format them.
        if (StringUtil.emptyOrNull(openDate) && StringUtil.emptyOrNull(fitmentDate)) {
            return result.append("").toString();
        }
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources == null) {
            return result.append("").toString();
        }
        int openYear = 0;
        Calendar openC = DateUtil.getCalendarByDateStr(openDate);
        if (!StringUtil.emptyOrNull(openDate)) {
            if (openC != null) {
                openYear = openC.get(Calendar.YEAR);
            }
        }
        int fitmentYear = 0;
        Calendar fitmentC = DateUtil.getCalendarByDateStr(fitmentDate);
        if (!StringUtil.emptyOrNull(fitmentDate)) {
            if (fitmentC != null) {
                fitmentYear = fitmentC.get(Calendar.YEAR);
            }
        }
        // A year is shown only above 1900. A missing or unparsable date leaves the year at 0, and
        // a year of 1900 or earlier is dropped as well.
        if (openYear > 1900) {
            result.append(resources.getString(906625222, openYear));
        }
        if (fitmentYear > 1900) {
            // The space is added only when the open-year text is already there, so a lone fitment
            // year has no leading space.
            if (result.length() > 0) {
                result.append(" ");
            }
            result.append(resources.getString(906625221, fitmentYear));
        }
        return result.toString();
    }

    /**
     * A result wrapper: code is the key getIncentiveInfo sorts on, extra carries optional side
     * data, and label defaults to "".
     */
    public static class ResultHolder<T> {
        public T value;
        public int code;
        public Object extra;
        public String label = "";
    }

}
