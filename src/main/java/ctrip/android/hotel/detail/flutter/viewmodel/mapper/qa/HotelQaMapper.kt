/*
 * Builds the hotel-answered Q&A view model from two parts of the wrapper. The first is the
 * question list, where each setting contributes only its item name. The second is the hotel IM
 * service content, copied field by field into IM items. The EBK-questions flag is copied as is,
 * and a null wrapper yields empty questions and no IM model.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.mapper.qa

import ctrip.android.hotel.contract.model.HotelBasicItemSetting
import ctrip.android.hotel.contract.model.IMContentItem
import ctrip.android.hotel.detail.flutter.contract.HotelDetailQAByHotelItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailQAByHotelViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailQAIMItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailQAIMViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.CollectionUtils

object HotelQaMapper {

    fun createHotelQa(wrapper: HotelDetailWrapper?): HotelDetailQAByHotelViewModel {
        val viewModel = HotelDetailQAByHotelViewModel()

        // QuestionList
        val list = wrapper?.questionList
        viewModel.ebkQuestion = wrapper?.isEBKQuestions
        // Question items keep the source order. A null or empty source list leaves this list
        // empty, and the model gets that empty list rather than null.
        val items = ArrayList<HotelDetailQAByHotelItemViewModel>()
        if (CollectionUtils.isNotEmpty(list)) {
            if (list != null) {
                for (setting: HotelBasicItemSetting in list) {
                    val item = HotelDetailQAByHotelItemViewModel()
                    item.itemName = setting.itemName
                    items.add(item)
                }
            }
        }
        viewModel.questionList = items

        // HotelIM
        val serviceItem = wrapper?.hotelServiceInfo
        val im = serviceItem?.contentList
        val imItems: MutableList<HotelDetailQAIMItemViewModel> = ArrayList()
        if (im != null) {
            for (contentItem: IMContentItem in im) {
                val imItem = HotelDetailQAIMItemViewModel()
                imItem.title = contentItem.title
                imItem.content = contentItem.content
                imItem.subContent = contentItem.subContent
                // The level arrives as text and is parsed leniently: "2" becomes 2, while a blank
                // or non-numeric value becomes null instead of throwing.
                imItem.contentLevel = contentItem.contentLevel.toIntOrNull()
                imItem.contentRank = contentItem.contentRank
                imItems.add(imItem)
            }
        }
        // Unlike questionList, an empty IM result gives a null hotelIM, so the IM block is absent.
        // Otherwise the items are copied into a new list.
        val model: HotelDetailQAIMViewModel? = if (imItems.isEmpty()) null else HotelDetailQAIMViewModel().apply { contentList = ArrayList(imItems) }
        viewModel.hotelIM = model
        return viewModel
    }
}
