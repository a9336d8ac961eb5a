/*
 * Holds three nullable tag strings (photo, icon and color), each starting as an empty string and
 * set or read through plain paired accessors with no checks.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelDetailProPhotoTagViewModel {
    private var photoTag:String? = ""
    private var iconTag:String? = ""
    private var colorTag:String? = ""

    fun getPhotoTag():String?{
        return photoTag
    }

    fun setPhotoTag(tag:String?){
        photoTag = tag
    }

    fun getIconTag():String?{
        return iconTag
    }

    fun setIconTag(tag:String?){
        iconTag = tag
    }

    fun getColorTag():String?{
        return colorTag
    }

    fun setColorTag(tag:String?){
        colorTag = tag
    }
}
