package ctrip.android.hotel.detail.flutter.contract

/** The hotel's store block: title, tabs, up to three products, restaurants and button texts. */
class HotelDetailInHouseStoreViewModel {
    var title: String? = ""
    var tabList: ArrayList<HotelDetailInHouseStoreTabViewModel>? = ArrayList()
    var productList: ArrayList<HotelDetailInHouseStoreProductViewModel>? = ArrayList()
    var titleForViewAllButton: String? = ""
    var hotelDataType: Int? = 1
    var restaurantList: ArrayList<HotelStoreProductRestaurantViewModel>? = ArrayList()
    var newVer: Boolean? = false
    var mealTitle: String? = ""
    var mealTitleForViewAllButton: String? = ""
    var isShowButtomBarEncourage: Boolean? = false
}
