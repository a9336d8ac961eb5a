package ctrip.android.hotel.detail.flutter.contract

/**
 * Both fields start empty, and an empty abResult matches neither A nor B.
 */
class HotelABExperiment {
    var abNO: String? = "" //abNO 实验名称
    var abResult: String? = "" //A或B
}
