package ctrip.android.hotel.detail.flutter.contract

/** The header of the detail page: images, video, SHA tag, barrages and the album entry. */
class HotelDetailHeaderViewModel {
    var autoPlay: Boolean? = false
    var videoJumpUrl: String? = ""
    var imageList: ArrayList<HotelDetailHeaderImageViewModel>? = ArrayList()
    var hotelShaTag: HotelTagEntity? = null
    var barrageList: ArrayList<HotelDetailHeaderBarrageViewModel>? = ArrayList()
    var albumModel: HotelDetailHeaderAlbumViewModel? = null
}
