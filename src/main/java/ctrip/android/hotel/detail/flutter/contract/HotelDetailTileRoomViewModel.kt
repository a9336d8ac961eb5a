package ctrip.android.hotel.detail.flutter.contract

import ctrip.android.hotel.contract.model.CalendarPackage
import ctrip.android.hotel.contract.model.CalendarRoomModel
import ctrip.android.hotel.contract.model.ContrastPriceModel

/**
 * A room shown as a tile: its name and image modules, the tags around the image and in the
 * body, price module and state, gift, guarantee and breakfast texts, calendar packages and the
 * ids the page traces.
 */
class HotelDetailTileRoomViewModel {
    var roomNameInfo: HotelDetailTileRoomNameModuleViewModel? = null
    var imageModuleInfo: HotelDetailTileRoomImageModuleViewModel? = null
    var styleGuessLike: HotelTagEntity? = null
    var tagInfoCoverRoomImage: HotelTagEntity? = null
    var tagUnderRoomImage: HotelTagEntity? = null
    var roomPriceModuleViewModel: HotelDetailRoomPriceModuleViewModel? = null
    var roomStatusViewModel: HotelDetailRoomStatusViewModel? = null
    var roomInfoTags: HotelTagsEntity? = null
    var secondSellingTags: HotelTagsEntity? = null
    var promotionTags: HotelTagsEntity? = null
    var serviceTags: HotelTagsEntity? = null
    var disadvantageTags: HotelTagsEntity? = null
    var giftBoxTip: String? = ""
    /** The room's encouragement info, as the encourage builder makes it. */
    var encourageInfo: Any? = null
    var ext: Int? = 0
    var uniqueRoomCode: String? = ""
    var hasRecommendRooms: Boolean? = false
    var calenderInfoList: ArrayList<CalendarPackage>? = ArrayList()
    var guaranteeTip: HotelTagEntity? = null
    var roomPicturePre: HotelRoomPicturePre? = null
    var rewardBreakfastDesc: String? = ""
    var strategyId: String? = ""
    var ctripLevel: String? = ""
    var giftTags: HotelTagsEntity? = null
    /** The room's A/B test results as the server sends them. */
    var abtResults: Any? = null
    var calendarRoom: CalendarRoomModel? = null
    var contrastPriceInfo: ContrastPriceModel? = null
    var combinedMemberRightsTags: HotelTagEntity? = null
    /** The sold-out tip shown on the first tile of a full base room. */
    var soldOutTip: String? = ""
}
