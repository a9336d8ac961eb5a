package ctrip.android.hotel.detail.viewmodel.roomlist

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

class ShoppingCartViewModel(
        private val hotelDetailWrapper: HotelDetailWrapper
) {
    /**
     * Both parts share one HotelDetailWrapper, created once here.
     */
    val roomShoppingCart = RoomShoppingCart(hotelDetailWrapper)
    val shoppingCartRoomModel = ShoppingCartRoomModel(hotelDetailWrapper)
}
