package ctrip.android.hotel.detail.view.room2;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.viewholder.TextViewRecycler;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRoomAdapter extends BaseAdapter {
    protected Context context;
    protected Fragment fragment;
    public HotelDetailWrapper detailWrapper;
    public boolean clickableFlag;
    protected List<HotelRoomInfoWrapper> roomInfoList = new ArrayList<>();
    public boolean useExtraRoomInfo = false;
    final TextAppearanceSpan baseSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906691015);
    /**
     * These flags are static, so changing one affects every adapter instance and the static
     * helpers below.
     */
    public static boolean enableTaxSwitch = false;
    public static boolean forceShowDiscount = false;
    public static boolean forceTaxLabel = false;
    public static String emptyText = "";
    public static int displayMode;
    public TextViewRecycler textRecycler;
    public boolean allowSelect;
    protected boolean discountLabelRemoved;
    private final View.OnClickListener tagClickListener;

    private final class RoomClickListener implements View.OnClickListener {
        private HotelRoomInfoWrapper roomInfo;

        public RoomClickListener(HotelRoomInfoWrapper hotelRoomInfoWrapper) {
            this.roomInfo = hotelRoomInfoWrapper;
        }

        @Override
        public void onClick(View view) {
            // When a replacement is registered for this method index, it takes the call and the
            // body below is skipped. The same guard opens every method here, each with its own
            // index.
            if (ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1) != null) {
                ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1).accessFunc(1, new Object[]{view}, this);
            } else if (this.roomInfo != null && view != null && BaseRoomAdapter.this.defaultClickListener != null) {
                view.setTag(this.roomInfo);
                BaseRoomAdapter.this.defaultClickListener.onClick(view);
            }
        }
    }

    private void bindCouponPriceView(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 110) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 110).accessFunc(110, new Object[]{view, hotelRoomInfoWrapper}, this);
        } else if (view != null && hotelRoomInfoWrapper != null) {
            // This method and bindAlternatePriceView each show one of these two containers and
            // hide the other, so a recycled row never shows both.
            HotelUtils.setViewVisiblity(view.findViewById(1007026626), false);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(1007026625);
            // The container is emptied before inflating so that rebinding a recycled row does not
            // stack a second copy of the layout.
            linearLayout.removeAllViews();
            View inflate = LayoutInflater.from(this.context).inflate(1006829703, linearLayout, true);
            HotelUtils.setViewVisiblity(inflate, true);
            if (HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(this.detailWrapper.getHotelCityId()))) {
                z = true;
            } else {
                z = false;
            }
            View findViewById = view.findViewById(1007026354);
            TextView textView = (TextView) view.findViewById(1007026641);
            TextView textView2 = (TextView) view.findViewById(1007026643);
            TextView textView3 = (TextView) view.findViewById(1007026640);
            ImageView imageView = (ImageView) view.findViewById(1007026642);
            ImageView imageView2 = (ImageView) view.findViewById(1007026631);
            view.findViewById(1007026623);
            View findViewById3 = view.findViewById(1007026646);
            // All four views are needed. If any is missing, only the freshly inflated layout is
            // left and nothing else is bound.
            if (findViewById != null && textView != null && textView2 != null && textView3 != null) {
                // Reset to hidden first, because rows are recycled. The steps below only turn
                // views on.
                HotelUtils.setViewVisiblity(findViewById, false);
                HotelUtils.setViewVisiblity(textView2, false);
                HotelUtils.setViewVisiblity(textView3, false);
                HotelUtils.setViewVisiblity(imageView, false);
                // Prices and labels come from the extra room info when hasExtraRoomInfo allows it.
                // Click tags still carry the outer wrapper.
                HotelRoomInfoWrapper extraRoomInfoWrapper = hasExtraRoomInfo(hotelRoomInfoWrapper, this.useExtraRoomInfo) ? hotelRoomInfoWrapper.getExtraRoomInfoWrapper() : hotelRoomInfoWrapper;
                // The tax-inclusive flag is on only with enableTaxSwitch and one of: a total-price
                // hotel for the city, an overseas hotel, or forceTaxLabel.
                if (enableTaxSwitch && (z || this.detailWrapper.isOverseaHotel() || forceTaxLabel)) {
                    z3 = true;
                } else {
                    z3 = false;
                }
                HotelRoomCouponRefunds discountTotalValueRefundModel = extraRoomInfoWrapper.getDiscountTotalValueRefundModel(z3);
                HotelRoomCouponRefunds refundTotalValueRefundModel = extraRoomInfoWrapper.getRefundTotalValueRefundModel(z3);
                HotelRoomCouponRefunds priceFreeRoomModel = extraRoomInfoWrapper.getPriceFreeRoomModel(z3);
                HotelRoomCouponRefunds taxRefundModel = extraRoomInfoWrapper.getTaxRefundModel(z3);
                if (taxRefundModel != null && HotelUtils.isForceLoginVersionB()) {
                    // This overwrites the model's description before it can serve as the fallback
                    // tax label below.
                    taxRefundModel.description = "需另付税/费";
                }
                HotelRoomCouponRefunds taxExtraInfoTypeFirstModel = extraRoomInfoWrapper.getTaxExtraInfoTypeFirstModel(z3);
                // The first-type tax info wins, and the tax refund model is the fallback.
                HotelRoomCouponRefunds hotelRoomCouponRefunds = taxExtraInfoTypeFirstModel == null ? taxRefundModel : taxExtraInfoTypeFirstModel;
                boolean z5 = !extraRoomInfoWrapper.isGeneralBookable();
                // With both discount and refund, discount goes to textView and refund to
                // textView2. With only one, it goes to textView. z2 records that a label was bound
                // even when discountLabelRemoved keeps it hidden.
                if (discountTotalValueRefundModel == null || refundTotalValueRefundModel == null) {
                    if (discountTotalValueRefundModel != null) {
                        HotelDetailViewUtils.setRefundStyle(textView, discountTotalValueRefundModel, z5, false, this.detailWrapper.isOverseaHotel());
                        HotelUtils.setViewVisiblity(findViewById, !this.discountLabelRemoved);
                        HotelUtils.setViewVisiblity(imageView, !this.discountLabelRemoved);
                        z2 = true;
                    } else if (refundTotalValueRefundModel != null) {
                        HotelDetailViewUtils.setRefundStyle(textView, refundTotalValueRefundModel, z5, false, this.detailWrapper.isOverseaHotel());
                        HotelUtils.setViewVisiblity(findViewById, !this.discountLabelRemoved);
                        HotelUtils.setViewVisiblity(imageView, !this.discountLabelRemoved);
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                } else {
                    HotelDetailViewUtils.setRefundStyle(textView, discountTotalValueRefundModel, z5, false, this.detailWrapper.isOverseaHotel());
                    HotelDetailViewUtils.setRefundStyle(textView2, refundTotalValueRefundModel, z5, false, this.detailWrapper.isOverseaHotel());
                    HotelUtils.setViewVisiblity(findViewById, !this.discountLabelRemoved);
                    HotelUtils.setViewVisiblity(textView2, !this.discountLabelRemoved);
                    HotelUtils.setViewVisiblity(imageView, !this.discountLabelRemoved);
                    z2 = true;
                }
                if (hotelRoomCouponRefunds != null) {
                    if (this.clickableFlag) {
                        // A null or empty description is passed on as "".
                        HotelUtils.setStyleForFlagShipTax(textView3, StringUtil.emptyOrNull(hotelRoomCouponRefunds.description) ? "" : hotelRoomCouponRefunds.description, z5);
                        z4 = true;
                    } else {
                        HotelDetailViewUtils.setRefundStyle(textView3, hotelRoomCouponRefunds, z5, false, this.detailWrapper.isOverseaHotel());
                        textView3.setTextSize(10.0f);
                        z4 = true;
                    }
                    HotelUtils.setViewVisiblity(textView3, true);
                    HotelUtils.setViewVisiblity(imageView2, false);
                    // z4 stays true only when the discount icon is hidden while a label was bound,
                    // or when a free-room model exists. Otherwise the tag view at the next step is
                    // hidden.
                    if (!((imageView == null || imageView.getVisibility() == 0 || !z2) ? false : z4) && priceFreeRoomModel == null) {
                        z4 = false;
                    }
                    HotelUtils.setViewVisiblity(findViewById3, z4);
                    // The inner click target is wired only while its parent is visible, the room
                    // is bookable and the cart is off.
                    if (findViewById3 != null && findViewById3.getVisibility() == 0 && extraRoomInfoWrapper.isGeneralBookable() && !isCartEnabled()) {
                        View findViewById4 = view.findViewById(1007026645);
                        if (findViewById4 != null) {
                            findViewById4.setTag(hotelRoomInfoWrapper);
                            findViewById4.setOnClickListener(this.tagClickListener);
                        }
                    }
                }
                // Labels become clickable only for a bookable room with a bound, non-removed label
                // and the cart off. Each tag is the outer wrapper, which the listener receives.
                if (z2 && extraRoomInfoWrapper.isGeneralBookable() && !this.discountLabelRemoved && !isCartEnabled()) {
                    findViewById.setTag(hotelRoomInfoWrapper);
                    findViewById.setOnClickListener(this.tagClickListener);
                    if (imageView != null && imageView.getVisibility() == 0) {
                        imageView.setTag(hotelRoomInfoWrapper);
                        imageView.setOnClickListener(this.tagClickListener);
                    }
                    if (textView.getVisibility() == 0) {
                        textView.setTag(hotelRoomInfoWrapper);
                        textView.setOnClickListener(this.tagClickListener);
                    }
                    if (textView2.getVisibility() == 0) {
                        textView2.setTag(hotelRoomInfoWrapper);
                        textView2.setOnClickListener(this.tagClickListener);
                    }
                }
                // The refreshing style is applied after the content, so it overrides the styles
                // set above.
                if (isPriceRefreshing(hotelRoomInfoWrapper)) {
                    applyTagStyle(textView);
                    applyTagStyle(textView2);
                    applyTagStyle(textView3);
                }
                // These overrides run last, so they win over any visibility set earlier in this
                // method.
                if (isCartEnabled()) {
                    HotelUtils.setViewVisiblity(findViewById, false);
                }
                if (HotelUtils.isForceLoginVersionB()) {
                    HotelUtils.setViewVisiblity(findViewById3, false);
                }
            }
        }
    }

    private void bindAlternatePriceView(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        boolean z;
        boolean z2;
        boolean z3;
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 111) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 111).accessFunc(111, new Object[]{view, hotelRoomInfoWrapper}, this);
        } else if (view != null && hotelRoomInfoWrapper != null) {
            View findViewById = view.findViewById(1007026626);
            // Shows this container and hides the coupon container used by bindCouponPriceView.
            HotelUtils.setViewVisiblity(findViewById, true);
            HotelUtils.setViewVisiblity(view.findViewById(1007026625), false);
            if (HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(this.detailWrapper.getHotelCityId()))) {
                z = true;
            } else {
                z = false;
            }
            View findViewById2 = view.findViewById(1007026635);
            TextView textView = (TextView) view.findViewById(1007026636);
            TextView textView2 = (TextView) view.findViewById(1007026638);
            TextView textView3 = (TextView) view.findViewById(1007026634);
            ImageView imageView = (ImageView) view.findViewById(906560554);
            ImageView imageView2 = (ImageView) view.findViewById(906560551);
            if (findViewById2 != null && textView != null && textView2 != null && textView3 != null) {
                // imageView is not reset here. It keeps its old state when neither branch of the
                // icon selection below applies.
                HotelUtils.setViewVisiblity(findViewById2, false);
                HotelUtils.setViewVisiblity(textView, false);
                HotelUtils.setViewVisiblity(textView3, false);
                HotelUtils.setViewVisiblity(imageView2, false);
                HotelRoomInfoWrapper extraRoomInfoWrapper = hasExtraRoomInfo(hotelRoomInfoWrapper, this.useExtraRoomInfo) ? hotelRoomInfoWrapper.getExtraRoomInfoWrapper() : hotelRoomInfoWrapper;
                if (enableTaxSwitch && (z || this.detailWrapper.isOverseaHotel() || forceTaxLabel)) {
                    z3 = true;
                } else {
                    z3 = false;
                }
                HotelRoomCouponRefunds discountTotalValueRefundModel = extraRoomInfoWrapper.getDiscountTotalValueRefundModel(z3);
                HotelRoomCouponRefunds refundTotalValueRefundModel = extraRoomInfoWrapper.getRefundTotalValueRefundModel(z3);
                HotelRoomCouponRefunds priceFreeRoomModel = extraRoomInfoWrapper.getPriceFreeRoomModel(z3);
                HotelRoomCouponRefunds taxRefundModel = extraRoomInfoWrapper.getTaxRefundModel(z3);
                HotelRoomCouponRefunds taxExtraInfoTypeFirstModel = extraRoomInfoWrapper.getTaxExtraInfoTypeFirstModel(z3);
                HotelRoomCouponRefunds hotelRoomCouponRefunds = taxExtraInfoTypeFirstModel == null ? taxRefundModel : taxExtraInfoTypeFirstModel;
                boolean z5 = !extraRoomInfoWrapper.isGeneralBookable();
                if (discountTotalValueRefundModel == null || refundTotalValueRefundModel == null) {
                    if (discountTotalValueRefundModel != null) {
                        // With only one of discount or refund, it goes to textView2. With both,
                        // discount goes to textView and refund to textView2.
                        HotelDetailViewUtils.setRefundStyle(textView2, discountTotalValueRefundModel, z5, false, this.detailWrapper.isOverseaHotel());
                        HotelUtils.setViewVisiblity(findViewById2, true);
                        z2 = true;
                    } else if (refundTotalValueRefundModel != null) {
                        HotelDetailViewUtils.setRefundStyle(textView2, refundTotalValueRefundModel, z5, false, this.detailWrapper.isOverseaHotel());
                        HotelUtils.setViewVisiblity(findViewById2, true);
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                } else {
                    HotelDetailViewUtils.setRefundStyle(textView, discountTotalValueRefundModel, z5, false, this.detailWrapper.isOverseaHotel());
                    HotelDetailViewUtils.setRefundStyle(textView2, refundTotalValueRefundModel, z5, false, this.detailWrapper.isOverseaHotel());
                    z2 = true;
                    HotelUtils.setViewVisiblity(textView, true);
                    HotelUtils.setViewVisiblity(findViewById2, true);
                }
                if (hotelRoomCouponRefunds != null) {
                    if (this.clickableFlag) {
                        HotelUtils.setStyleForFlagShipTax(textView3, StringUtil.emptyOrNull(hotelRoomCouponRefunds.description) ? "" : hotelRoomCouponRefunds.description, z5);
                    } else {
                        textView3.setText(hotelRoomCouponRefunds.description);
                        // setTextAppearance runs after the grey color, so a color defined in that
                        // style replaces the grey for unbookable rooms.
                        textView3.setTextColor(Color.parseColor("#333333"));
                        if (z5) {
                            textView3.setTextAppearance(textView3.getContext(), 906690857);
                        }
                    }
                    HotelUtils.setViewVisiblity(textView3, true);
                }
                boolean hasExtraTaxInfo = hasExtraTaxInfo(z, extraRoomInfoWrapper, findViewById.getContext());
                // Icon choice: tax info with a label gives imageView, tax info alone gives
                // imageView2, and a label alone gives imageView. With neither, both stay as they
                // were.
                if (hasExtraTaxInfo && z2) {
                    imageView2.setVisibility(8);
                    imageView.setVisibility(0);
                } else if (hasExtraTaxInfo) {
                    imageView2.setVisibility(0);
                    imageView.setVisibility(8);
                } else if (z2) {
                    imageView2.setVisibility(8);
                    imageView.setVisibility(0);
                }
                // Without a tax description, a free-room model hides both icons, shows the
                // free-room icon and makes the whole row clickable with the wrapper as its tag.
                if (hotelRoomCouponRefunds == null || StringUtil.emptyOrNull(hotelRoomCouponRefunds.description)) {
                    if (priceFreeRoomModel != null) {
                        imageView2.setVisibility(8);
                        imageView.setVisibility(8);
                        view.findViewById(1007026631).setVisibility(0);
                        view.setTag(hotelRoomInfoWrapper);
                        view.setOnClickListener(this.tagClickListener);
                    }
                }
                // The cart mode hides the icons and labels regardless of the choices above.
                if (isCartEnabled()) {
                    HotelUtils.setViewVisiblity(imageView2, false);
                    HotelUtils.setViewVisiblity(imageView, false);
                    HotelUtils.setViewVisiblity(textView, false);
                    HotelUtils.setViewVisiblity(textView2, false);
                }
                if (extraRoomInfoWrapper.isGeneralBookable() && !isCartEnabled()) {
                    findViewById.setTag(hotelRoomInfoWrapper);
                    findViewById.setOnClickListener(this.tagClickListener);
                }
                // The background is cleared when not refreshing, so a recycled row does not keep
                // the refreshing style.
                if (isPriceRefreshing(hotelRoomInfoWrapper)) {
                    applyTagStyle(textView);
                    applyTagStyle(textView2);
                    applyTagStyle(textView3);
                } else {
                    clearBackground(textView3);
                }
            }
        }
    }

    /** Whether the room has discount or tax details to show in the price dialog. */
    public static boolean hasExtraTaxInfo(boolean z, HotelRoomInfoWrapper hotelRoomInfoWrapper, Context context) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 112) != null) {
            return ((Boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 112).accessFunc(112, new Object[]{new Byte(z ? (byte) 1 : 0), hotelRoomInfoWrapper, context}, (Object) null)).booleanValue();
        }
        // This flag uses forceShowDiscount, not the overseas check used by the bind methods.
        // getTaxFeeAddInDisplayPrice must not return null, since its length is read.
        ArrayList discountListShowOnDialog = hotelRoomInfoWrapper.getDiscountListShowOnDialog(enableTaxSwitch && (z || forceShowDiscount || forceTaxLabel));
        HotelRoomCouponRefunds taxExtraInfoTypeThirdModel = hotelRoomInfoWrapper.getTaxExtraInfoTypeThirdModel(enableTaxSwitch && (z || forceShowDiscount || forceTaxLabel));
        String taxDescBelowPrice = hotelRoomInfoWrapper.getTaxDescBelowPrice();
        CharSequence taxFeeAddInDisplayPrice = hotelRoomInfoWrapper.getTaxFeeAddInDisplayPrice(context);
        // The result is false only when all four sources are empty.
        if (discountListShowOnDialog.size() <= 0 && taxExtraInfoTypeThirdModel == null && taxFeeAddInDisplayPrice.length() <= 0 && StringUtil.emptyOrNull(taxDescBelowPrice)) {
            return false;
        }
        return true;
    }

    private CharSequence buildPricePrefix(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 113) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 113).accessFunc(113, new Object[]{context, hotelRoomInfoWrapper}, this);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        // The flag computed here matches the one in the bind methods, and z is reused to hold it.
        Boolean valueOf = Boolean.valueOf(HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(this.detailWrapper.getHotelCityId())));
        boolean z = enableTaxSwitch;
        if (z && (valueOf.booleanValue() || this.detailWrapper.isOverseaHotel() || forceTaxLabel)) {
            z = true;
        } else {
            z = false;
        }
        String pricePrefixTextRefundModel = hotelRoomInfoWrapper.getPricePrefixTextRefundModel(Boolean.valueOf(z), true);
        // An empty prefix returns an empty builder with no span.
        if (StringUtil.isEmpty(pricePrefixTextRefundModel)) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.append(pricePrefixTextRefundModel);
        // Unbookable rooms use a different text appearance
        int styleResId = !hotelRoomInfoWrapper.isGeneralBookable() ? 906690882 : 906690881;
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the start takes the style,
        // text appended at the end does not.
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context, styleResId), 0, spannableStringBuilder.length(), 17);
        return spannableStringBuilder;
    }

    public static CharSequence buildOriginalPrice(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper, boolean z, boolean z2) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 116) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 116).accessFunc(116, new Object[]{context, hotelRoomInfoWrapper, new Byte(z ? (byte) 1 : 0), new Byte(z2 ? (byte) 1 : 0)}, (Object) null);
        }
        // Only enableTaxSwitch is passed here, not the combined tax flag. Without a model the
        // result is "".
        HotelRoomCouponRefunds originalPriceInfoModel = hotelRoomInfoWrapper.getOriginalPriceInfoModel(enableTaxSwitch);
        if (originalPriceInfoModel == null) {
            return "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, pickStyleResIdStatic(z));
        spannableStringBuilder.append(HotelUtil.getFormatCurrency(hotelRoomInfoWrapper.getCurrency()));
        spannableStringBuilder.setSpan(textAppearanceSpan, 0, spannableStringBuilder.length(), 17);
        // Currency and amount get separate spans. A one-character currency with amount "520" gives
        // spans [0,1) and [1,4).
        int length = spannableStringBuilder.length();
        TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(context, pickTextStyleRes(z, z2));
        spannableStringBuilder.append(originalPriceInfoModel.amount.getPriceValueForDisplay());
        spannableStringBuilder.setSpan(textAppearanceSpan2, length, spannableStringBuilder.length(), 17);
        return spannableStringBuilder;
    }

    private CharSequence buildVeilDiscountText(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 117) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 117).accessFunc(117, new Object[]{context, hotelRoomInfoWrapper}, this);
        }
        HotelRoomCouponRefunds veilDiscountInfoModel = hotelRoomInfoWrapper.getVeilDiscountInfoModel(enableTaxSwitch);
        // A missing model and an empty description both give "", so callers can append the result
        // unconditionally.
        if (veilDiscountInfoModel == null || StringUtil.emptyOrNull(veilDiscountInfoModel.description)) {
            return "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        boolean unbookable = !hotelRoomInfoWrapper.isGeneralBookable();
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, pickStyleResId(unbookable));
        spannableStringBuilder.append(veilDiscountInfoModel.description);
        spannableStringBuilder.setSpan(textAppearanceSpan, 0, spannableStringBuilder.length(), 17);
        return spannableStringBuilder;
    }

    protected CharSequence buildRoomPriceText(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        boolean z;
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 121) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 121).accessFunc(121, new Object[]{context, hotelRoomInfoWrapper}, this);
        }
        // This flag checks forceShowDiscount and not the overseas state, unlike the bind methods.
        if (!HotelUtils.getHMTHotelLookTotalPriceSwitch() || !HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(this.detailWrapper.getHotelCityId()))) {
            z = false;
        } else {
            z = true;
        }
        // Both paths read the same sub-room price. The total path also adds the long-rent suffix
        // or the nights tip.
        if (enableTaxSwitch && (z || forceShowDiscount || forceTaxLabel)) {
            return buildSubRoomPrice(context, hotelRoomInfoWrapper);
        }
        return buildTotalPriceText(context, hotelRoomInfoWrapper);
    }

    private CharSequence buildSubRoomPrice(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 123) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 123).accessFunc(123, new Object[]{context, hotelRoomInfoWrapper}, this);
        }
        // The currency and value are styled only by buildPriceWithCurrency. No prefix or tip is
        // added.
        HotelRoomPriceUtil.RoomPriceUIModel subRoomPrice = HotelRoomPriceUtil.getSubRoomPrice(hotelRoomInfoWrapper, enableTaxSwitch);
        CharSequence charSequence = subRoomPrice.currency;
        CharSequence charSequence2 = subRoomPrice.value;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        spannableStringBuilder.append(buildPriceWithCurrency(context, charSequence, charSequence2, hotelRoomInfoWrapper));
        return spannableStringBuilder;
    }

    private CharSequence buildTotalPriceText(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 124) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 124).accessFunc(124, new Object[]{context, hotelRoomInfoWrapper}, this);
        }
        HotelRoomPriceUtil.RoomPriceUIModel subRoomPrice = HotelRoomPriceUtil.getSubRoomPrice(hotelRoomInfoWrapper, enableTaxSwitch);
        CharSequence charSequence = subRoomPrice.currency;
        CharSequence charSequence2 = subRoomPrice.value;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        // Long-rent prices are shown per day
        if (this.detailWrapper.isLongRent() || hotelRoomInfoWrapper.isShowLongRentTotalPrice) {
            spannableStringBuilder.append(charSequence).append(charSequence2).append("/日");
            return spannableStringBuilder;
        }
        // The tip is appended before the price, so it precedes it in the output.
        appendNightsTip(context, hotelRoomInfoWrapper, spannableStringBuilder);
        spannableStringBuilder.append(buildPriceWithCurrency(context, charSequence, charSequence2, hotelRoomInfoWrapper));
        return spannableStringBuilder;
    }

    public static CharSequence buildPricePrefixText(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 115) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 115).accessFunc(115, new Object[]{context, hotelRoomInfoWrapper}, (Object) null);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        // Unlike buildPricePrefix, this passes enableTaxSwitch alone and false as the second
        // argument.
        spannableStringBuilder.append(hotelRoomInfoWrapper != null ? hotelRoomInfoWrapper.getPricePrefixTextRefundModel(enableTaxSwitch, false) : "");
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context, !hotelRoomInfoWrapper.isGeneralBookable() ? 906690961 : 906690802), 0, spannableStringBuilder.length(), 17);
        return spannableStringBuilder;
    }

    /**
     * Callbacks for taps on a room row and on a room's tag label. The String carries extra context
     * from the caller.
     */
    public interface RoomActionListener {
        void onItemClick(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper, String str);

        void onRoomTagClick(HotelRoomInfoWrapper hotelRoomInfoWrapper, String str);
    }

    /**
     * Callbacks for room selection. onRoomStateChanged reports the new boolean state for the room.
     */
    public interface RoomSelectListener {
        void onRoomSelected(HotelRoomInfoWrapper hotelRoomInfoWrapper);

        void onRoomStateChanged(HotelRoomInfoWrapper hotelRoomInfoWrapper, boolean z);
    }
}
