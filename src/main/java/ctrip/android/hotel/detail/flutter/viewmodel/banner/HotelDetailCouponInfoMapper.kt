/*
 * Turns the coupon, incentive, new-user coupon tip and banner data held by a HotelDetailWrapper
 * into the view models sent to the Flutter detail page. buildCouponInfo is the entry point. It
 * calls fillCouponInfo, which fills the coupon list, incentives, button text, icon and the tip
 * from buildNewUserCouponTip. When the first banner allows it, it also calls convertBannerModels,
 * which maps each banner's style, floating layer and user level. Each floating entity is then
 * passed through the coupon, detail, discount, task and extension converters. The object keeps no
 * fields of its own; outside state is read only from HotelABTMapping and HotelUtils, and every
 * call builds new view model objects.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.banner

import android.text.TextUtils
import ctrip.android.hotel.contract.flutter.BannerTaskItemViewModel
import ctrip.android.hotel.contract.model.BannerDiscountItem
import ctrip.android.hotel.contract.model.DetailItem
import ctrip.android.hotel.contract.model.Extention
import ctrip.android.hotel.contract.model.HotelCouponsFlowEntity
import ctrip.android.hotel.contract.model.HotelDetailBannerFloating
import ctrip.android.hotel.contract.model.HotelDetailBannerModel
import ctrip.android.hotel.contract.model.HotelDetailBannerStyle
import ctrip.android.hotel.contract.model.TaskItem
import ctrip.android.hotel.contract.model.UserCtripLevelInfo
import ctrip.android.hotel.detail.flutter.contract.BannerDiscountItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelCouponEntityViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDeductionEntityViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailBannerEntityModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailBannerFloatingModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailBannerStyleModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailBannerViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailCouponInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailPrivilegeDetailViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailPrivilegeLevelViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelIncentiveViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelNewUserCouponTipViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.ab.HotelABTMapping
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.view.common.tools.HotelUtils

/**
 * Stateless singleton, so its functions can be called in any order and from any caller without
 * setup.
 */
object HotelDetailCouponInfoMapper {

    /**
     * 构建优惠券信息ViewModel
     *
     * @param wrapper 详情数据Wrapper
     * @return 完整的 HotelDetailCouponInfoViewModel
     */
    fun buildCouponInfo(wrapper: HotelDetailWrapper?): HotelDetailCouponInfoViewModel {
        // The view model is always returned, even for a null wrapper, so callers never receive
        // null here.
        val couponInfoViewModel = HotelDetailCouponInfoViewModel()

        // There are three cases. A null banner list, which includes a null wrapper, fills the
        // coupon info only. An empty list fills nothing and returns a blank view model. A
        // non-empty list fills the coupon info and also maps the banners unless the first one is
        // COUPON_ONLY.
        val detailBannerModels = wrapper?.hotelDetailBannerResponse?.detailBannerModels
        if (detailBannerModels != null) {
            // 有banner列表时，仅在列表非空的情况下填充couponInfo数据
            if (detailBannerModels.isNotEmpty()) {
                // Only the first banner's type is checked, and the safe call below tolerates a
                // null element at index 0.
                val model = detailBannerModels[0]
                fillCouponInfo(couponInfoViewModel, wrapper)
                // For example, banners of type COUPON_ONLY then X give coupon info but no banner
                // list. Banners X then COUPON_ONLY map both banners, because only index 0 is
                // tested.
                if ("COUPON_ONLY" != model?.bannerType) {
                    // 第一张banner不是COUPON_ONLY时才填充 detailBannerModels[]
                    couponInfoViewModel.detailBannerModelsList = convertBannerModels(detailBannerModels)
                }
            }
        } else {
            // A null banner list still gets coupon data, unlike an empty one.
            fillCouponInfo(couponInfoViewModel, wrapper)
        }
        return couponInfoViewModel
    }

