/*
 * Converts a banner floating contract model into the Flutter-side floating model, with one
 * HotelDetailBannerEntityModel per banner entity. mapFloating copies the top image and top text.
 * For each entity it copies the scalar fields and passes the nested coupons, detail items,
 * discount items, task items and extensions to the private helpers. Each helper builds a fresh
 * ArrayList in source order and returns it empty, not null, when its input is missing. Every
 * function first asks ASMUtils for an interface under one shared key and its own index. If that
 * interface is present, the function returns the interface's result instead of running its own
 * body.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.mapping

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.contract.flutter.BannerTaskItemViewModel
import ctrip.android.hotel.contract.model.BannerDiscountItem
import ctrip.android.hotel.contract.model.DetailItem
import ctrip.android.hotel.contract.model.Extention
import ctrip.android.hotel.contract.model.HotelBannerFloating
import ctrip.android.hotel.contract.model.HotelCouponsFlowEntity
import ctrip.android.hotel.contract.model.TaskItem
import ctrip.android.hotel.detail.flutter.contract.BannerDiscountItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelCouponEntityViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDeductionEntityViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailBannerEntityModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailBannerFloatingModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailPrivilegeDetailViewModel
import ctrip.android.hotel.framework.utils.CollectionUtils

/**
 * banner 浮层映射 + 优惠券子映射
 */
object BannerFloatingMapper {

    /**
     * A null entity gives an empty model rather than null. A null result can only come through the
     * delegated path.
     */
    fun mapFloating(entity: HotelBannerFloating?): HotelDetailBannerFloatingModel? {
        // 热修复补丁入口：存在补丁时交由补丁处理
        if (ASMUtils.getInterface("cdf32a4bd88c0875c2d8b6620155c1db", 1) != null) {
            return ASMUtils.getInterface("cdf32a4bd88c0875c2d8b6620155c1db", 1)
                .accessFunc(1, arrayOf<Any?>(entity), this) as HotelDetailBannerFloatingModel?
        }
        if (entity == null) return HotelDetailBannerFloatingModel()
        val model = HotelDetailBannerFloatingModel()
        model.setFloatingTopImg(entity.floatingTopImg)
        model.setFloatingTopText(entity.floatingTopText)

        val list = entity.hotelBannerEntities
        // Entities are appended to the list returned by getDetailBannerEntity. If that getter
        // returns null, the safe-call add drops every entity and the model keeps only the top
        // image and text.
        if (CollectionUtils.isNotEmpty(list)) {
            // Source order is kept, so entity index i in the input becomes entity index i in the
            // model.
            for (bannerEntity in list) {
                val detailModel = HotelDetailBannerEntityModel()
                detailModel.setScenarioId(bannerEntity.scenarioId)
                detailModel.setType(bannerEntity.type)
                detailModel.setModelName(bannerEntity.modelName)
                detailModel.setMainTitle(bannerEntity.mainTitle)
                detailModel.setSubTitle(bannerEntity.subTitle)
                detailModel.setBannerTags(bannerEntity.bannerTags)
                detailModel.setDesc(bannerEntity.desc)
                detailModel.setJumpUrl(bannerEntity.jumpUrl)
                detailModel.setDisplayUrl(bannerEntity.displayUrl)

                // Each nested collection is rebuilt by its helper, so the model does not share
                // these lists with the contract entity.
                detailModel.setHotelCouponList(mapCouponList(bannerEntity.hotelCouponsFlow))
                detailModel.setDetailItemList(mapDetailItems(bannerEntity.detailItems))
                detailModel.setDiscountItems(mapDiscountItems(bannerEntity.discountItems))
                detailModel.setTaskItems(mapTaskItems(bannerEntity.taskItems))
                detailModel.setExtensions(copyExtensions(bannerEntity.extensions))

                model.getDetailBannerEntity()?.add(detailModel)
            }
        }
        return model
    }

    /**
     * Produces one view model per coupon in entity.hotelCouponList, in the same order.
     */
    private fun mapCouponList(entity: HotelCouponsFlowEntity?): ArrayList<HotelCouponEntityViewModel> {
        if (ASMUtils.getInterface("cdf32a4bd88c0875c2d8b6620155c1db", 2) != null) {
            return ASMUtils.getInterface("cdf32a4bd88c0875c2d8b6620155c1db", 2)
                .accessFunc(2, arrayOf<Any?>(entity), this) as ArrayList<HotelCouponEntityViewModel>
        }
        val list = ArrayList<HotelCouponEntityViewModel>()
        // Returns an empty list when the entity or its coupon list is null or empty. The !! below
        // is reached only after this check has passed.
        if (!CollectionUtils.isNotEmpty(entity?.hotelCouponList)) return list
        for (coupon in entity!!.hotelCouponList) {
            val couponModel = HotelCouponEntityViewModel()
            couponModel.setCouponName(coupon.couponName)
            couponModel.setCouponId(coupon.couponId)
            couponModel.setCouponType(coupon.couponType)
            couponModel.setCouponStrategyId(coupon.couponStrategyId)
            couponModel.setCouponDesc(coupon.couponDesc)
            couponModel.setStartTime(coupon.startTime)
            couponModel.setEndTime(coupon.endTime)
            couponModel.setState(coupon.state)

            // Each deduction is copied field by field into a new HotelDeductionEntityViewModel, so
            // each coupon view model owns its own deduction list. An empty deductionList gives an
            // empty list.
            val deductions = coupon.deductionList
            val dList = ArrayList<HotelDeductionEntityViewModel>()
            for (d in deductions) {
                val dm = HotelDeductionEntityViewModel()
                dm.deductionAmount = d.deductionAmount
                dm.startAmount = d.startAmount
                dm.deductionAmountText = d.deductionAmountText
                dm.startAmountText = d.startAmountText
                dm.deductionType = d.deductionType
                dList.add(dm)
            }
            // The deduction list is set before the remaining text and URL fields. The order of
            // these setters does not change the result, since each writes a separate field.
            couponModel.setDeductionList(dList)
            couponModel.setTitle(coupon.title)
            couponModel.setCouponCategory(coupon.couponCategory)
            couponModel.setSubTitle(coupon.subTitle)
            couponModel.setCouponCode(coupon.couponCode)
            couponModel.setTagUrl(coupon.tagUrl)
            couponModel.setReceivedTagUrl(coupon.receivedTagUrl)
            couponModel.setShortRemark(coupon.shortRemark)
            couponModel.setDeductionAmountLimitDesc(coupon.deductionAmountLimitDesc)
            list.add(couponModel)
        }
        return list
    }

