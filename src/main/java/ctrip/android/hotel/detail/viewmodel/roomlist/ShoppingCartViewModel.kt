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

    /** Whether the cart bar shows and which room it shows. */
    @JvmField val cartState = CartState()

    fun getCartState(): CartState = cartState

    /** The cart of selected rooms. */
    fun getShoppingCart(): RoomShoppingCart = roomShoppingCart

    class CartState {
        /** The cart can be used on this page. */
        var enabled = false
        /** The cart bar is on screen. */
        var isCartShown = false
        var roomInfoWrapper: ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper? = null
        var titleText = ""
        var subtitleText = ""

        fun isEnabled(): Boolean = enabled

        fun isShowing(): Boolean = enabled && isCartShown

        /** Back to a hidden, empty cart. */
        fun reset() {
            isCartShown = false
            roomInfoWrapper = null
            titleText = ""
            subtitleText = ""
        }
    }

    /** The cart's room recommendation. */
    inner class RecommendModel {
        /** Recommending is on while the cart model holds recommended rooms. */
        fun isRecommendEnabled(): Boolean = shoppingCartRoomModel.isRecommendRoom
    }

    private val recommendModel = RecommendModel()

    fun getRecommendModel(): RecommendModel = recommendModel
}