    /**
     * 填充优惠券信息
     */
    private fun fillCouponInfo(viewModel: HotelDetailCouponInfoViewModel, wrapper: HotelDetailWrapper?) {
        // hotelCouponList: 优惠券数组
        viewModel.hotelCouponList = wrapper?.couponList?.map { entity ->
            HotelCouponEntityViewModel().apply {
                // Coupons are copied field by field into new view models in source order. A null
                // wrapper or couponList leaves hotelCouponList null rather than empty.
                couponName = entity.couponName
                couponId = entity.couponId
                couponType = entity.couponType
                couponStrategyId = entity.couponStrategyId
                couponDesc = entity.couponDesc
                startTime = entity.startTime
                endTime = entity.endTime
                state = entity.state
                // Each deduction becomes a new HotelDeductionEntityViewModel, collected in order
                // into a fresh ArrayList for that coupon.
                deductionList = entity.deductionList.map { deductionEntity ->
                    HotelDeductionEntityViewModel().apply {
                        deductionAmount = deductionEntity.deductionAmount
                        startAmount = deductionEntity.startAmount
                        deductionAmountText = deductionEntity.deductionAmountText
                        startAmountText = deductionEntity.startAmountText
                        deductionType = deductionEntity.deductionType
                    }
                }.toCollection(ArrayList())
                title = entity.title
                couponCategory = entity.couponCategory
                subTitle = entity.subTitle
                couponCode = entity.couponCode
                tagUrl = entity.tagUrl
                receivedTagUrl = entity.receivedTagUrl
                shortRemark = entity.shortRemark
                deductionAmountLimitDesc = entity.deductionAmountLimitDesc
            }
        }?.toCollection(ArrayList())

        // 榜单副标题是否非空
        val awardVersionBList = wrapper?.hotelAwardVersionBList
        // Only the first award entry's listSubTitle matters; a null or empty award list counts as
        // having no subtitle.
        val listSubTitle = if (!awardVersionBList.isNullOrEmpty()) {
            awardVersionBList[0].listSubTitle
        } else {
            null
        }
        // isKaLv is true only when that first subtitle has at least one character.
        val isKaLv = !listSubTitle.isNullOrEmpty()

        // 无券、唯一激励为Kanjia且榜单副标题非空时不显示激励，否则填充激励信息数组
        if(wrapper?.couponList?.isEmpty() == true && wrapper?.incentiveInfoData?.size == 1 && wrapper?.incentiveInfoData?.get(0)?.name == "Kanjia" && isKaLv){
            // An empty list, not null, marks the hidden case for the consumer.
            viewModel.hotelIncentiveList = arrayListOf()
        }else{
            // Each incentive is copied into a new HotelIncentiveViewModel in order; a null
            // incentiveInfoData leaves the list null.
            viewModel.hotelIncentiveList = wrapper?.incentiveInfoData?.map { entity ->
                HotelIncentiveViewModel().apply {
                    url = entity.url
                    urlType = entity.urlType
                    traceKey = entity.traceKey
                    traceValue = entity.traceValue
                    incentiveTitle = entity.incentiveTitle
                    incentiveDesc = entity.incentiveDesc
                }
            }?.toCollection(ArrayList())
        }

        // btnText: 按钮文案
        viewModel.btnText = wrapper?.hotelCouponsFlow?.btnText

        // receiveCouponIcon: 领券按钮图标
        viewModel.receiveCouponIcon = wrapper?.hotelCouponsFlow?.receiveCouponIcon

        // couponTipViewModel: 新用户券提示信息
        viewModel.couponTipViewModel = buildNewUserCouponTip(wrapper)
    }

    /**
     * Builds the new-user coupon tip. It returns a view model with default fields when the
     * wrapper, its coupons flow, the tip info or toastDesc is missing or empty. Otherwise it fills
     * the text, tip type and icon, and may also set status to 1.
     */
    private fun buildNewUserCouponTip(wrapper: HotelDetailWrapper?): HotelNewUserCouponTipViewModel {
        val couponTipViewModel = HotelNewUserCouponTipViewModel()
        if (wrapper == null) {
            return couponTipViewModel
        }

        // 1.从 wrapper 中提取文案
        val hotelCouponsFlowEntity = wrapper.hotelCouponsFlow ?: return couponTipViewModel
        val couponTipInfoEntity = hotelCouponsFlowEntity.couponTipInfo ?: return couponTipViewModel
        // toastDesc is typed as a non-null String here; the emptiness check that follows handles
        // the blank case.
        val couponText: String = couponTipInfoEntity.toastDesc
        if (TextUtils.isEmpty(couponText)) {
            return couponTipViewModel
        }

        // 2.判断是否显示优惠券tip领券提示逻辑
        val aBTestEntity = HotelABTMapping.map["210129_HTL_llwyd"]
        val couponList = wrapper.couponList
        // b:在有券且没有展示过的情况下，弹
        if (aBTestEntity!!.isHitB && couponList != null) {
            if (!couponList.isEmpty()) {
                if (!HotelUtils.hasShowNewUserCouponTip() && !TextUtils.isEmpty(couponText)) {
                    couponTipViewModel.status = 1
                }
            }
        }
        if (TextUtils.isEmpty(couponText)) {
            return couponTipViewModel
        }

        // 3.填充提示文案字段
        couponTipViewModel.setNomalText(couponText)
        // Only a couponType equal to "Receive" selects the receive-tip label; any other value,
        // including null, selects the usage-tip label.
        couponTipViewModel.setCouponTipType(if ("Receive" == couponTipInfoEntity.couponType) "详情页领券提示" else "详情页使用提示")
        // The split uses a literal "|". For example, "Get 50|off" gives normal text "Get 50" and
        // highlight "off". A text with no "|" keeps the whole string as normal text and sets no
        // highlight, and any parts after the second are ignored.
        val textArray = couponText.split("|").toTypedArray()
        if (textArray.size > 1) {
            couponTipViewModel.setNomalText(textArray[0])
            couponTipViewModel.setHighLightText(textArray[1])
        }
        // The icon URL and hotelDataType are passed through unchanged for the Flutter side.
        couponTipViewModel.setGifUrl(couponTipInfoEntity.toastIcon)
        couponTipViewModel.setHotelDataType(wrapper.hotelDataType)
        return couponTipViewModel;
    }

