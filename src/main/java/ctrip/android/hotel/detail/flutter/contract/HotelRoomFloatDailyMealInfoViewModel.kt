/*
 * Pairs a date string with an optional meal description for one day.
 */
package ctrip.android.hotel.detail.flutter.contract

/**
 *
 *  *契約時使用單日早餐数据類
 */
class HotelRoomFloatDailyMealInfoViewModel {
    var date: String?  = ""
    var mealDesc: HotelRoomFloatDailyMealDescViewModel? = null

}
