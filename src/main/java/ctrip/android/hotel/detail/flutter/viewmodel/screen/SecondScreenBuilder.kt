/*
 * Assembles the second- and third-screen view models of the Flutter hotel detail page from a
 * possibly null HotelDetailWrapper. The second screen is filled by section mappers. Two switches
 * decide whether the QA, album, comment and in-store sections, and separately the long-rent
 * sections, are built. The third screen combines recommended hotel lists, nearby points of
 * interest and two texts looked up by fixed remark IDs. The wrapper goes unchanged to every
 * mapper, so null handling is left to each one, and each method returns a registered ASMUtils
 * handler's result in place of its body when one exists.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.screen

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.detail.flutter.contract.HotelDetailOtherListItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailOtherListViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailSecondScreenViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailThirdScreenViewModel
import ctrip.android.hotel.detail.flutter.viewmodel.listitem.OtherListMapper
import ctrip.android.hotel.detail.flutter.viewmodel.album.AlbumPhotoMapper
import ctrip.android.hotel.detail.flutter.viewmodel.comment.CommentViewModelMapper
import ctrip.android.hotel.detail.flutter.viewmodel.facility.FacilityConverter
import ctrip.android.hotel.detail.flutter.viewmodel.flagship.FlagShipEntranceConverter
import ctrip.android.hotel.detail.flutter.viewmodel.inhousestore.InHouseStoreMapper
import ctrip.android.hotel.detail.flutter.viewmodel.longrent.LongRentFacilityMapper
import ctrip.android.hotel.detail.flutter.viewmodel.longrent.LongRentPolicyMapper
import ctrip.android.hotel.detail.flutter.viewmodel.notice.NoticeTipsMapper
import ctrip.android.hotel.detail.flutter.viewmodel.policy.PoliciesMapper
import ctrip.android.hotel.detail.flutter.viewmodel.mapper.qa.QuestionAndAnswerMapper
import ctrip.android.hotel.detail.flutter.viewmodel.mapper.restaurant.RestaurantMapper
import ctrip.android.hotel.detail.flutter.viewmodel.sellingpoint.SellingPointMapper
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.view.common.tools.HotelUtils

object SecondScreenBuilder {

    // 组装第二屏模型
    fun buildSecondScreenModel(model: HotelDetailWrapper?): HotelDetailSecondScreenViewModel {
        // 热修复补丁入口
        if (ASMUtils.getInterface("d4481a31d06c73ca42f74f95c1a3a229", 1) != null) {
            // With a handler for index 1, the model is wrapped in an array and the handler's
            // result, cast to HotelDetailSecondScreenViewModel, is returned as is.
            return ASMUtils.getInterface("d4481a31d06c73ca42f74f95c1a3a229", 1)
                .accessFunc(1, arrayOf<Any?>(model), this) as HotelDetailSecondScreenViewModel
        }
        val secondScreenModel = HotelDetailSecondScreenViewModel()
        // 预定须知
        secondScreenModel.noticeTips = NoticeTipsMapper.toNoticeTips(model)
        // policy
        secondScreenModel.policy = PoliciesMapper.toPoliciesViewModel(model)
        // 设施服务
        secondScreenModel.facilityInfo = FacilityConverter.buildFacility(model)
        // 卖点
        secondScreenModel.sellingPoint = SellingPointMapper.createSellingPoint(model)
        // When the Flutter service switch is on, the QA, album, comment, in-house store and
        // restaurant sections are not built here and keep the defaults of a fresh model.
        if (!HotelUtils.getHotelDetailServiceByFlutterSwitch()) {
            // QA问答
            secondScreenModel.questionAndAnswer = QuestionAndAnswerMapper.createQuestionAndAnswer(model)
            // 图集
            secondScreenModel.albumPhotoInfo = AlbumPhotoMapper.buildAlbumPhotoViewModel(model)
            // 点评
            secondScreenModel.commentInfo = CommentViewModelMapper.buildCommentViewModel(model)
            // 店内
            secondScreenModel.inHouseStore = InHouseStoreMapper.createViewModel(model)
            // Clearing before addAll makes the list hold exactly the mapper's output; if
            // inHouseRestaurants is null, both ?. calls do nothing.
            secondScreenModel.inHouseRestaurants?.clear()
            secondScreenModel.inHouseRestaurants?.addAll(RestaurantMapper.createRestaurants(model))
        }
        // 旗舰店
        secondScreenModel.flagship = FlagShipEntranceConverter.buildFlagShipEntrance(model)
        // 长租
        secondScreenModel.longRentScene = model != null && model.isLongRent
        // longRentScene above is false for a null wrapper; long-rent facilities and policies are
        // built only when the long/short switch is off, otherwise they keep their defaults.
        if (!HotelDetailViewUtils.isLongShortEnabled()) {
            // 长租设施
            secondScreenModel.longRentFacilities = LongRentFacilityMapper.toFacilityViewModels(model)
            // 长租政策
            secondScreenModel.longRentPolicies = LongRentPolicyMapper.toPolicyViewModels(model)
        }
        return secondScreenModel
    }

    // 组装第三屏模型
    fun buildThirdScreenModel(model: HotelDetailWrapper?): HotelDetailThirdScreenViewModel {
        // 热修复补丁入口
        if (ASMUtils.getInterface("d4481a31d06c73ca42f74f95c1a3a229", 2) != null) {
            // A handler for index 2 replaces the body; its result is cast to
            // HotelDetailThirdScreenViewModel.
            return ASMUtils.getInterface("d4481a31d06c73ca42f74f95c1a3a229", 2)
                .accessFunc(2, arrayOf<Any?>(model), this) as HotelDetailThirdScreenViewModel
        }
        val thirdScreenModel = HotelDetailThirdScreenViewModel()
        // 酒店列表
        thirdScreenModel.recommendHotelList = HotelDetailOtherListViewModel()
        // All three candidate lists are built up front, even those later dropped for having no
        // hotels.
        val n: HotelDetailOtherListItemViewModel? = OtherListMapper.buildNearSimilarTypeList(model)
        val b: HotelDetailOtherListItemViewModel? = OtherListMapper.buildSameBrandList(model)
        val i: HotelDetailOtherListItemViewModel? = OtherListMapper.buildInnList(model)
        // A candidate is added only when it is non-null with at least one hotel, in the fixed
        // order nearby-similar, same-brand, inn; for example, if only the inn list has hotels, the
        // result holds one entry.
        if (n != null && n.hotelList!!.size > 0) {
            thirdScreenModel.recommendHotelList?.list?.add(n)
        }
        if (b != null && b.hotelList!!.size > 0) {
            thirdScreenModel.recommendHotelList?.list?.add(b)
        }
        if (i != null && i.hotelList!!.size > 0) {
            thirdScreenModel.recommendHotelList?.list?.add(i)
        }
        // 目的地
        thirdScreenModel.aroundPoiList?.clear()
        // Clear then addAll replaces any default POI entries with the mapper's lists.
        thirdScreenModel.aroundPoiList?.addAll(OtherListMapper.buildPoiLists(model))
        // 价格声明
        thirdScreenModel.detailPriceNotice = buildDetailPriceNotice(model)
        // 推荐更多
        thirdScreenModel.userEncourageUrl = buildUserEncourageUrl(model)
        // 长住
        thirdScreenModel.longRentScene = model != null && model.isLongRent

        return thirdScreenModel
    }
    // 价格声明
    private fun buildDetailPriceNotice(detailModel: HotelDetailWrapper?): String {
        // 热修复补丁入口
        if (ASMUtils.getInterface("d4481a31d06c73ca42f74f95c1a3a229", 3) != null) {
            return ASMUtils.getInterface("d4481a31d06c73ca42f74f95c1a3a229", 3)
                .accessFunc(3, arrayOf<Any?>(detailModel), this) as String
        }
        // A null wrapper or a flagship-store hotel gets an empty notice; any other hotel gets the
        // remark text stored under one fixed ID.
        return if (detailModel != null && !detailModel.isFlagShipStoreHotel) {
            HotelDBUtils.getCompatRemarkSpecialOfferByID("152370")
        } else {
            ""
        }
    }
    // 推荐更多
    private fun buildUserEncourageUrl(detailModel: HotelDetailWrapper?): String {
        // 热修复补丁入口
        if (ASMUtils.getInterface("d4481a31d06c73ca42f74f95c1a3a229", 4) != null) {
            return ASMUtils.getInterface("d4481a31d06c73ca42f74f95c1a3a229", 4)
                .accessFunc(4, arrayOf<Any?>(detailModel), this) as String
        }
        // Same flagship rule as the price notice; otherwise the ID depends on isOverseaHotel, so a
        // domestic hotel looks up "157003" and an overseas one "157000".
        return if (detailModel != null && !detailModel.isFlagShipStoreHotel) {
            // 海外与国内使用不同的文案ID
            HotelDBUtils.getCompatRemarkSpecialOfferByID((if (detailModel.isOverseaHotel) {
                157000
            } else {
                157003
            }).toString())
        } else {
            ""
        }
    }

}
