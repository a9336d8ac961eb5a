/*
 * Holds the dip top offset below which the room filter panel sits.
 */
package ctrip.android.hotel.detail.flutter.roomfilter

class FlutterTopOffset {
    var topOffset: Double? = 0.0
}
