/*
 * Stores presale room data as four nullable mutable fields, each read and written through a paired
 * getter and setter with no validation or required call order.
 */
package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

class HotelDetailPresaleRoomViewModel {

    private var productGroupType:Int? = 0
    private var presaleGroups:ArrayList<HotelDetailPresaleRoomWithGroup>? = ArrayList<HotelDetailPresaleRoomWithGroup>()
    private var presaleProductId:Int? = 0
    private var bannerImageUrl:String? = ""

    fun getProductGroupType():Int?{
        return productGroupType
    }

    fun setProductGroupType(type:Int?){
        productGroupType = type
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes by the caller show through
     * here, and null replaces the empty default.
     */
    fun setPresaleGroups(data:ArrayList<HotelDetailPresaleRoomWithGroup>?){
        presaleGroups = data
    }

    fun getPresaleGroups():ArrayList<HotelDetailPresaleRoomWithGroup>?{
        return presaleGroups
    }

    fun getPresaleProductId():Int?{
        return presaleProductId
    }

    fun setPresaleProductId(id:Int?){
        presaleProductId = id
    }

    fun setBannerImageUrl(url:String?){
        bannerImageUrl = url
    }

    fun getBannerImageUrl():String?{
        return bannerImageUrl
    }
}
