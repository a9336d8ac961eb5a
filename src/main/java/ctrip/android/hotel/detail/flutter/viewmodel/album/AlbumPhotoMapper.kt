/*
 * Converts the hotel group article response carried by a HotelDetailWrapper into a
 * HotelDetailExposureAlbumPhotoViewModel for the Flutter album. Each GroupArticleInfo becomes one
 * HotelAlbumTravelGuideItem, and its detail pictures are copied into
 * HotelAlbumTravelGuideItemDetailInfo objects. The items are gathered in source order, then
 * attached to the view model together with the hasMoreData flag. When ASMUtils supplies an
 * interface for this method's key, that interface's result replaces the whole mapping.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.album

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.contract.model.GroupArticleInfo
import ctrip.android.hotel.detail.flutter.contract.HotelAlbumTravelGuideItem
import ctrip.android.hotel.detail.flutter.contract.HotelAlbumTravelGuideItemDetailInfo
import ctrip.android.hotel.detail.flutter.contract.HotelDetailExposureAlbumPhotoViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

// 相册 flutter 互调 viewModel
object AlbumPhotoMapper {

    fun buildAlbumPhotoViewModel(hotelDetailWrapper: HotelDetailWrapper?): HotelDetailExposureAlbumPhotoViewModel? {
        // 热修复补丁分发
        if (ASMUtils.getInterface("3da352646e2f7e3c57b805f941d199a2", 1) != null) {
            return ASMUtils.getInterface("3da352646e2f7e3c57b805f941d199a2", 1)
                .accessFunc(1, arrayOf<Any?>(hotelDetailWrapper), this) as HotelDetailExposureAlbumPhotoViewModel?
        }
        // A null wrapper or a missing response yields an empty view model rather than null, so the
        // mapping path itself never returns null.
        val hotelGroupArticleResponse = hotelDetailWrapper?.hotelGroupArticleResponse ?: return HotelDetailExposureAlbumPhotoViewModel()
        val groupArticleInfoList = ArrayList<HotelAlbumTravelGuideItem>()
        val travelTypeList: ArrayList<GroupArticleInfo>? = hotelGroupArticleResponse.groupArticleInfoList
        // A null article list leaves the result with no items, while hasMoreData is still carried
        // over.
        travelTypeList?.forEach { item ->
            val travelGuideItem = HotelAlbumTravelGuideItem().apply {
                dataType = item.dataType
                typeName = item.dataTypeName
                pictureType = item.pictureType
                pictureUrl = item.pictureUrl
                val detailInfoList = ArrayList<HotelAlbumTravelGuideItemDetailInfo>()
                item.detailPictureUrlList?.forEach {
                    val itemDetailInfo = HotelAlbumTravelGuideItemDetailInfo().apply {
                        pictureType = it.pictureType
                        pictureUrl = it.pictureUrl
                        jumpUrl = it.jumpUrl
                        videoText = it.videoText
                    }
                    detailInfoList.add(itemDetailInfo)
                }
                // The copies are appended to the list the new item already holds; the safe call
                // means nothing is added when that list is null.
                detailPictureUrlList?.addAll(detailInfoList)
                title = item.title
                likeCount = item.likeCount
                nickName = item.nickName
                avatarUrl = item.avatarUrl
                authorLevel = item.authorLevel
                authorTypeName = item.authorTypeName
                jumpUrl = item.jumpUrl
                hasLike = item.hasLike
                // Several source fields are renamed here: id becomes itemId, and width and height
                // become imageWidth and imageHeight.
                itemId = item.id
                imageWidth = item.width
                imageHeight = item.height
                roomName = item.roomName
                checkinDate = item.checkinDate
                createDate = item.createDate
                content = item.content
            }
            groupArticleInfoList.add(travelGuideItem)
        }

        return HotelDetailExposureAlbumPhotoViewModel().apply {
            this.groupArticleInfoList?.addAll(groupArticleInfoList)
            hasMoreData = hotelGroupArticleResponse.hasMoreData
        }
    }

}