    /**
     * The return type is nullable, but this function only returns a list, which is empty when
     * models is null or empty. Banners keep their input order, and each one is converted from its
     * own basic, style, floating and level data.
     */
    fun convertBannerModels(models: ArrayList<HotelDetailBannerModel>?): ArrayList<HotelDetailBannerViewModel>? {
        val bannerModels: ArrayList<HotelDetailBannerViewModel> = ArrayList()

        // The explicit null check after CollectionUtils lets the compiler smart-cast models to
        // non-null for the loop.
        if (CollectionUtils.isNotEmpty(models) && models != null) {
            for (detailBannerModel in models) {
                val bannerViewModel = HotelDetailBannerViewModel()
                bannerViewModel.setClickType(detailBannerModel.clickType)
                // A null style still yields a style model, with all fields null, so the banner
                // always has one.
                bannerViewModel.setDetailBannerStyle(
                    convertBannerStyle(
                        detailBannerModel
                            .detailBannerStyle
                    )
                )
                // The head icon, tags and description all come from hotelDetailBannerBasic, which
                // is read without a null check.
                bannerViewModel.setHeadIcon(detailBannerModel.hotelDetailBannerBasic.headIcon)
                bannerViewModel.setBannerTags(detailBannerModel.hotelDetailBannerBasic.bannerTags)
                // The floating layer is always set, even when the source has none.
                bannerViewModel.setDetailBannerFloating(
                    convertBannerFloating(
                        detailBannerModel
                            .detailBannerFloating
                    )
                )
                // The user level becomes a privilege level model; a null level gives a model with
                // null fields.
                bannerViewModel.setUserCtripLevel(convertCtripLevel(detailBannerModel.userLevelInfo))
                bannerViewModel.setDesc(detailBannerModel.hotelDetailBannerBasic.description)
                bannerModels.add(bannerViewModel)
            }
        }

        return bannerModels
    }

    /**
     * Each field is copied with a safe call, so a null input produces an empty style model instead
     * of failing.
     */
    private fun convertBannerStyle(bannerStyle: HotelDetailBannerStyle?): HotelDetailBannerStyleModel {
        val bannerStyleModel = HotelDetailBannerStyleModel()
        bannerStyleModel.setBackgroundUrl(bannerStyle?.backgroundUrl)
        bannerStyleModel.setTextColor(bannerStyle?.textColor)
        bannerStyleModel.setClickIcon(bannerStyle?.clickIcon)
        bannerStyleModel.setType(bannerStyle?.type)
        return bannerStyleModel
    }

