package ctrip.android.hotel.detail.flutter.contract

/** Trace data of the room layer: hotel, room, city, page id and hotel data type. */
class HotelFloatTraceViewModel {
    var masterHotelId: Int? = 0
    var roomId: Int? = 0
    var cityId: Int? = 0
    var pageId: String? = ""
    var hotelDataType: Int? = 0
}
