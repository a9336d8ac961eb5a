/*
 * Turns the recommend-room response held by a HotelDetailWrapper into the view model the detail
 * page shows. buildViewModel copies the risk tip and masks the price in the title under the
 * force-login B variant. It then turns each response room into a HotelDetailRecommendRoomViewModel
 * with dates, a night count and one of three price layouts. A null wrapper or response still gives
 * a view model with an empty room list and no type set.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.recommend

import ctrip.android.hotel.contract.flutter.HotelDetailRecommendRoomViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailRecommendRoomsViewModel
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.HotelDateUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.utils.HotelUtil

object RecommendRoomsMapper {

    fun buildViewModel(wrapper: HotelDetailWrapper?): HotelDetailRecommendRoomsViewModel {
        val vdPageRecommendGroup = HotelDetailRecommendRoomsViewModel()

        vdPageRecommendGroup.hideRiskTip = wrapper?.recommendRoomListResponse?.hideRiskTipFlag
        vdPageRecommendGroup.riskTip = wrapper?.recommendRoomListResponse?.riskTip

        val title: String? = wrapper?.recommendRoomListResponse?.recommendTitle
        // Under force-login B, a title that is null, empty or has no ¥ leaves recommendTitle
        // unset.
        if (HotelUtils.isForceLoginVersionB()) {
            // 询问是否需要特殊处理
            if (title.isNullOrEmpty() || !title.contains("¥")) {
                // 不处理
            } else {
                val headAndPrice = title.split("¥")
                val titleBuilder = StringBuilder()
                // Only a title with exactly one ¥ is rebuilt. For example, "from ¥300" splits into
                // "from " and "300" and becomes "from ¥" plus the masked "300". Two or more ¥ give
                // an empty title, and a trailing ¥ is dropped.
                if (headAndPrice.size == 2) {
                    if (!headAndPrice[0].isNullOrEmpty()) {
                        titleBuilder.append(headAndPrice[0])
                    }
                    if (!headAndPrice[1].isNullOrEmpty()) {
                        titleBuilder.append("¥")
                        titleBuilder.append(HotelUtils.hidePriceString(headAndPrice[1], "?"))
                    }
                }
                vdPageRecommendGroup.recommendTitle = titleBuilder.toString()
            }
        } else {
            vdPageRecommendGroup.recommendTitle = title
        }

        if (CollectionUtils.isEmpty(vdPageRecommendGroup.recommendRoomList)) {
            vdPageRecommendGroup.recommendRoomList = ArrayList()

        }
        val priceUIStyle =
            if (HotelDetailViewUtils.isInPriceContainsTaxVD(wrapper)) 1 else 0
        // This runs only when the response list is non-null, which is why wrapper can be used
        // without ?. inside. A null entry still adds an item.
        wrapper?.recommendRoomListResponse?.recommendRoomList?.forEach {

            val item = HotelDetailRecommendRoomViewModel()
            item.checkInDate = it?.checkInDate
            item.checkOutDate = it?.checkOutDate
            val days = HotelUtil.getDayCount(it?.checkInDate, it?.checkOutDate, wrapper.isTodayBeforeDawn);
            item.days = days
            item.checkInDateInHumanFormat = HotelDateUtil.formatTimeStr(it?.checkInDate, "M月d日")
            item.checkOutDateInHumanFormat = HotelDateUtil.formatTimeStr(it?.checkOutDate, "M月d日")

            // Branch order matters: the tax-inclusive A/B test wins over total-price display, and
            // only the last case shows a separate tax line. The total-price branch leaves prePrice
            // unset.
            if (HotelUtils.isInPriceContainsTaxAbTest(
                    wrapper.isOverseaHotel,
                    wrapper.hotelCityId
                )
            ) {
                // 含税价
                item.prePrice = if (days > 1) "均" else ""
                item.price = HotelUtils.hidePriceString(it?.cashBackPrice?.priceValueForDisplay, "?")
                item.taxOrTotalPriceDesc = it?.notIncludeFeeDesc
            } else if (wrapper.isDisplayTotalRoomPrice) {
                // 总价
                item.price = HotelUtils.hidePriceString(it?.totalPriceAfterDiscountIncludeTax, "?")
                item.taxOrTotalPriceDesc = it?.totalPriceDesc
            } else {
                // 基础价
                item.prePrice = if (days > 1) "均" else ""
                item.price = HotelUtils.hidePriceString(it?.cashBackPrice?.priceValueForDisplay, "?")
                // A missing tax fee counts as 0, so no tax line appears. Under force-login B the
                // amount is replaced by fixed text.
                if ((it?.taxFeePrice?.priceValue ?: 0L) > 0) {
                    if (HotelUtils.isForceLoginVersionB()) {
                        item.taxOrTotalPriceDesc = "需另付税/费"
                    } else {
                        item.taxOrTotalPriceDesc =
                            String.format("另付税/费¥%s", it?.taxFeePrice?.priceValueForDisplay)
                    }
                }
            }

            item.roomName = it?.roomName
            item.priceUIStyle = priceUIStyle
            vdPageRecommendGroup.recommendRoomList?.add(item)

        }
        // type is set only when the wrapper exists and not every room is unbookable: 2 when shown
        // as a group, else 1.
        if (!(wrapper?.isRoomAllUnBookable ?: true)) {
            vdPageRecommendGroup.type = if (wrapper?.isShowAsGroup ?: false)
                2
            else
                1
        }
        return vdPageRecommendGroup
    }
}
