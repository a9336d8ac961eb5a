package ctrip.android.hotel.detail.flutter.contract

/** The small map above the list: its version, centre and the outline of the selected zone. */
class HotelListSmallMapModel {
    var smallMapVersion: String? = ""
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0
    var coordinateItemList: ArrayList<HotelBasicCoordinateModel>? = null
}
