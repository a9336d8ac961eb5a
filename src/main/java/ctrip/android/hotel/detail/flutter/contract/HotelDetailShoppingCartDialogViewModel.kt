package ctrip.android.hotel.detail.flutter.contract

/** The shopping-cart dialog: the rooms in the cart, the nights and the stay's dates as title. */
class HotelDetailShoppingCartDialogViewModel {
    var roomListInShoppingCart: ArrayList<HotelDetailTileRoomViewModel>? = ArrayList()
    var night: Int? = 1
    var title: String? = ""
}
