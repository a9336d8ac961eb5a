package ctrip.android.hotel.detail.flutter.contract

/** The "view all results" entry: its title and button text. */
class HotelListViewAllResultViewModel {
    var title: String? = ""
    var btnText: String? = ""
}
