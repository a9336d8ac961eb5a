/*
 * Holds privilege level data as five nullable fields (level values, a level name, a style flag and
 * a URL), which default to empty strings or false and have plain paired accessors.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelDetailPrivilegeLevelViewModel {
    private var ctripLevel:String? = ""
    private var ctripLevelName:String? = ""
    private var VIPStyle:Boolean? = false
    private var ctripLevelUrl:String? = ""
    private var baseCtripLevel:String? = ""

    fun setCtripLevel(level:String?){
      ctripLevel = level
    }

    fun getCtripLevel():String?{
        return ctripLevel
    }

    fun setCtripLevelName(levelName:String?){
        ctripLevelName = levelName
    }

    fun getCtripLevelName():String?{
        return ctripLevelName
    }

    /**
     * Stores a nullable Boolean, so readers may see true, false, or null once a caller passes
     * null.
     */
    fun setVIPStyle(style:Boolean?){
        VIPStyle = style
    }

    fun getVIPStyle():Boolean?{
        return VIPStyle
    }

    fun setCtripLevelUrl(url:String?){
        ctripLevelUrl = url
    }

    fun getCtripLevelUrl():String?{
        return ctripLevelUrl
    }

    fun setBaseCtripLevel(value:String?){
        baseCtripLevel = value
    }

    fun getBaseCtripLevel():String?{
        return baseCtripLevel
    }
}
