/*
 * Assembles the combined question-and-answer view model. It copies the flagship-store flag and the
 * entrance bu, then fills the everyone and hotel sections from their own mappers, each given the
 * same wrapper, which may be null.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.mapper.qa

import ctrip.android.hotel.detail.flutter.contract.HotelDetailQuestionAndAnswerViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

object QuestionAndAnswerMapper {

    fun createQuestionAndAnswer(wrapper: HotelDetailWrapper?): HotelDetailQuestionAndAnswerViewModel {
        val viewModel = HotelDetailQuestionAndAnswerViewModel()
        viewModel.flagshipShop = wrapper?.isFlagShipStoreHotel
        viewModel.bu = wrapper?.entranceUrl?.bu
        viewModel.hotelDetailQAByEveryOne = EveryOneQaMapper.createEveryOneQa(wrapper)
        viewModel.hotelDetailQAByHotel = HotelQaMapper.createHotelQa(wrapper)
        return viewModel
    }
}
