package ctrip.android.hotel.detail.flutter.contract

/** The hour-room line of a hotel list item: its kind (1: cheapest room named, 2: hour-room price) and room name. */
class HotelListItemHourRoomViewModel {
    var hourRoomType: Int? = 0
    var roomName: String? = ""
}
