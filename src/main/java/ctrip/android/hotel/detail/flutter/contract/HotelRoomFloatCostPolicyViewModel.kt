package ctrip.android.hotel.detail.flutter.contract

/** Extra costs of a room: parking, extra bed, deposit and breakfast. */
class HotelRoomFloatCostPolicyViewModel {
    var parking: String? = ""
    var addBed: String? = ""
    var deposit: String? = ""
    var breakfast: String? = ""
}
