package ctrip.android.hotel.detail.flutter.contract

/** The travel-guide articles shown with the album, and whether more can be loaded. */
class HotelDetailExposureAlbumPhotoViewModel {
    var groupArticleInfoList: ArrayList<HotelAlbumTravelGuideItem>? = ArrayList()
    var hasMoreData: Boolean? = false
}