    /**
     * A null input yields an empty list. Otherwise the icon, title and desc of each item are
     * copied into a new view model, in order.
     */
    private fun mapDetailItems(items: ArrayList<DetailItem>?): ArrayList<HotelDetailPrivilegeDetailViewModel> {
        if (ASMUtils.getInterface("cdf32a4bd88c0875c2d8b6620155c1db", 3) != null) {
            return ASMUtils.getInterface("cdf32a4bd88c0875c2d8b6620155c1db", 3)
                .accessFunc(3, arrayOf<Any?>(items), this) as ArrayList<HotelDetailPrivilegeDetailViewModel>
        }
        val list = ArrayList<HotelDetailPrivilegeDetailViewModel>()
        if (items == null) return list
        for (item in items) {
            val detail = HotelDetailPrivilegeDetailViewModel()
            detail.setIcon(item.icon); detail.setTitle(item.title); detail.setDesc(item.desc)
            list.add(detail)
        }
        return list
    }

    /**
     * A null input yields an empty list. For each item, the four text fields and both colour
     * values are copied as given, without parsing or validation.
     */
    private fun mapDiscountItems(items: ArrayList<BannerDiscountItem>?): ArrayList<BannerDiscountItemViewModel> {
        if (ASMUtils.getInterface("cdf32a4bd88c0875c2d8b6620155c1db", 4) != null) {
            return ASMUtils.getInterface("cdf32a4bd88c0875c2d8b6620155c1db", 4)
                .accessFunc(4, arrayOf<Any?>(items), this) as ArrayList<BannerDiscountItemViewModel>
        }
        val list = ArrayList<BannerDiscountItemViewModel>()
        if (items == null) return list
        for (s in items) {
            val m = BannerDiscountItemViewModel()
            m.setTitle(s.title); m.setCornDesc(s.cornDesc); m.setMainDesc(s.mainDesc)
            m.setSubDesc(s.subDesc); m.setBackgroundColor(s.backgroundColor); m.setTextColor(s.textColor)
            list.add(m)
        }
        return list
    }

    /**
     * A null input yields an empty list. The task's description goes into desc. The task's
     * extensions are assigned by reference, unlike banner extensions, which copyExtensions copies
     * entry by entry.
     */
    private fun mapTaskItems(items: ArrayList<TaskItem>?): ArrayList<BannerTaskItemViewModel> {
        if (ASMUtils.getInterface("cdf32a4bd88c0875c2d8b6620155c1db", 6) != null) {
            return ASMUtils.getInterface("cdf32a4bd88c0875c2d8b6620155c1db", 6)
                .accessFunc(6, arrayOf<Any?>(items), this) as ArrayList<BannerTaskItemViewModel>
        }
        val list = ArrayList<BannerTaskItemViewModel>()
        if (items == null) return list
        for (task in items) {
            val vm = BannerTaskItemViewModel()
            vm.title = task.title; vm.subTitle = task.subTitle; vm.button = task.button
            vm.desc = task.description; vm.image = task.image; vm.jumpUrl = task.jumpUrl
            vm.extensions = task.extensions; vm.status = task.status
            list.add(vm)
        }
        return list
    }

    /**
     * Makes a new Extention for each entry, holding the same key and value. Changes to the
     * returned objects therefore do not reach the source entries. A null input yields an empty
     * list.
     */
    private fun copyExtensions(extensions: ArrayList<Extention>?): ArrayList<Extention> {
        if (ASMUtils.getInterface("cdf32a4bd88c0875c2d8b6620155c1db", 5) != null) {
            return ASMUtils.getInterface("cdf32a4bd88c0875c2d8b6620155c1db", 5)
                .accessFunc(5, arrayOf<Any?>(extensions), this) as ArrayList<Extention>
        }
        val list = ArrayList<Extention>()
        if (extensions == null) return list
        for (ext in extensions) {
            // Only key and value are carried over to the new Extention. Any other state of the
            // source entry is not copied.
            val copy = Extention(); copy.key = ext.key; copy.value = ext.value
            list.add(copy)
        }
        return list
    }
}
