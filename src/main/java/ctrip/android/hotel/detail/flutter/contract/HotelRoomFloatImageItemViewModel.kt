/*
 * Holds one image entry: full and small image URLs, a description, an optional video model and a
 * list of tags.
 */
package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

class HotelRoomFloatImageItemViewModel {
    var imageUrl: String? = ""
    var smallImageUrl: String? = ""
    var imageDescription: String? =""
    var videoPlayerModel: HotelRoomFloatVideoItemViewModel? = null
    //视频房型前图片打的tag
    var roomTypeTagShow: ArrayList<HotelRoomTypeTagShowMapItem>? = ArrayList()
}
