/*
 * Turns each room in the model's multi-night recommendation response into a
 * HotelDetailRecommendRoomViewModel with dates, day count, price text, room name and price style.
 * The result is stored on a new HotelListMultiNightRecommendViewModel. If the model, response or
 * list is null, the recommend list is set to null rather than empty.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import ctrip.android.hotel.contract.flutter.HotelDetailRecommendRoomViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelListMultiNightRecommendViewModel
import ctrip.android.hotel.framework.utils.HotelDateUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.android.hotel.viewmodel.utils.HotelUtil

/**
 * 多晚推荐
 */
object HotelMultiNightRecommendBuilder {
    /**
     * 构建多晚推荐列表
     */
    fun buildMultiNightRecommend(
        model: WiseHotelInfoViewModel?,
        isForeign: Boolean,
        addPassengerOption: Int,
        isShowTotalPriceInList: Boolean
    ): HotelListMultiNightRecommendViewModel {
        val viewModel = HotelListMultiNightRecommendViewModel()
        val recommendList =
            model?.multiNightRecommendRoomListResponse?.recommendRoomList?.map {
                HotelDetailRecommendRoomViewModel().apply {
                    setCheckInDate(it.checkInDate)
                    setCheckOutDate(it.checkOutDate)
                    // The day count drives the price prefix below: "均" is shown only when days is
                    // greater than 1, and a count of 1 or less gets "".
                    val days: Int = HotelUtil.getDayCount(it.checkInDate, it.checkOutDate, false)
                    setDays(days)
                    // "M月d日" renders month and day with no year or zero padding.
                    val checkInDateStr: String = HotelDateUtil.formatTimeStr(it.checkInDate, "M月d日")
                    setCheckInDateInHumanFormat(checkInDateStr)
                    val checkOutDateStr: String = HotelDateUtil.formatTimeStr(it.checkOutDate, "M月d日")
                    setCheckOutDateInHumanFormat(checkOutDateStr)

                    // Three price modes are tried in priority order: the tax-included test, then
                    // the total-price flag, then the default per-stay price. The first two inputs
                    // are the same for every room, so every room takes the same branch.
                    val isNewSwitch = HotelUtils.isInPriceContainsTaxAbTest(isForeign, addPassengerOption)
                    if (isNewSwitch) {
                        val prePrice = if (days > 1) "均" else ""
                        setPrePrice(prePrice)
                        setPrice(HotelUtils.hidePriceString(it.cashBackPrice.getPriceValueForDisplay(), "?"))
                        setTaxOrTotalPriceDesc(it.notIncludeFeeDesc)
                    } else if (isShowTotalPriceInList) {
                        setPrice(HotelUtils.hidePriceString(it.totalPriceAfterDiscountIncludeTax, "?"))
                        setTaxOrTotalPriceDesc(it.totalPriceDesc)
                    } else {
                        val prePrice = if (days > 1) "均" else ""
                        setPrePrice(prePrice)
                        setPrice(HotelUtils.hidePriceString(it.cashBackPrice.getPriceValueForDisplay(), "?"))
                        // A tax description is set only when taxFeePrice is above zero; otherwise
                        // none is set in this branch.
                        if (it.taxFeePrice.priceValue > 0L) {
                            if (HotelUtils.isForceLoginVersionB()) {
                                setTaxOrTotalPriceDesc("需另付税/费")
                            } else {
                                val desc =
                                    String.format("另付税/费¥%s", it.taxFeePrice.getPriceValueForDisplay())
                                setTaxOrTotalPriceDesc(desc)
                            }
                        }
                    }

                    setRoomName(it.roomName)
                    // The price style (1 or 0) is chosen separately from the price branch and uses
                    // the VD variant of the test.
                    setPriceUIStyle(if (HotelUtils.isInPriceContainsTaxAbTestVD(isForeign, addPassengerOption)) 1 else 0)
                }
            }?.let {
                // The mapped list is copied into an ArrayList before being stored.
                ArrayList(it)
            }

        viewModel.setRecommendList(recommendList)
        return viewModel
    }
}
