package ctrip.android.hotel.detail.flutter.contract

/** The location line of a hotel list item: its position text and the point of interest it is near. */
class HotelListItemDistanceViewModel {
    var positionText: String? = ""
    var poiName: String? = ""
    var poiDistance: String? = ""
}
