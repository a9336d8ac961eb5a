package ctrip.android.hotel.detail.flutter.contract

/** Basic facts of the list: more hotels to load, hotel data type (2 oversea) and city. */
class HotelListBasicViewModel {
    var hasMoreHotel: Boolean? = false
    var hotelDataType: Int? = 1
    var cityID: Int? = 0
}
