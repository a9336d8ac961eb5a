package ctrip.android.hotel.detail.flutter.contract

/**
 * The policies of the room layer: special and hour notes, proxy, confirmation, cancellation,
 * instalment, invoice, points, children and payment policies.
 */
class HotelRoomFloatPolicyViewModel {
    var specialNotes: ArrayList<String>? = ArrayList()
    var hourNotes: HotelRoomFloatItem? = null
    var proxyPolicy: HotelRoomFloatProxyPolicyViewModel? = null
    var confirmPolicy: HotelRoomFloatItem? = null
    var confirmTimePolicy: HotelRoomFloatItem? = null
    var cancelPolicy: HotelRoomFloatCancelPolicy? = null
    var naQuHuaPolicy: HotelRoomFloatItem? = null
    var invoicePolicy: HotelRoomFloatItem? = null
    var pointsPolicy: HotelRoomFloatItem? = null
    var childrenPolicy: String? = ""
    var payPolicy: HotelRoomFloatItem? = null
}
