/*
 * Builds the coupon view model for the hotel detail banner from the first entry of the wrapper's
 * banner list. buildCouponInfo checks the input and hands that banner's floating data to
 * fillCouponInfo. fillCouponInfo finds the coupon entity and fills the coupon list, button text
 * and icon, and asks buildCouponTip for the new-user tip. Each method first asks ASMUtils for an
 * interface under one shared key and its own index (1, 2 or 3). When that interface is present,
 * the call goes to it and the local logic is skipped.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.banner

import android.text.TextUtils

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.contract.model.HotelCouponsFlowEntity
import ctrip.android.hotel.contract.model.HotelDetailBannerFloating
import ctrip.android.hotel.contract.model.HotelDetailBannerModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailCouponInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelNewUserCouponTipViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.ab.HotelABT
import ctrip.android.hotel.framework.ab.HotelABTMapping
import ctrip.android.hotel.view.common.tools.HotelUtils

import java.util.Locale

/**
 * 酒店详情页优惠券信息构建。
 */
object CouponInfoBuilder {

    /**
     * Returns an empty model, never null, when the wrapper is null, the banner list is null or
     * empty, or the first banner is null.
     */
    fun buildCouponInfo(wrapper: HotelDetailWrapper?): HotelDetailCouponInfoViewModel {
        // 热修复补丁入口：存在补丁时交由补丁处理
        if (ASMUtils.getInterface("0a728e25ac32cc3bb69c01b39442f64e", 1) != null) {
            return ASMUtils.getInterface("0a728e25ac32cc3bb69c01b39442f64e", 1)
                .accessFunc(1, arrayOf<Any?>(wrapper), this) as HotelDetailCouponInfoViewModel
        }

        val model = HotelDetailCouponInfoViewModel()
        val bannerList: ArrayList<HotelDetailBannerModel>? = wrapper?.getNewHotelDetailBannerData()
        // bannerList comes from a safe call, so it is already null whenever wrapper is null.
        if (wrapper == null || bannerList == null || bannerList.isEmpty()) return model

        val bannerModel: HotelDetailBannerModel? = bannerList[0]
        if (bannerModel == null) return model
        // Uppercasing with the default locale makes the match case-insensitive. A null bannerType
        // never equals COUPON_ONLY, so it takes the first branch.
        val bannerType = bannerModel.bannerType?.uppercase(Locale.getDefault())
        // Only a banner that is not COUPON_ONLY also gets the whole banner list converted into
        // detailBannerModelsList. A COUPON_ONLY banner gets only the coupon fields.
        if ("COUPON_ONLY" != bannerType) {
            fillCouponInfo(model, bannerModel.detailBannerFloating, wrapper.getHotelDataType())
            model.detailBannerModelsList = HotelDetailCouponInfoMapper.convertBannerModels(bannerList)
        } else {
            fillCouponInfo(model, bannerModel.detailBannerFloating, wrapper.getHotelDataType())
        }
        return model
    }

    private fun fillCouponInfo(
        model: HotelDetailCouponInfoViewModel,
        floating: HotelDetailBannerFloating?,
        hotelDataType: Int,
    ) {
        if (ASMUtils.getInterface("0a728e25ac32cc3bb69c01b39442f64e", 2) != null) {
            ASMUtils.getInterface("0a728e25ac32cc3bb69c01b39442f64e", 2)
                .accessFunc(2, arrayOf<Any?>(model, floating, hotelDataType), this)
            return
        }

        val entities = floating?.detailBannerEntity
        // A null or empty entity list leaves the model with its default values.
        if (entities == null || entities.size <= 0) return

        // Each COUPON entity overwrites the same four fields, so when several entities match, the
        // last one wins.
        for (entity in entities) {
            if (entity == null) continue
            if ("COUPON" == entity.type?.uppercase(Locale.getDefault())) {
                model.hotelCouponList =
                    HotelDetailCouponInfoMapper.convertCouponList(entity.hotelCouponsFlow)
                model.btnText = entity.hotelCouponsFlow?.btnText
                model.receiveCouponIcon =
                    entity.hotelCouponsFlow?.receiveCouponIcon
                model.couponTipViewModel =
                    buildCouponTip(entity.hotelCouponsFlow, hotelDataType)
            }
        }
    }

    private fun buildCouponTip(
        entity: HotelCouponsFlowEntity?,
        hotelDataType: Int,
    ): HotelNewUserCouponTipViewModel {
        if (ASMUtils.getInterface("0a728e25ac32cc3bb69c01b39442f64e", 3) != null) {
            return ASMUtils.getInterface("0a728e25ac32cc3bb69c01b39442f64e", 3)
                .accessFunc(3, arrayOf<Any?>(entity, hotelDataType), this) as HotelNewUserCouponTipViewModel
        }

        val tipModel = HotelNewUserCouponTipViewModel()
        // A missing flow or tip info yields a tip model with only its default values.
        if (entity == null || entity.couponTipInfo == null) return tipModel

        val toastText: CharSequence = entity.couponTipInfo.toastDesc
        if (TextUtils.isEmpty(toastText)) return tipModel

        // The !! throws if the key is absent from HotelABTMapping.map, and the cast throws if the
        // stored value is not a HotelABT.
        val abt = HotelABTMapping.map["210129_HTL_llwyd"]!! as HotelABT
        // Status 1 is set only in group B, and only while HotelUtils reports that the new-user tip
        // has not been shown. Otherwise the status keeps its default, but the text fields below
        // are still filled.
        if (abt.isHitB() && !HotelUtils.hasShowNewUserCouponTip() &&
            !TextUtils.isEmpty(toastText)
        ) {
            tipModel.setStatus(1)
        }
        if (TextUtils.isEmpty(toastText)) return tipModel

        tipModel.setNomalText(entity.couponTipInfo.toastDesc)
        // Only an exact, case-sensitive "Receive" selects the receive-prompt label. Any other
        // value, including null, selects the use-prompt label.
        tipModel.setCouponTipType(
            if ("Receive" == entity.couponTipInfo.couponType) "详情页领券提示"
            else "详情页使用提示"
        )
        // 以 "|" 分隔普通文案与高亮文案
        val parts = toastText.split("|")
        // Example: "Save 10|today" gives normal text "Save 10" and highlight "today", replacing
        // the full text set above. Without a "|", the whole text stays as normal text and no
        // highlight is set. Any parts after the second are ignored.
        if (parts.size > 1) {
            tipModel.setNomalText(parts[0])
            tipModel.setHighLightText(parts[1])
        }
        tipModel.setGifUrl(entity.couponTipInfo.toastIcon)
        tipModel.setHotelDataType(hotelDataType)
        return tipModel
    }
}
