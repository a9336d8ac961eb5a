package ctrip.android.hotel.detail.flutter.contract

/** A sentence from guests' comments about the room. */
class HotelRoomFloatCommentSentenceViewModel {
    var icon: String? = ""
    var name: String? = ""
    var value: String? = ""
}
