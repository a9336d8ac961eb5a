package ctrip.android.hotel.detail.flutter.contract

/** The "must read before booking" block: its title, tips and extra notes. */
class HotelNoticeTips {
    var title: String? = ""
    var tips: ArrayList<String>? = null
    var extras: ArrayList<String>? = null
}
