/*
 * Keeps the phone number shown and copied separate from the number dialled.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelTelephoneInformationModel {
    //用于展示和复制的电话号
    var telephoneNo: String? = ""

    //用于拨打电话的电话号
    var telephoneNoCall: String? = ""
}
