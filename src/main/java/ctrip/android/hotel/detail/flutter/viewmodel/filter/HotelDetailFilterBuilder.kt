/*
 * Turns a hotel detail wrapper's room filter nodes into a flat HotelDetailFilterViewModel for the
 * Flutter detail page. buildFilterViewModel first checks whether the hotel allows filtering and
 * then converts each node through addFilterItem. It then fills in the flags for total price,
 * selected filters and the filter button, plus the trace IDs and guest counts. The object keeps no
 * state between calls.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.filter

import android.text.TextUtils
import ctrip.android.hotel.common.FilterUtils
import ctrip.android.hotel.detail.flutter.contract.HotelDetailFilterItem
import ctrip.android.hotel.detail.flutter.contract.HotelDetailFilterViewModel
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness
import ctrip.android.hotel.framework.filter.FilterGroup
import ctrip.android.hotel.framework.filter.FilterNode
import ctrip.android.hotel.framework.filter.FilterViewModelData
import ctrip.android.hotel.framework.utils.LongShortRentUtils
import ctrip.android.hotel.viewmodel.filter.room.RoomFastFilterGroup
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean

object HotelDetailFilterBuilder {

    // 构建详情页房型过滤数据；不支持过滤时返回空模型
    fun buildFilterViewModel(detailWrapper: HotelDetailWrapper?): HotelDetailFilterViewModel? {
        // A null wrapper or a disabled hotel gives an empty, non-null model, but a missing node
        // list below gives null, so callers can tell the two apart.
        if (detailWrapper == null || !isFilterEnabled(detailWrapper)) {
            return HotelDetailFilterViewModel()
        }
        val filterLists = detailWrapper
            .roomSelfSortFilterBusinessHelper
            .filterNodes
            ?: return null
        val viewModel = HotelDetailFilterViewModel()
        // Items keep node order, though skipped nodes make the item count smaller than the node
        // count.
        filterLists.forEach { currentItem ->
            addFilterItem(viewModel, currentItem)
        }
        viewModel.isShowTotalPrice = HotelDetailViewUtils.checkTotalPriceDisplay(detailWrapper)
        viewModel.isTotalPriceSelected = HotelDetailViewUtils.isHmtTotalPriceVisible(detailWrapper)
        viewModel.isHasFilter = hasSelectedRoomFilter(detailWrapper)
        viewModel.isShowFilterBtn = !LongShortRentUtils.isLongRent()
        viewModel.listTraceLogID = HotelListCacheBean.listServiceTraceId
        viewModel.detailTraceLogID =
            detailWrapper.roomListResponse?.head?.traceId ?: ""
        // Without an adult/child group the counts fall back to one adult and no children.
        viewModel.adultNum = detailWrapper.roomFilterRoot?.adultChildFilterGroup?.adultSelectCount() ?: 1
        viewModel.childNum = detailWrapper.roomFilterRoot?.adultChildFilterGroup?.childSelectCount() ?: 0
        return viewModel
    }

    private fun addFilterItem(viewModel: HotelDetailFilterViewModel?, filterNode: FilterNode?) {
        if (viewModel == null || filterNode == null) return
        // Nodes with ID "999" never become items.
        if (filterNode.filterId == "999") return
        val filterItem = HotelDetailFilterItem()
        filterItem.filterid = filterNode.filterId
        val filterTitleDisplay = FilterUtils.getFilterDisplay(filterNode)
        // The FilterUtils display text wins, and an empty or null display falls back to the node's
        // common filter title.
        filterItem.title = if (TextUtils.isEmpty(filterTitleDisplay)) {
            filterNode.commonFilterDataFilterTitle
        } else {
            filterTitleDisplay
        }
        filterItem.titleIcon = filterNode.filterViewModelRealData?.extra?.titleIcon
        filterItem.selected = filterNode.isSelected
        // The cast needs data to be null or a FilterViewModelData, or it throws
        // ClassCastException.
        val filterNodeData = filterNode.data as FilterViewModelData?
        filterItem.headIcon = filterNodeData?.realData?.extra?.headIcon
        filterItem.headIconChoosed = filterNodeData?.realData?.extra?.headIcon
        filterItem.filterType = filterNodeData?.realData?.data?.type ?: ""
        filterItem.filterSubType = filterNodeData?.realData?.data?.subType ?: ""
        // If the model's item list is null, nothing is added.
        viewModel.filterItems?.add(filterItem)
    }

    private fun isFilterEnabled(detailWrapper: HotelDetailWrapper?): Boolean {
        // Comparing with false treats a null wrapper as disabled, and all four conditions must
        // hold.
        return detailWrapper?.isFlagShipStoreHotel == false &&
            !detailWrapper.isPresaleProduct &&
            !HotelCookieBusiness.isHourRoomCookie() &&
            !LongShortRentUtils.isLongRent()
    }

    private fun hasSelectedRoomFilter(detailWrapper: HotelDetailWrapper?): Boolean {
        val roomFilterRoot = detailWrapper?.roomFilterRoot ?: return false
        // This non-null cast throws unless the root holds a RoomFastFilterGroup under this key.
        val fastFilterGroup = roomFilterRoot.getChild("Room_Fast_Filter_Group_Type") as RoomFastFilterGroup
        // The fast group counts only once it is opened and selected, and either group being
        // selected marks the page as filtered.
        val isFastFilterSelected = fastFilterGroup.hasOpened() && fastFilterGroup.isSelected
        val isCommonFilterSelected = roomFilterRoot.commonRoomFilterGroup.isSelected
        return isFastFilterSelected || isCommonFilterSelected
    }
}