    /**
     * The top image and text are copied even when there are no entities. Each entity is mapped,
     * with its nested lists converted, and appended to the list that the model's
     * getDetailBannerEntity() returns.
     */
    private fun convertBannerFloating(bannerFloating: HotelDetailBannerFloating?): HotelDetailBannerFloatingModel {
        val bannerFloatingModel = HotelDetailBannerFloatingModel()
        bannerFloatingModel.setFloatingTopImg(bannerFloating?.floatingTopImg)
        bannerFloatingModel.setFloatingTopText(bannerFloating?.floatingTopText)
        // This guard skips the loop for a null floating layer or a null or empty entity list,
        // leaving the model's entity list as the model created it.
        if (CollectionUtils.isNotEmpty(bannerFloating?.detailBannerEntity) && bannerFloating != null) {
            val detailBannerEntity = bannerFloating.detailBannerEntity
            if (detailBannerEntity != null) {
                for (bannerEntity in detailBannerEntity) {
                    val bannerEntityModel = HotelDetailBannerEntityModel()
                    bannerEntityModel.setScenarioId(bannerEntity.scenarioId)
                    bannerEntityModel.setType(bannerEntity.type)
                    bannerEntityModel.setModelName(bannerEntity.modelName)
                    bannerEntityModel.setMainTitle(bannerEntity.mainTitle)
                    bannerEntityModel.setSubTitle(bannerEntity.subTitle)
                    bannerEntityModel.setBannerTags(bannerEntity.bannerTags)
                    bannerEntityModel.setDesc(bannerEntity.desc)
                    bannerEntityModel.setJumpUrl(bannerEntity.jumpUrl)
                    bannerEntityModel.setDisplayUrl(bannerEntity.displayUrl)
                    // The nested coupons, detail items, discounts, tasks and extensions each get a
                    // fresh list from their converter, so a null source list becomes an empty
                    // list, not null.
                    bannerEntityModel.setHotelCouponList(convertCouponList(bannerEntity.hotelCouponsFlow))
                    bannerEntityModel.setDetailItemList(convertDetailItems(bannerEntity.detailItems))
                    bannerEntityModel.setDiscountItems( convertDiscountItems(bannerEntity.discountItems))
                    bannerEntityModel.setTaskItems(convertTaskItems(bannerEntity.taskItems))
                    bannerEntityModel.setExtensions( convertExtensions(bannerEntity.extensions))
                    // Because of the safe call, if getDetailBannerEntity() returns null, the
                    // mapped entity is not stored anywhere.
                    bannerFloatingModel.getDetailBannerEntity()?.add(bannerEntityModel)
                }
            }
        }
        return bannerFloatingModel
    }

    /**
     * Copies the same coupon fields as fillCouponInfo, but through setters. It returns an empty
     * list, never null, when the flow or its hotelCouponList is null or empty.
     */
    fun convertCouponList(bannerEntity: HotelCouponsFlowEntity?): ArrayList<HotelCouponEntityViewModel>? {
        val hotelCoupons = ArrayList<HotelCouponEntityViewModel>()
        if (CollectionUtils.isNotEmpty(bannerEntity?.hotelCouponList) && bannerEntity != null) {
            val hotelCouponList = bannerEntity.hotelCouponList
            if (hotelCouponList != null) {
                for (hotelCouponEntity in hotelCouponList) {
                    val hotelCouponEntityModel = HotelCouponEntityViewModel()
                    hotelCouponEntityModel.setCouponName(hotelCouponEntity.couponName)
                    hotelCouponEntityModel.setCouponId(hotelCouponEntity.couponId)
                    hotelCouponEntityModel.setCouponType(hotelCouponEntity.couponType)
                    hotelCouponEntityModel.setCouponStrategyId(hotelCouponEntity.couponStrategyId)
                    hotelCouponEntityModel.setCouponDesc(hotelCouponEntity.couponDesc)
                    hotelCouponEntityModel.setStartTime(hotelCouponEntity.startTime)
                    hotelCouponEntityModel.setEndTime(hotelCouponEntity.endTime)
                    hotelCouponEntityModel.setState(hotelCouponEntity.state)
                    // Each coupon gets its own new deduction list, filled in source order.
                    val hotelDeductionEntityViewModelList: ArrayList<HotelDeductionEntityViewModel> = ArrayList()
                    for (deductionEntity in hotelCouponEntity.deductionList!!) {
                        val hotelDeductionEntityModel = HotelDeductionEntityViewModel()
                        hotelDeductionEntityModel.deductionAmount = deductionEntity.deductionAmount
                        hotelDeductionEntityModel.startAmount = deductionEntity.startAmount
                        hotelDeductionEntityModel.deductionAmountText = deductionEntity.deductionAmountText
                        hotelDeductionEntityModel.startAmountText = deductionEntity.startAmountText
                        hotelDeductionEntityModel.deductionType = deductionEntity.deductionType
                        hotelDeductionEntityViewModelList.add(hotelDeductionEntityModel)
                    }
                    // The deduction list is set before the remaining text fields; the order does
                    // not matter because each setter writes a separate field.
                    hotelCouponEntityModel.setDeductionList(hotelDeductionEntityViewModelList)
                    hotelCouponEntityModel.setTitle(hotelCouponEntity.title)
                    hotelCouponEntityModel.setCouponCategory(hotelCouponEntity.couponCategory)
                    hotelCouponEntityModel.setSubTitle(hotelCouponEntity.subTitle)
                    hotelCouponEntityModel.setCouponCode(hotelCouponEntity.couponCode)
                    hotelCouponEntityModel.setTagUrl(hotelCouponEntity.tagUrl)
                    hotelCouponEntityModel.setReceivedTagUrl(hotelCouponEntity.receivedTagUrl)
                    hotelCouponEntityModel.setShortRemark(hotelCouponEntity.shortRemark)
                    hotelCouponEntityModel.setDeductionAmountLimitDesc(hotelCouponEntity.deductionAmountLimitDesc)
                    hotelCoupons.add(hotelCouponEntityModel)
                }
            }
        }
        return hotelCoupons
    }

