/*
 * Mutable holder for a deduction's amounts, their texts and a type code; every field is nullable
 * but starts with a non-null default.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelDeductionEntityViewModel {
    var deductionAmount: String? = ""
    var startAmount: String? = ""
    var deductionAmountText: String? = ""
    var startAmountText: String? = ""
    var deductionType: Int? = 0
}
