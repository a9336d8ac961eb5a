package ctrip.android.hotel.detail.flutter.contract

/** The policies block: check-in/out times, child and extra-bed policy, check-in method. */
class HotelDetailPoliciesViewModel {
    var checkInTitle: String? = ""
    var checkInDesc: String? = ""
    var checkOutTitle: String? = ""
    var checkOutDesc: String? = ""
    var childPolicyTitle: String? = ""
    var childPolicyContent: String? = ""
    var checkInMethodTitle: String? = ""
    var checkInMethodContent: String? = ""
}
