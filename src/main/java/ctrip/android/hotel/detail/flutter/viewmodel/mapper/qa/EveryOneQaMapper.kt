/*
 * Builds the everyone-Q&A view model from the wrapper's qaInfoList. It copies the question count,
 * turns each service extend entry into an item holding its answer count and answer info, and
 * derives a jump URL from the same entry list. A null wrapper still yields a model, with a null
 * count and an empty item list.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.mapper.qa

import ctrip.android.hotel.contract.model.ServiceExtendInformationAQ
import ctrip.android.hotel.detail.flutter.contract.HotelDetailQAByEveryOneItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailQAByEveryOneViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.CollectionUtils

object EveryOneQaMapper {

    fun createEveryOneQa(wrapper: HotelDetailWrapper?): HotelDetailQAByEveryOneViewModel {
        val viewModel = HotelDetailQAByEveryOneViewModel()

        val list = wrapper?.qaInfoList
        viewModel.questionNum = list?.questionNum

        val items = ArrayList<HotelDetailQAByEveryOneItemViewModel>()
        // When the entry list is null or empty, no items are added, and the model gets an empty
        // list rather than null.
        if (CollectionUtils.isNotEmpty(list?.serviceExtendInfoList) && list != null) {
            val info = list.serviceExtendInfoList
            if (info != null) {
                for (extendInformationAQ: ServiceExtendInformationAQ in info) {
                    val item = HotelDetailQAByEveryOneItemViewModel()
                    item.answerNum = extendInformationAQ.answerNum
                    item.hotelAQInfo = extendInformationAQ.hotelAQInfo
                    items.add(item)
                }
            }
        }
        viewModel.serviceExtendInfoList = items

        viewModel.jumpUrl = buildJumpUrl(wrapper)
        return viewModel
    }

    private fun buildJumpUrl(wrapper: HotelDetailWrapper?): String? {
        val paraValue = wrapper?.qaInfoList?.paraValue
        val serviceExtendInfoList = wrapper?.qaInfoList?.serviceExtendInfoList
        // With no entries, the recommend flag is appended: paraValue "a=1" becomes
        // "a=1&showRecommend=true". A null paraValue stays null.
        return if (CollectionUtils.isListEmpty(serviceExtendInfoList)) {
            paraValue?.let { it + "&showRecommend=true" }
        } else {
            paraValue
        }
    }
}
