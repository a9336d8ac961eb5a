/*
 * Copies the firefly red packet room tag text from a detail wrapper into a new
 * HotelFireflyCouponDescriptionModel. Any null along the way, including a null wrapper, leaves
 * that field as an empty string, so a model is always returned.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.firefly

import ctrip.android.hotel.detail.flutter.contract.HotelFireflyCouponDescriptionModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

object FireflyCouponDescriptionBuilder {

    fun buildCouponDescription(detailWrapper: HotelDetailWrapper?): HotelFireflyCouponDescriptionModel {
        val viewModel = HotelFireflyCouponDescriptionModel()
        val fireflyRedPacketDescription = detailWrapper?.fireflyRedPacketDescriptionModel
        viewModel.tagDescription =
            fireflyRedPacketDescription?.roomTagDetail?.tagDescription ?: ""
        viewModel.mainTagPlaceHolderValue =
            fireflyRedPacketDescription?.roomTagDetail?.roomTagInfo?.mainTagPlaceHolderValue ?: ""
        return viewModel
    }
}
