package ctrip.android.hotel.detail.flutter.contract

/** Where full hotels are folded in the list, and whether there is a folded section. */
class HotelListFullFoldViewModel {
    var fullFoldIndex: Int? = 0
    var hasFullFoldSection: Boolean? = false
}
