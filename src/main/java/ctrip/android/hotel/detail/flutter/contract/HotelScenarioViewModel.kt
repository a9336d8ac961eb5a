/*
 * Every property is a nullable var with no logic. On a new object the strings are empty and the
 * six Int properties (width, height, styleId, rewardTypeId, type, videoTime) are 0.
 * memberPointRewardPopUp starts as null, so it is the only property a reader must null-check on a
 * new object.
 */
package ctrip.android.hotel.detail.flutter.contract

/** One view of a list scenario (entry, article, video, ranking …) as the Flutter list shows it. */
class HotelScenarioViewModel {
    var title: String? = ""
    var desc: String? = ""
    var icon: String? = ""
    var subIcon: String? = ""
    var url: String? = ""
    var cityName: String? = ""
    var width: Int? = 0
    var height: Int? = 0
    var subTitle: String? = ""
    var traceKey: String? = ""
    var traceValue: String? = ""
    var provider: String? = ""
    var styleId: Int? = 0
    var rewardTypeId: Int? = 0
    var articleId: String? = ""
    var leaderBoardId: String? = ""
    var leftCornerIcon: String? = ""
    var value: String? = ""
    var adTraceId: String? = ""
    var type: Int? = 0
    var videoUrl: String? = ""
    var videoTime: Int? = 0
    var action: String? = ""
    var memberPointRewardPopUp: HotelPopUpInfoViewModel? = null
}
