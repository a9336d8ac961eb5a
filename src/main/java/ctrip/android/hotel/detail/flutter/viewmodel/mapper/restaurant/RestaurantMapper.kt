/*
 * Turns the wrapper's in-hotel food response into restaurant view models, one per restaurant info,
 * in source order. Flagship-store, presale and universal-coupon hotels get an empty list, because
 * these flags are checked before the response is read.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.mapper.restaurant

import ctrip.android.hotel.contract.model.HotelRestaurantInfo
import ctrip.android.hotel.detail.flutter.contract.HotelDetailRestaurantViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

object RestaurantMapper {

    fun createRestaurants(wrapper: HotelDetailWrapper?): List<HotelDetailRestaurantViewModel> {
        val restaurants: MutableList<HotelDetailRestaurantViewModel> = ArrayList()

        // 不支持
        if (wrapper != null && wrapper.isFlagShipStoreHotel) return restaurants
        if (wrapper != null && wrapper.isPresaleProduct) return restaurants
        if (wrapper != null && wrapper.isUniversalCouponHotel) return restaurants

        // 酒店餐厅
        val response = wrapper?.inHotelFoodResponse
        if (response != null) {
            val infoList = response.hotelRestaurantInfos
            for (info: HotelRestaurantInfo in infoList) {
                val restaurant = HotelDetailRestaurantViewModel()
                restaurant.imageUrl = info.picUrl
                // The template turns poiId into its string form, so 12345 becomes "12345".
                restaurant.poiID = "${info.poiId}"
                restaurant.price = info.price
                restaurant.rating = info.commentScore
                restaurant.title = info.restaurantName
                restaurant.url = info.appUrl
                restaurants.add(restaurant)
            }
        }
        return restaurants
    }
}
