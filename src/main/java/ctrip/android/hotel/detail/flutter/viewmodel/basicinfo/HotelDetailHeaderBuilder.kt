/*
 * Converts a HotelDetailWrapper into the header view model of the Flutter detail page, which holds
 * an image gallery, one SHA tag, barrage entries and album flags. buildHeaderModel picks an image
 * source and passes it to HotelDetailViewUtils.reorderImages. It then writes the first large URL
 * back onto the wrapper, maps each image, and calls buildShaTagEntity and buildAlbumModel for
 * those parts. Each method first asks ASMUtils for a handler under its own index and, if one
 * exists, returns that handler's result instead of running its body.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.basicinfo

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.detail.flutter.contract.HotelDetailHeaderAlbumViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailHeaderBarrageViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailHeaderImageViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailHeaderViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel
import ctrip.foundation.util.StringUtil

object HotelDetailHeaderBuilder {

    fun buildHeaderModel(hotelDetailWrapper: HotelDetailWrapper?): HotelDetailHeaderViewModel {
        // 热修复补丁入口
        if (ASMUtils.getInterface("e06a51680ad0756b7f0cc4153588d6b5", 1) != null) {
            // A handler for index 1 takes over: the wrapper is passed in an array and the result
            // is cast to HotelDetailHeaderViewModel, so it must be of that type or the cast
            // throws.
            return ASMUtils.getInterface("e06a51680ad0756b7f0cc4153588d6b5", 1)
                .accessFunc(1, arrayOf<Any?>(hotelDetailWrapper), this) as HotelDetailHeaderViewModel
        }
        val viewModel = HotelDetailHeaderViewModel()
        // A null wrapper yields an empty model with no images, tag, barrage or album, and
        // buildAlbumModel is not called.
        if (hotelDetailWrapper == null) return viewModel
        viewModel.autoPlay = hotelDetailWrapper.hotelVideo?.autoPlay
        viewModel.videoJumpUrl = hotelDetailWrapper.hotelVideo?.jumpUrl
        var tempList = ArrayList<HotelBasicImageViewModel>()
        // Only one source is copied: the outline model list when hotelOutlineImageList has
        // entries, otherwise allImageModelList; when both are empty, imageList ends up empty.
        if (!CollectionUtils.isListEmpty(hotelDetailWrapper.hotelOutlineImageList)) {
            // 精选大图
            tempList.addAll(hotelDetailWrapper.hotelOutlineModelList)
        } else if (!CollectionUtils.isListEmpty(hotelDetailWrapper.allImageModelList)) {
            // 全部图片
            tempList.addAll(hotelDetailWrapper.allImageModelList)
        }
        if (!CollectionUtils.isListEmpty(tempList)) {
            // Reordering happens before the first entry is read, so firstImageUrl follows the
            // order reorderImages leaves; this writes to the input wrapper, not just the returned
            // model.
            HotelDetailViewUtils.reorderImages(tempList, hotelDetailWrapper)
            tempList[0]?.let {
                hotelDetailWrapper.firstImageUrl = it.largeUrl
            }
        }
        val imageList = ArrayList<HotelDetailHeaderImageViewModel>()
        tempList.forEach {
            // Null entries are skipped, so imageList can be shorter than tempList; for example, 5
            // sources with one null give 4 header images.
            if (it == null) return@forEach
            val model = HotelDetailHeaderImageViewModel()
            model.picID = it.pictureID.toString()
            model.picUrl = it.largeUrl
            model.picTitle = it.categoryName
            model.groupName = it.folderId
            model.originSizeUrl = it.originSizeUrl
            model.categoryIcon = it.categoryIcon
            model.categoryDesc = it.categoryDesc
            model.commentTagId = it.commentTagId
            model.commentTagName = it.commentTagName
            model.commentId = it.commentId
            model.categoryTitle = it.categoryTitle
            imageList.add(model)
        }
        viewModel.imageList = imageList

        val shaTagList = hotelDetailWrapper.hotelSHATagList
        // Only the first SHA tag is used; with no tags, hotelShaTag keeps its default.
        if (CollectionUtils.isNotEmpty(shaTagList)) {
            viewModel.hotelShaTag = buildShaTagEntity(shaTagList[0])
        }

        // barrage
        val barrageInfos = ArrayList<HotelDetailHeaderBarrageViewModel>()
        // If detailResponse or its barrage list is null, barrageList is set to an empty list
        // rather than left unset.
        hotelDetailWrapper.detailResponse?.detailBarrageInfos?.forEach {
            val barrageViewModel = HotelDetailHeaderBarrageViewModel()
            barrageViewModel.title = it.title
            barrageViewModel.headUrl = it.headUrl
            barrageViewModel.summary = it.summary
            barrageInfos.add(barrageViewModel)
        }
        viewModel.barrageList = barrageInfos

        viewModel.albumModel = buildAlbumModel(hotelDetailWrapper)
        return viewModel
    }

    /**
     * Maps a tag's main and sub tag styles into a HotelTagEntity, sizing the icon by whether a
     * main title exists.
     */
    private fun buildShaTagEntity(tagViewModel: HotelTagViewModel): HotelTagEntity {
        // 热修复补丁入口
        if (ASMUtils.getInterface("e06a51680ad0756b7f0cc4153588d6b5", 2) != null) {
            return ASMUtils.getInterface("e06a51680ad0756b7f0cc4153588d6b5", 2)
                .accessFunc(2, arrayOf<Any?>(tagViewModel), this) as HotelTagEntity
        }
        var model = HotelTagEntity()
        model.icon = tagViewModel.styleViewModel?.mainTagViewModel?.tagIcon
        model.title = tagViewModel.styleViewModel?.mainTagViewModel?.tagTitle
        model.subTitle = tagViewModel.styleViewModel?.subTagViewModel?.tagTitle
        // A null or empty main title gives a 13.0 by 13.0 icon; any title shrinks it to 11.0 by
        // 11.0.
        if (StringUtil.emptyOrNull(model.title)) {
            model.iconWidth = 13.toDouble()
            model.iconHeight = 13.toDouble()
        } else {
            model.iconWidth = 11.toDouble()
            model.iconHeight = 11.toDouble()
        }
        model.styleID = tagViewModel.itemStyleID.toString()
        model.itemID = tagViewModel.tagId.toString()
        // Every tag gets the same fixed ARGB background, not one taken from the tag's style.
        model.iconBackgroundColor = "#FFF85E53"
        return model
    }

    /**
     * Copies album flags straight from the wrapper; with a null wrapper, every field is null
     * except hasAlbumPics, which is false.
     */
    fun buildAlbumModel(hotelDetailWrapper: HotelDetailWrapper?): HotelDetailHeaderAlbumViewModel {
        // 热修复补丁入口
        if (ASMUtils.getInterface("e06a51680ad0756b7f0cc4153588d6b5", 3) != null) {
            return ASMUtils.getInterface("e06a51680ad0756b7f0cc4153588d6b5", 3)
                .accessFunc(3, arrayOf<Any?>(hotelDetailWrapper), this) as HotelDetailHeaderAlbumViewModel
        }
        val albumModel = HotelDetailHeaderAlbumViewModel()
        albumModel.albumPhotoCount = hotelDetailWrapper?.isShowImageCount
        albumModel.hasVr = hotelDetailWrapper?.isShowVr
        // True only for a count above zero: 12 gives true, while 0 or a null wrapper (treated as
        // 0) gives false.
        albumModel.hasAlbumPics = (hotelDetailWrapper?.isShowImageCount ?: 0) > 0
        albumModel.hasVideo = hotelDetailWrapper?.isShowVideo
        albumModel.result = hotelDetailWrapper?.albumResponseResult
        albumModel.pictureGroupArticleCount = hotelDetailWrapper?.pictureGroupArticleCount
        albumModel.exposureAlbumPhotoVersionB = hotelDetailWrapper?.isHitAlbumGroupArticleExposedScenario
        return albumModel
    }
}
