/*
 * Renders a hotel-detail block of recommended alternative stay dates: setRootView caches the child
 * views, then bindResponse fills the title, inflates one row per recommended item, sizes a bottom
 * spacer and wires the risk tip. Each row shows the date range and either a tax-inclusive total or
 * a per-night price with a tax note, chosen by a wrapper flag read once per bind. Tapping a row
 * writes that row's dates into the shared HotelDetailWrapper and asks the presenter held by
 * businessModule to reload the page, while tapping the risk tip overlays a tip fragment on the
 * activity content.
 */
package ctrip.android.hotel.detail.view.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.contract.model.RecommendRoomItem;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.fragment.HotelDetailBaseFragment;
import ctrip.android.hotel.detail.view.fragment.HotelRecommendRoomTipFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.utils.HotelDateUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

/**
 * 酒店详情推荐房段落：标题 + 推荐房列表 + 风险提示语。
 */
public class RecommendRoomSection {

    private HotelDetailBaseFragment fragment;
    private HotelDetailWrapper detailWrapper;

    private View rootView;
    private TextView titleView;
    private LinearLayout roomContainer;
    private TextView riskTipView;
    private View spacerView;

    /**
     * Never assigned in this class; it must be set before any room row is tapped, because the row
     * click handler goes through its detailPresenter to reload.
     */
    public HotelDetailHeaderState businessModule;

    public RecommendRoomSection(HotelDetailBaseFragment fragment, HotelDetailWrapper detailWrapper) {
        this.fragment = fragment;
        this.detailWrapper = detailWrapper;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Must run before bindResponse, since binding writes to the views looked up here; the spacer
     * and risk-tip helpers check their views for null.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
        this.titleView = rootView.findViewById(R.id.hotel_detail_recommend_room_title);
        this.roomContainer = rootView.findViewById(R.id.hotel_detail_recommend_room_container);
        this.riskTipView = rootView.findViewById(R.id.hotel_detail_recommend_room_risk_tip);
        this.spacerView = rootView.findViewById(R.id.hotel_detail_recommend_room_bottom_spacer);
    }

    public void bindResponse(RecommendRoomListResponse response) {
        titleView.setText(response.recommendTitle);
        // Stored before the rows are built because addRoomView reads it for every row; each bind
        // re-reads it from the wrapper.
        displayTotalPrice = detailWrapper.isDisplayTotalRoomPrice();
        // Clearing first keeps a second bind from stacking new rows under the previous list.
        roomContainer.removeAllViews();
        adjustSpacerHeight(response);

        for (RecommendRoomItem item : response.recommendRoomList) {
            addRoomView(item);
        }
        updateRiskTipVisibility(response);
        bindRiskTipClick();
    }

    private Boolean displayTotalPrice;

    private void addRoomView(final RecommendRoomItem item) {
        View recommendRoomView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.business_hotel_detail_recommend_room_item, roomContainer, false);
        recommendRoomView.setPadding(DeviceUtil.getPixelFromDip(6), DeviceUtil.getPixelFromDip(0), DeviceUtil.getPixelFromDip(0), DeviceUtil.getPixelFromDip(12));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        recommendRoomView.setLayoutParams(layoutParams);

        TextView hotelDetailRecommendRoomDate = recommendRoomView.findViewById(R.id.hotel_detail_recommend_room_date);
        TextView hotelDetailRecommendRoomPrice = recommendRoomView.findViewById(R.id.hotel_detail_recommend_room_price);
        TextView hotelDetailRecommendRoomTaxPrice = recommendRoomView.findViewById(R.id.hotel_detail_recommend_room_tax_price);
        TextView nightCountTV = recommendRoomView.findViewById(R.id.hotel_detail_recommend_room_night_count);
        String beginDate = HotelDateUtil.formatTimeStr(item.checkInDate, "M月d日");
        String endDate = HotelDateUtil.formatTimeStr(item.checkOutDate, "M月d日");
        int nightCount = HotelUtil.getDayCount(item.checkInDate, item.checkOutDate, false);
        // Formatted dates of 3月5日 and 3月8日 with a night count of 3 produce "3月5日 - 3月8日 3晚".
        String date = String.format("%s - %s %d晚", beginDate, endDate, nightCount);
        hotelDetailRecommendRoomDate.setText(date);

