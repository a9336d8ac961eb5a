package ctrip.android.hotel.detail.view.room2;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.detail.view.roomitem.CommonRoomAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.viewholder.TextViewRecycler;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

public abstract class BaseRoomAdapter extends BaseAdapter {

    /**
     * Computed once when the class loads, from the screen width at that moment; rotation or a
     * later width change does not update it. adjustPriceLayout uses it as the row width budget for
     * HotelRoomItemAdapter instances.
     */
    private static int compactMaxWidth = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(190f);
    private static int detailMaxWidth = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(176f);

    public TextViewRecycler textRecycler;
    public boolean clickableFlag;
    public boolean allowSelect;
    public
    boolean hasLongRent;
    public HotelDetailWrapper detailWrapper;
    public boolean isDiscountShown;
    protected boolean discountLabelRemoved;
    /**
     * Built once per adapter from the application context, not from a view's context.
     */
    final TextAppearanceSpan baseSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(),
            906691015);
    private final View.OnClickListener tagClickListener;
    public static boolean forceShowDiscount;
    public static String emptyText = "";
    public static boolean enableTaxSwitch;
    public static boolean forceTaxLabel;
    public boolean useExtraRoomInfo = false;
    /**
     * Only applies to long-rent hotels or rooms flagged for a long-rent total. It puts the
     * original price with a per-day suffix in the total-price view, and empties and hides the
     * long-rent container.
     */
    private void bindLongRentTotalPrice(View priceLayout, HotelRoomInfoWrapper mData) {
        // When an override is registered for this method index, it handles the call and the rest
        // of the body is skipped. The same pattern opens every method below.
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 101) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 101)
                    .accessFunc(101, new Object[]{priceLayout, mData}, this);
            return;
        }
        if (priceLayout == null) {
            return;
        }
        if (detailWrapper.isLongRent() || mData.isShowLongRentTotalPrice) {
            TextView textView = (TextView) priceLayout.findViewById(906561415);

            if (textView == null) {
                return;
            }
            boolean isSoldOut = !mData.isGeneralBookable();
            boolean isOversea = detailWrapper != null && detailWrapper.isOverseaHotel();
            CharSequence desc = buildOriginalPrice(textView.getContext(), mData, isSoldOut, isOversea);

            if (TextUtils.isEmpty(desc)) {
                return;
            }

            // toString() drops any spans buildOriginalPrice attached, so only plain text reaches
            // the view.
            textView.setText(desc.toString() + "/日");
            // Unbookable rooms get grey text; bookable ones keep whatever colour the view already
            // has.
            if (!mData.isGeneralBookable()) {
                textView.setTextColor(Color.parseColor("#999999"));
            }
            HotelUtils.setViewVisiblity(textView, true);
            LinearLayout longRentContainer = (LinearLayout) priceLayout.findViewById(1007026621);
            if (longRentContainer != null) {
                longRentContainer.removeAllViews();
                HotelUtils.setViewVisiblity(longRentContainer, false);
            }
        }

    }

    private void bindLongRentSubtitle(View priceLayout, HotelRoomInfoWrapper mData) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 102) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 102)
                    .accessFunc(102, new Object[]{priceLayout, mData}, this);
            return;
        }
        if (detailWrapper.isLongRent() || mData.isShowLongRentTotalPrice) {
            if (priceLayout == null) {
                return;
            }

            TextView textView = (TextView) priceLayout.findViewById(906561414);

            if (textView == null) {
                return;
            }
            CharSequence desc = buildRoomPriceText(priceLayout.getContext(), mData);
            if (desc == null || StringUtil.emptyOrNull(desc.toString())) {
                return;
            }
            textView.setText(desc.toString());
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void bindBackAmount(View priceLayout, HotelRoomInfoWrapper mData) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 103) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 103)
                    .accessFunc(103, new Object[]{priceLayout, mData}, this);
            return;
        }
        if (priceLayout == null) {
            return;
        }
        TextView backAmount = (TextView) priceLayout.findViewById(1007026492);

        if (backAmount == null) {
            return;
        }

        // Hidden first, so every early return below leaves the view hidden.
        HotelUtils.setViewVisiblity(backAmount, false);

        if (!clickableFlag) {
            return;
        }

        if (mData == null) {
            return;
        }
        CharSequence s = mData.getBackAmountStrV2();
        if (TextUtils.isEmpty(s)) {
            return;
        }

        // The text appearance style depends on whether the room can be booked.
        int colorId = mData.isGeneralBookable() ? 906690981 : 906690982;
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        TextAppearanceSpan span = new TextAppearanceSpan(backAmount.getContext(), colorId);
        ssb.append(s);
        ssb.setSpan(span, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        backAmount.setText(ssb);
        HotelUtils.setViewVisiblity(backAmount, true);
    }

    private void bindPriceLabel(View priceLayout, HotelRoomInfoWrapper mData) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 104) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 104)
                    .accessFunc(104, new Object[]{priceLayout, mData}, this);
            return;
        }
        // Text comes from the extra-room wrapper when one applies, but the refreshing style below
        // is checked on the row's own data.
        HotelRoomInfoWrapper roomInfo = (hasExtraRoomInfo(mData, useExtraRoomInfo)) ? mData.getExtraRoomInfoWrapper() : mData;
        TextView textView = (TextView) priceLayout.findViewById(1007026624);
        HotelUtils.setViewVisiblity(textView, false);
        if (textView == null) {
            return;
        }

        CharSequence desc = buildPricePrefix(textView.getContext(), roomInfo);

        if (TextUtils.isEmpty(desc)) {
            return;
        }

        textView.setText(desc);
        HotelUtils.setViewVisiblity(textView, true);
        if (isPriceRefreshing(mData)) {
            applyTagStyle(textView);
        } else {
            clearBackground(textView);
        }
    }

    private void bindCouponLabels(View parent, View priceLayout, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 105) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 105)
                    .accessFunc(105, new Object[]{parent, priceLayout, hotelRoomInfoWrapper}, this);
            return;
        }
        if (priceLayout == null || hotelRoomInfoWrapper == null || detailWrapper == null) {
            return;
        }

        View couponLabelLayout = priceLayout.findViewById(1007026631);
        View couponContainer = parent.findViewById(1007026623);
        View divider = priceLayout.findViewById(1007026646);

        if (couponLabelLayout == null) {
            return;
        }

        HotelUtils.setViewVisiblity(couponLabelLayout, false);
        HotelUtils.setViewVisiblity(couponContainer, false);
        // Reset on every bind, so each return below leaves it false instead of keeping the value
        // from the previous row.
        discountLabelRemoved = false;
        Boolean isHMTHotelLookTotalPrice = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detailWrapper.getHotelCityId()));

        HotelRoomInfoWrapper hotelRoomInfoWrapper2 = hasExtraRoomInfo(hotelRoomInfoWrapper , useExtraRoomInfo) ? hotelRoomInfoWrapper.getExtraRoomInfoWrapper() : hotelRoomInfoWrapper;

        CharSequence priceText = buildPricePrefix(priceLayout.getContext(), hotelRoomInfoWrapper2);
        // Tax-inclusive refund models are used only when the tax switch is on and the hotel is HMT
        // with the total-price switch, overseas, or forced by forceTaxLabel.
        boolean hasTax = enableTaxSwitch
                && (isHMTHotelLookTotalPrice || detailWrapper.isOverseaHotel() || forceTaxLabel);
        HotelRoomCouponRefunds discountRefunds = hotelRoomInfoWrapper2.getDiscountTotalValueRefundModel(hasTax);
        HotelRoomCouponRefunds fanxianRefunds = hotelRoomInfoWrapper2.getRefundTotalValueRefundModel(hasTax);
        HotelRoomCouponRefunds priceFreeRefunds = hotelRoomInfoWrapper2.getPriceFreeRoomModel(hasTax);

        if (discountRefunds == null && fanxianRefunds == null && priceFreeRefunds == null) {
            return;
        }

        // Coupon labels appear only on non-clickable rows. bindBackAmount shows its text only on
        // clickable rows, so the two never show together.
        if (clickableFlag) {
            return;
        }

        discountLabelRemoved = HotelUtils.isDiscountLabelRemoveABTest(detailWrapper.isOverseaHotel());
        // The label area is shown only when the remove-discount-label test applies and the cart is
        // off. The tax-inclusive test combined with a price-free refund also suppresses it.
        if (discountLabelRemoved && !isCartEnabled() && !(detailWrapper != null && HotelUtils.isInPriceContainsTaxAbTestVD(detailWrapper.isOverseaHotel(), detailWrapper.getHotelCityId()) && priceFreeRefunds != null)) {
            HotelUtils.setViewVisiblity(divider, false);
            // With a price prefix the whole coupon container is shown; without one only the label
            // layout is shown.
            if (!StringUtil.isEmpty(priceText.toString())) {
                HotelUtils.setViewVisiblity(couponContainer, true);
            } else {
                HotelUtils.setViewVisiblity(couponLabelLayout, true);
            }
            // Click handling is attached only for bookable rooms. The tag carries the wrapper that
            // was passed in, not the extra-room one, so the listener sees the row's own data.
            if (hotelRoomInfoWrapper2.isGeneralBookable()) {
                priceLayout.setTag(hotelRoomInfoWrapper);
                priceLayout.setOnClickListener(tagClickListener);
                if (couponContainer != null && couponContainer.getVisibility() == View.VISIBLE) {
                    View arrowView = parent.findViewById(1007026622);
                    if (arrowView != null) {
                        arrowView.setTag(hotelRoomInfoWrapper);
                        arrowView.setOnClickListener(tagClickListener);
                    }
                }
            }
            // In force-login variant B the container and divider are hidden again, even if they
            // were just shown above.
            if (HotelUtils.isForceLoginVersionB()) {
                HotelUtils.setViewVisiblity(couponContainer, false);
                HotelUtils.setViewVisiblity(divider, false);
            }
        }
    }

    protected void bindDiscountText(View parent, View priceLayout, HotelRoomInfoWrapper mData) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 106) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 106)
                    .accessFunc(106, new Object[]{parent, priceLayout, mData}, this);
            return;
        }
        // The view must exist and be a TextView; any other view type leaves the discount text
        // untouched.
        if (priceLayout == null || !(priceLayout.findViewById(1007026632) instanceof TextView)) {
            return;
        }

        TextView textView = (TextView) priceLayout.findViewById(1007026632);
        if (textView == null || textView.getContext() == null) {
            return;
        }

        HotelRoomInfoWrapper roomInfo = (hasExtraRoomInfo(mData, useExtraRoomInfo)) ? mData.getExtraRoomInfoWrapper() : mData;
        HotelUtils.setViewVisiblity(textView, false);
        CharSequence desc = buildVeilDiscountText(textView.getContext(), roomInfo);
        if (TextUtils.isEmpty(desc)) {
            return;
        }

        textView.setText(desc);
        HotelUtils.setViewVisiblity(textView, true);
        if (isPriceRefreshing(mData)) {
            applyTagStyle(textView);
        } else {
            clearBackground(textView);
        }

        // The same text is copied to the second-line view, so adjustPriceLayout can swap to it
        // when the row overflows.
        TextView textView2 = (TextView) parent.findViewById(1007026648);
        if (textView2 != null) {
            textView2.setText(desc);
            if (isPriceRefreshing(mData)) {
                applyTagStyle(textView2);
            } else {
                clearBackground(textView2);
            }
        }
    }



    /**
     * Shows the original price with a divider line. Long-rent rows return here with the view
     * hidden, because bindLongRentTotalPrice shows that price instead.
     */
    protected void bindRefundText(View parent, View priceLayout, HotelRoomInfoWrapper mData) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 107) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 107)
                    .accessFunc(107, new Object[]{parent, priceLayout, mData}, this);
            return;
        }
        View anchorView = priceLayout.findViewById(1007026352);
        HotelUtils.setViewVisiblity(anchorView, false);
        if (anchorView == null) {
            return;
        }
        if (detailWrapper.isLongRent() || mData.isShowLongRentTotalPrice) {
            return;
        }
        TextView textView = (TextView) anchorView.findViewById(2131298046);
        View divider = anchorView.findViewById(906560857);
        if (textView == null || divider == null) {
            return;
        }
        HotelRoomInfoWrapper roomInfo = (hasExtraRoomInfo(mData, useExtraRoomInfo)) ? mData.getExtraRoomInfoWrapper() : mData;
        boolean isSoldOut = !roomInfo.isGeneralBookable();
        boolean isOversea = detailWrapper != null && detailWrapper.isOverseaHotel();
        CharSequence desc = buildOriginalPrice(textView.getContext(), roomInfo, isSoldOut, isOversea);
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        // The divider is light grey for sold-out rooms and dark otherwise, matching the text
        // colour below.
        if (isSoldOut) {
            divider.setBackgroundColor(Color.parseColor("#cccccc"));
        } else {
            divider.setBackgroundColor(Color.parseColor("#333333"));
        }
        textView.setText(desc);
        if (!roomInfo.isGeneralBookable()) {
            textView.setTextColor(Color.parseColor("#999999"));
        }
        HotelUtils.setViewVisiblity(anchorView, true);

        // While prices refresh, the divider is hidden and the text takes the tag style.
        if (isPriceRefreshing(mData)) {
            applyTagStyle(textView);
            HotelUtils.setViewVisiblity(divider, false);
        } else {
            clearBackground(textView);
            HotelUtils.setViewVisiblity(divider, true);
        }

        // Second-line copy of the original price, which adjustPriceLayout shows when the row
        // overflows.
        View priceVailBackview = parent.findViewById(1007026649);
        if (priceVailBackview == null) {
            return;
        }
        TextView vaildPrice = (TextView) parent.findViewById(1007026650);
        View vaildPriceLine = parent.findViewById(1007026651);
        if (vaildPriceLine != null){
            vaildPriceLine.setBackgroundColor(Color.parseColor(!isSoldOut ? "#333333" : "#cccccc"));
        }
        if (priceVailBackview != null) {
            vaildPrice.setText(desc);
            if (!roomInfo.isGeneralBookable()) {
                vaildPrice.setTextColor(Color.parseColor("#999999"));
            }
            if (isPriceRefreshing(mData)) {
                applyTagStyle(vaildPrice);
            } else {
                clearBackground(vaildPrice);
            }
        }
    }

    protected void bindPriceText(View priceLayout, HotelRoomInfoWrapper mData, int position) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 108) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 108)
                    .accessFunc(108, new Object[]{priceLayout, mData, new Integer(position)}, this);
            return;
        }
        TextView priceText = (TextView) priceLayout.findViewById(1007026353);
        if (priceText == null) {
            return;
        }

        CharSequence desc;
        HotelRoomInfoWrapper roomInfo = (hasExtraRoomInfo(mData, useExtraRoomInfo)) ? mData.getExtraRoomInfoWrapper() : mData;

        // The long-rent check here uses the extra-room wrapper's flag, while the other bind
        // methods check mData's.
        if (detailWrapper.isLongRent() || roomInfo.isShowLongRentTotalPrice) {
            // Builds "<days>日 ", then the currency, then the total price after discount including
            // tax, each with its own style. For example, 30 days gives "30日 " followed by the
            // currency and the total.
            SpannableStringBuilder ssb = new SpannableStringBuilder("");
            final Context context = priceLayout.getContext();
            int start = ssb.length();
            String str = roomInfo.getLocalPrice().totalDays + "日 ";
            TextAppearanceSpan span = new TextAppearanceSpan(context, 906690845);
            ssb.append(str);
            ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            start = ssb.length();
            ssb.append(HotelUtil.getFormatCurrency(roomInfo.getLocalPrice().currencyCode));
            span = new TextAppearanceSpan(context, 906690933);
            ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            start = ssb.length();
            ssb.append(roomInfo.getLocalPrice().totalPriceAfterDiscountIncludeTax.getPriceValueForDisplay());
            span = new TextAppearanceSpan(context, 906690926);
            ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            desc = ssb;

        } else {
            desc = buildRoomPriceText(priceLayout.getContext(), roomInfo);
        }

        priceText.setText(desc);

        if (isPriceRefreshing(mData)) {
            applyTagStyle(priceText);
        } else {
            clearBackground(priceText);
        }

    }

    /**
     * Decides whether the price row fits on one line. It measures the price, discount and refund
     * texts plus the coupon tag, and compares the sum with a width budget that depends on the
     * adapter type. If they do not fit, the inline discount and refund texts are hidden and their
     * second-line copies are shown. Call it after the bind methods, because it reads the texts and
     * visibilities they set.
     */
    protected void adjustPriceLayout(View priceLayout) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 109) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 109)
                    .accessFunc(109, new Object[]{priceLayout}, this);
            return;
        }
        View mTagLayout = priceLayout.findViewById(1007026621);
        TextView mText = (TextView) priceLayout.findViewById(1007026353);
        TextView mDiscountText = (TextView) priceLayout.findViewById(1007026632);
        View mCouponLabel = priceLayout.findViewById(1007026631);
        TextView mRefunText = (TextView) ((ViewGroup) priceLayout.findViewById(1007026352))
                .findViewById(2131298046);
        View mDevider = priceLayout.findViewById(1007026619);
        View mRefundTitle = priceLayout.findViewById(1007026648);
        View mDiscountTitle = priceLayout.findViewById(1007026649);

        // Worked example for HotelRoomItemAdapter on a 1080 px screen, assuming getPixelFromDip
        // scales by a density of 3. The budget is 1080 - 570 = 510, minus v = 6, giving 504 px. A
        // price of 200, discount 180, refund 120 + 18 and tag 51, plus 6, gives 575, which is more
        // than 504, so the two-line branch runs.
        float multiTagWidth = 0.0f;
        float priceWidth = (mText.getPaint() == null) ? 0.0f : mText.getPaint().measureText(mText.getText(), 0, mText.getText().length());
        float discountWidth = (mDiscountText == null || StringUtil.isNotEmpty(mDiscountText.getText().toString()) == false) ? 0.0f : mDiscountText.getPaint().measureText(mDiscountText.getText(), 0, mDiscountText.getText().length());
        // The extra 6dp is added only when a refund text is present; an empty text counts as 0.
        float refundWidth = (mRefunText == null || StringUtil.isNotEmpty(mRefunText.getText().toString()) == false) ? 0.0f : mRefunText.getPaint().measureText(mRefunText.getText(), 0, mRefunText.getText().length()) + DeviceUtil.getPixelFromDip(6.0f);
        if (mCouponLabel != null && mCouponLabel.getVisibility() == View.VISIBLE) {
            multiTagWidth = DeviceUtil.getPixelFromDip(17f);
        }
        int priceWidthParent;
        int v;
        // Subclasses get a budget of the screen width minus a fixed inset and a 2dp margin. Any
        // other adapter uses the full screen width minus 80dp.
        if (this instanceof HotelRoomItemAdapter) {
            priceWidthParent = compactMaxWidth;
            v = DeviceUtil.getPixelFromDip(2f);
        } else if (this instanceof CommonRoomAdapter) {
            priceWidthParent = detailMaxWidth;
            v = DeviceUtil.getPixelFromDip(2f);
        } else {
            priceWidthParent = DeviceUtil.getScreenWidth();
            v = DeviceUtil.getPixelFromDip(10 * 8);
        }

        // Not enough width for one line: move the discount and refund texts to their second-line views.
        if (((priceWidthParent - v) < (discountWidth + refundWidth + multiTagWidth + priceWidth + DeviceUtil.getPixelFromDip(2f)))) {
            HotelUtils.setViewVisiblity(mDevider, true);
            // mRefundTitle is the view bindDiscountText copies the discount text into, so it takes
            // over from mDiscountText. It is shown only when the inline text was visible and
            // non-empty.
            if (mDiscountText.getVisibility() == View.VISIBLE && StringUtil.isNotEmpty(mDiscountText.getText().toString())) {
                HotelUtils.setViewVisiblity(mDiscountText, false);
                HotelUtils.setViewVisiblity(mRefundTitle, true);
            } else {
                HotelUtils.setViewVisiblity(mDiscountText, false);
                HotelUtils.setViewVisiblity(mRefundTitle, false);
            }
            // mDiscountTitle is the container bindRefundText fills with the original price, so it
            // takes over from mRefunText under the same rule.
            if (mRefunText.getVisibility() == View.VISIBLE && StringUtil.isNotEmpty(mRefunText.getText().toString())) {
                HotelUtils.setViewVisiblity(mRefunText, false);
                HotelUtils.setViewVisiblity(mDiscountTitle, true);
            } else {
                HotelUtils.setViewVisiblity(mRefunText, false);
                HotelUtils.setViewVisiblity(mDiscountTitle, false);
            }

            // On two lines the tag layout shrinks to a fixed 13x15dp with no margins. On one line
            // it wraps its content with a 3dp right and bottom margin.
            if (mCouponLabel != null && mCouponLabel.getVisibility() == View.VISIBLE) {
                HotelUtils.setViewVisiblity(mTagLayout, true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DeviceUtil.getPixelFromDip(13f),
                        DeviceUtil.getPixelFromDip(15f));
                lp.setMargins(0, 0, 0, 0);
                mTagLayout.setLayoutParams(lp);
                LinearLayout.LayoutParams lpText = (LinearLayout.LayoutParams) mCouponLabel.getLayoutParams();
                lpText.setMargins(0, 0, 0, 0);
                mCouponLabel.setLayoutParams(lpText);
            } else {
               HotelUtils.setViewVisiblity(mTagLayout, false);
            }
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, DeviceUtil.getPixelFromDip(3f), DeviceUtil.getPixelFromDip(3f));
            mTagLayout.setLayoutParams(lp);
            HotelUtils.setViewVisiblity(mTagLayout, true);

            HotelUtils.setViewVisiblity(mDevider, false);
        }
    }

    /**
     * Forwards a click to defaultClickListener with the view's tag set to this room. Nothing
     * happens when the room, the view or the listener is null.
     */
    private final class RoomClickListener implements View.OnClickListener {
        private HotelRoomInfoWrapper roomInfo;

        public RoomClickListener(HotelRoomInfoWrapper data) {
            roomInfo = data;
        }

        @Override
        public void onClick(View view) {
            if (ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1) != null) {
                ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1).accessFunc(1, new Object[]{view}, this);
                return;
            }
            if (this.roomInfo != null && view != null) {
                if (BaseRoomAdapter.this.defaultClickListener != null) {
                    view.setTag(roomInfo);
                    BaseRoomAdapter.this.defaultClickListener.onClick(view);
                }
            }
        }
    }

    public interface RoomActionListener {
        void onItemClick(View item, HotelRoomInfoWrapper hotelRoomInfoWrapper, String otherInfo);

        void onRoomTagClick(HotelRoomInfoWrapper hotelRoomInfoWrapper, String otherInfo);
    }

    public interface RoomSelectListener {
        void onRoomStateChanged(HotelRoomInfoWrapper wrapper, boolean hasRoomSelected);

        void onRoomSelected(HotelRoomInfoWrapper wrapper);
    }

}
