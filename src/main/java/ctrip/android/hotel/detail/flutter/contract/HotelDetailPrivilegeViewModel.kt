/*
 * Collects the data for a privilege banner and its floating layer: banner title, tags, icon and
 * bottom picture, the layer title and URL, a type code, a list of detail item models and an
 * optional level model. All state is set and read through paired accessors with no checks or
 * ordering between calls.
 */
package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

class HotelDetailPrivilegeViewModel {
    private var bannerTitle:String? = ""
    private var bannerTagList:ArrayList<String>? = ArrayList<String>()
    private var floatingLayerTitle:String? = ""
    private var type:Int? = 0
    private var detailItemList:ArrayList<HotelDetailPrivilegeDetailViewModel>? = ArrayList<HotelDetailPrivilegeDetailViewModel>()
    private var floatingLayerUrl:String? = ""
    private var bannerIcon:String? = ""
    private var bannerBottomPic:String? = ""
    /**
     * Unlike the other fields, this one starts as null, so it stays null until setUserCtripLevel
     * is called and readers must check for it.
     */
    private var userCtripLevel: HotelDetailPrivilegeLevelViewModel? = null

    fun setBannerTitle(title:String?){
        bannerTitle = title
    }

    fun getBannerTitle():String?{
        return bannerTitle
    }

    fun setBannerTagList(list:ArrayList<String>?){
        bannerTagList = list
    }

    fun getBannerTagList():ArrayList<String>?{
        return bannerTagList
    }

    fun setFloatingLayerTitle(floatingLayerTitle:String?){
        this.floatingLayerTitle = floatingLayerTitle
    }

    fun getFloatingLayerTitle():String?{
        return this.floatingLayerTitle
    }

    fun setType(type:Int?){
        this.type = type
    }

    fun getType():Int?{
        return this.type
    }

    /**
     * Stores the caller's list reference directly, so items the caller adds to that list later
     * also appear here.
     */
    fun setDetailItemList(list:ArrayList<HotelDetailPrivilegeDetailViewModel>?){
        detailItemList = list
    }

    fun getDetailItemList():ArrayList<HotelDetailPrivilegeDetailViewModel>?{
        return detailItemList
    }

    fun setFloatingLayerUrl(url:String?){
        floatingLayerUrl = url
    }

    fun getFloatingLayerUrl():String?{
        return floatingLayerUrl
    }

    fun setBannerIcon(url:String?){
        bannerIcon = url
    }

    fun getBannerIcon():String?{
        return bannerIcon
    }

    fun setBannerBottomPic(icon:String?){
        bannerBottomPic = icon
    }

    fun getBannerBottomPic():String?{
        return bannerBottomPic
    }

    fun setUserCtripLevel( levelViewModel: HotelDetailPrivilegeLevelViewModel?){
        userCtripLevel = levelViewModel
    }

    fun getUserCtripLevel():HotelDetailPrivilegeLevelViewModel?{
        return userCtripLevel
    }
}