        // 展示含税总价时隐藏间夜数并展示总价描述，否则按间夜数和税费展示
        if (displayTotalPrice) {
            nightCountTV.setVisibility(View.GONE);
            if (!StringUtil.emptyOrNull(item.totalPriceDesc)) {
                hotelDetailRecommendRoomTaxPrice.setText(item.totalPriceDesc);
                hotelDetailRecommendRoomTaxPrice.setVisibility(View.VISIBLE);
            } else {
                hotelDetailRecommendRoomTaxPrice.setVisibility(View.GONE);
            }
        } else {
            // The separate night-count label shows only for multi-night stays: a count of 1 hides
            // it, 2 or more shows it.
            nightCountTV.setVisibility(nightCount > 1 ? View.VISIBLE : View.GONE);
            // With a zero or negative fee the tax label keeps its inflated state; when the fee is
            // positive, the force-login B variant shows a generic notice instead of the amount.
            if (item.taxFeePrice.priceValue > 0) {
                if (!HotelUtils.isForceLoginVersionB()) {
                    hotelDetailRecommendRoomTaxPrice.setText(String.format("另付税/费¥%s", item.taxFeePrice.getPriceValueForDisplay()));
                } else {
                    hotelDetailRecommendRoomTaxPrice.setText("需另付税/费");
                }
            }
        }

        // The price source follows the same flag: the discounted tax-inclusive total string, or
        // the cash-back price formatted for display, passed through hidePriceString with "?".
        String price = displayTotalPrice ? item.totalPriceAfterDiscountIncludeTax : item.cashBackPrice.getPriceValueForDisplay();
        hotelDetailRecommendRoomPrice.setText(HotelUtils.hidePriceString(price, "?"));

        roomContainer.addView(recommendRoomView);
        recommendRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is logged with the chosen item before the wrapper receives that item's
                // new dates.
                detailWrapper.setRecommendRoomListResponse(null);
                HotelDetailViewUtils.logRoomCompensateClick(detailWrapper, item);
                detailWrapper.setCheckInDate(item.checkInDate);
                detailWrapper.setCheckOutDate(item.checkOutDate);
                // Flags the reload as coming from a recommendation, then reloads the whole detail
                // page for the chosen dates.
                detailWrapper.setIsFromRoomRecommend(true);
                businessModule.detailPresenter.reloadHotelDetail();
            }
        });
    }

    private void updateRiskTipVisibility(RecommendRoomListResponse response) {
        // A null room list also skips the update, leaving the tip's current visibility as it was.
        if (response == null || response.recommendRoomList == null || riskTipView == null) {
            return;
        }
        riskTipView.setVisibility(response.hideRiskTipFlag ? View.GONE : View.VISIBLE);
    }

    private void bindRiskTipClick() {
        if (riskTipView != null) {
            riskTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRecommendTipFragment();
                }
            });
        }
    }

    private void showRecommendTipFragment() {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = fragment.getFragmentManager();
        // Starts no transaction when there is no fragment manager or the host activity is missing
        // or finishing.
        if (fm == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        HotelRecommendRoomTipFragment tipFragment;
        tipFragment = new HotelRecommendRoomTipFragment();

        FragmentTransaction transaction = fm.beginTransaction();
        // Adding into android.R.id.content places the tip over the whole activity layout, and the
        // back-stack entry lets the back button remove it.
        int containerId = android.R.id.content;
        transaction.add(containerId, tipFragment, "hotel_recommend_room_tip");
        transaction.addToBackStack("hotel_recommend_room_tip");
        transaction.show(tipFragment);
        // Allowing state loss lets the commit go through even after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss();
    }

    private void adjustSpacerHeight(RecommendRoomListResponse response) {
        if (spacerView == null || response == null) {
            return;
        }

        // Any room with a positive tax fee makes the spacer 110 dip instead of 88; the check
        // ignores the total-price flag, so it applies in both display modes.
        boolean hasTaxFee = false;
        for (RecommendRoomItem item : response.recommendRoomList) {
            if (item.taxFeePrice.priceValue > 0) {
                hasTaxFee = true;
                break;
            }
        }

        ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        layoutParams.height = DeviceUtil.getPixelFromDip(hasTaxFee ? 110 : 88);
        spacerView.setLayoutParams(layoutParams);
    }
}
