/*
 * Holds an icon, title and description for one privilege detail item as nullable strings that
 * start empty and are set and read through plain accessors.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelDetailPrivilegeDetailViewModel {
    private var icon:String? = ""
    private var title:String? = ""
    private var desc:String? = ""

    fun setIcon(value:String?){
        icon = value
    }

    fun getIcon():String?{
        return icon
    }

    fun setTitle(value:String?){
        title = value
    }

    fun getTitle():String?{
        return title
    }

    fun setDesc(value:String?){
        desc = value
    }

    fun getDesc():String?{
        return desc
    }
}
