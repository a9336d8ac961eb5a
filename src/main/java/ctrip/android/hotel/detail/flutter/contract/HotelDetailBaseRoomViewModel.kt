package ctrip.android.hotel.detail.flutter.contract

/**
 * A basic room (room type) of the list with its sub rooms: name, picture, state, price module,
 * tags, the sub rooms and tiles, and how many sub rooms stay folded.
 */
class HotelDetailBaseRoomViewModel {
    var roomNameInfo: HotelDetailTileRoomNameModuleViewModel? = null
    var roomStatusViewModel: HotelDetailRoomStatusViewModel? = null
    var imgCount: Int? = 0
    var hasVideoIcon: Boolean? = false
    var roomImgUrl: String? = ""
    var tagViewUnderImage: HotelTagEntity? = null
    var priceModule: HotelDetailRoomPriceModuleViewModel? = null
    var promotionTags: HotelTagsEntity? = null
    var roomInfoTags: HotelTagsEntity? = null
    var topSeller: HotelTagsEntity? = null
    var subRooms: ArrayList<HotelDetailSubRoomViewModel>? = ArrayList()
    var isNewExpandStyle: Boolean? = false
    var tileRoomList: ArrayList<HotelDetailTileRoomViewModel>? = ArrayList()
    var maxFoldSellRoom: Int? = 0
    var moreFoldSellRoomDesc: String? = ""
    var isNeedExpandedMultiple: Boolean? = false
    var combinedMemberRightsTags: HotelTagEntity? = null
}
