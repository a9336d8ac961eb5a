/*
 * Checks the mapping of a floating banner into the model handed to Flutter: each banner's main
 * title, the coupons held in its coupon flow together with their deductions, and its extensions.
 * Every list holds one element, so each is read at index 0. The last assertion shows that the
 * extension reaches the model as a new object with the same value, not as the source instance.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import ctrip.android.hotel.contract.model.Extention;
import ctrip.android.hotel.contract.model.HotelBannerEntity;
import ctrip.android.hotel.contract.model.HotelBannerFloating;
import ctrip.android.hotel.contract.model.HotelCouponEntity;
import ctrip.android.hotel.contract.model.HotelDeductionEntity;
import ctrip.android.hotel.detail.flutter.contract.HotelCouponEntityViewModel;
import ctrip.android.hotel.detail.flutter.contract.HotelDetailBannerEntityModel;
import ctrip.android.hotel.detail.flutter.contract.HotelDetailBannerFloatingModel;

/** The floating banner of the detail page reaches Flutter with its coupons and a copy of its extensions. */
public class BannerFloatingMapperTest {
    @Test
    public void bannerCouponsDeductionsAndExtensionsAreMapped() {
        HotelDeductionEntity deduction = new HotelDeductionEntity();
        deduction.deductionAmountText = "减50";
        deduction.deductionType = 1;
        HotelCouponEntity coupon = new HotelCouponEntity();
        coupon.couponName = "新客券";
        coupon.deductionList.add(deduction);
        Extention ext = new Extention();
        ext.key = "k";
        ext.value = "v";
        HotelBannerEntity banner = new HotelBannerEntity();
        banner.mainTitle = "领券";
        // Coupons sit inside the banner's coupon flow, and the mapped entity exposes them as its
        // own flat coupon list.
        banner.hotelCouponsFlow.hotelCouponList.add(coupon);
        banner.extensions.add(ext);
        HotelBannerFloating floating = new HotelBannerFloating();
        floating.hotelBannerEntities.add(banner);

        HotelDetailBannerFloatingModel model = BannerFloatingMapper.INSTANCE.mapFloating(floating);

        HotelDetailBannerEntityModel entity = model.getDetailBannerEntity().get(0);
        assertEquals("领券", entity.getMainTitle());
        HotelCouponEntityViewModel couponModel = entity.getHotelCouponList().get(0);
        assertEquals("新客券", couponModel.getCouponName());
        assertEquals("减50", couponModel.getDeductionList().get(0).getDeductionAmountText());
        assertEquals("v", entity.getExtensions().get(0).value);
        // The mapper builds a new Extention rather than reusing the source object, so a change to
        // one does not reach the other.
        assertNotSame(ext, entity.getExtensions().get(0));
    }
}
