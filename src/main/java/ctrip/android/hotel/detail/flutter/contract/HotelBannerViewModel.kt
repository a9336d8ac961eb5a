/*
 * Groups the parts of one banner: a type string, style, basic content, floating content, user
 * level info and a list of Extention entries, each kept in a private field behind an explicit
 * getter and setter. Setters keep the given reference as is, so caller and model share the same
 * nested objects and list.
 */
package ctrip.android.hotel.detail.flutter.contract

import ctrip.android.hotel.contract.model.Extention

class HotelBannerViewModel {
    /**
     * Empty string until set; any value, null included, is stored unchanged.
     */
    private var bannerType: String? = ""
    /**
     * This and the next three nested models start as null, so readers must check each getter's
     * result.
     */
    private var hotelBannerStyle: HotelBannerStyleViewModel? = null
    private var hotelBannerBasic: HotelBannerBasicViewModel? = null
    private var hotelBannerFloating: HotelDetailBannerFloatingModel? = null
    private var userLevelInfo: UserCtripLevelInfoViewModel? = null
    /**
     * Starts as an empty list rather than null, but setExtensions may replace it with null, so
     * callers of getExtensions must handle both.
     */
    private var extensions: ArrayList<Extention>? = ArrayList()

    fun getExtensions(): ArrayList<Extention>? {
        return extensions
    }

    fun setExtensions(extensions: ArrayList<Extention>?) {
        this.extensions = extensions
    }

    fun getUserLevelInfo(): UserCtripLevelInfoViewModel? {
        return userLevelInfo
    }

    fun setUserLevelInfo(userLevelInfo: UserCtripLevelInfoViewModel?) {
        this.userLevelInfo = userLevelInfo
    }

    fun getHotelBannerFloating(): HotelDetailBannerFloatingModel? {
        return hotelBannerFloating
    }

    fun setHotelBannerFloating(hotelBannerFloating: HotelDetailBannerFloatingModel?) {
        this.hotelBannerFloating = hotelBannerFloating
    }

    fun getHotelBannerBasic(): HotelBannerBasicViewModel? {
        return hotelBannerBasic
    }

    fun setHotelBannerBasic(hotelBannerBasic: HotelBannerBasicViewModel?) {
        this.hotelBannerBasic = hotelBannerBasic
    }

    fun getHotelBannerStyle(): HotelBannerStyleViewModel? {
        return hotelBannerStyle
    }

    fun setHotelBannerStyle(hotelBannerStyle: HotelBannerStyleViewModel?) {
        this.hotelBannerStyle = hotelBannerStyle
    }

    fun getBannerType(): String? {
        return bannerType
    }

    fun setBannerType(bannerType: String?) {
        this.bannerType = bannerType
    }
}