    /**
     * The level number, name and URL are copied, and the result of isValidate() is used as the VIP
     * style. A null level leaves all four fields null.
     */
    private fun convertCtripLevel(level: UserCtripLevelInfo?): HotelDetailPrivilegeLevelViewModel {
        val levelModel = HotelDetailPrivilegeLevelViewModel()
        levelModel.setCtripLevel(level?.ctripLevel)
        levelModel.setCtripLevelName(level?.ctripLevelName)
        levelModel.setVIPStyle(level?.isValidate())
        levelModel.setCtripLevelUrl(level?.ctripLevelUrl)
        return levelModel
    }

    /**
     * A null source list gives an empty result list; items are mapped one to one and keep their
     * order.
     */
    private fun convertDetailItems(detailItemsModelList:ArrayList<DetailItem>?): ArrayList<HotelDetailPrivilegeDetailViewModel> {
        val detailItemsViewModelList = java.util.ArrayList<HotelDetailPrivilegeDetailViewModel>()
        if (detailItemsModelList != null) {
            for (detailItemsEntity in detailItemsModelList) {
                val model = HotelDetailPrivilegeDetailViewModel()
                model.setIcon(detailItemsEntity.icon)
                model.setTitle(detailItemsEntity.title)
                model.setDesc(detailItemsEntity.desc)
                detailItemsViewModelList.add(model)
            }
        }
        return detailItemsViewModelList
    }

    /**
     * Each discount item's title, corner text, main and sub text and colours are copied unchanged
     * into a new view model; a null input gives an empty list.
     */
    private fun convertDiscountItems(discountItemsModelList: ArrayList<BannerDiscountItem>?): ArrayList<BannerDiscountItemViewModel> {
        val discountItemViewModelList: ArrayList<BannerDiscountItemViewModel> = ArrayList()
        if (discountItemsModelList != null) {
            for (discountItemEntity in discountItemsModelList) {
                val model = BannerDiscountItemViewModel()
                model.setTitle(discountItemEntity.title)
                model.setCornDesc(discountItemEntity.cornDesc)
                model.setMainDesc(discountItemEntity.mainDesc)
                model.setSubDesc(discountItemEntity.subDesc)
                model.setBackgroundColor(discountItemEntity.backgroundColor)
                model.setTextColor(discountItemEntity.textColor)
                discountItemViewModelList.add(model)
            }
        }
        return discountItemViewModelList
    }

    /**
     * Each entry is copied into a new Extention with the same key and value, so the returned list
     * holds different objects from the input list.
     */
    private fun convertExtensions(extensionsModelList: ArrayList<Extention>?): ArrayList<Extention> {
        val extensionViewModelList: ArrayList<Extention> = ArrayList()
        if (extensionsModelList != null) {
            for (extention in extensionsModelList) {
                val model = Extention()
                model.key = extention.key
                model.value = extention.value
                extensionViewModelList.add(model)
            }
        }
        return extensionViewModelList
    }

    /**
     * Task items map one to one. The source field description is stored as desc, and extensions is
     * assigned straight from the source rather than passed through convertExtensions.
     */
    private fun convertTaskItems(taskItemsModelList: ArrayList<TaskItem>?): ArrayList<BannerTaskItemViewModel> {
        val taskItemViewModelList: ArrayList<BannerTaskItemViewModel> = ArrayList()
        if (taskItemsModelList != null) {
            for (taskItemEntity in taskItemsModelList) {
                val model = BannerTaskItemViewModel()
                model.title = taskItemEntity.title
                model.subTitle = taskItemEntity.subTitle
                model.button = taskItemEntity.button
                model.desc = taskItemEntity.description
                model.image = taskItemEntity.image
                model.jumpUrl = taskItemEntity.jumpUrl
                model.extensions = taskItemEntity.extensions
                model.status = taskItemEntity.status
                taskItemViewModelList.add(model)
            }
        }
        return taskItemViewModelList
    }

}
