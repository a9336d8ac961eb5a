package ctrip.android.hotel.detail.flutter.contract

/** The meals of one day: breakfast (and a rewarded breakfast), lunch, dinner, half board. */
class HotelRoomFloatDailyMealDescViewModel {
    var breakfastDesc: String? = ""
    var lunchDesc: String? = ""
    var dinnerDesc: String? = ""
    var halfMealDesc: String? = ""
    var rewardBreakfast: String? = ""
    var breakfastStyle: Int? = 0
    var rewardBreakfastStyle: Int? = 0
}
