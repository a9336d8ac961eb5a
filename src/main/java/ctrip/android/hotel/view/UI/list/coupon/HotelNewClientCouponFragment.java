package ctrip.android.hotel.view.UI.list.coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.contract.model.CouponConfigModel;
import ctrip.android.hotel.contract.model.HotelCouponEntity;

/**
 * The new-client coupon sheet: lists the coupons handed to it, each with a button to pick it up.
 * Picking one keeps its category and strategy id in the page's holder and tells the listener; closing
 * tells the listener and leaves the sheet.
 */
public class HotelNewClientCouponFragment extends Fragment {

    /** What the sheet tells the page. */
    public interface CouponFragmentListener {
        void onFragmentClose();

        void onCouponSuccess(String couponSuccessMessage);

        void onPickupCoupon(HotelCouponEntity couponEntity);
    }

    /** Where the page keeps the category and strategy id of the coupon picked. */
    public interface CouponInfoHolder {
        void setCouponCategory(int category);

        int getCouponCategory();

        void setCouponStrategyId(int strategyId);

        int getCouponStrategyId();
    }

    private String from = "";
    private final List<HotelCouponEntity> coupons = new ArrayList<>();
    private CouponFragmentListener listener;
    private CouponInfoHolder infoHolder;
    private CouponConfigModel configModel;

    /** A sheet opened from the given page ("form_inquire" …). */
    public static HotelNewClientCouponFragment instance(String from) {
        HotelNewClientCouponFragment fragment = new HotelNewClientCouponFragment();
        fragment.from = from == null ? "" : from;
        return fragment;
    }

    /** The coupons to show; entries that are not coupons are skipped. */
    public void setCouponData(List<?> data) {
        coupons.clear();
        if (data != null) {
            for (Object item : data) {
                if (item instanceof HotelCouponEntity) {
                    coupons.add((HotelCouponEntity) item);
                }
            }
        }
    }

    public void setRefreshPageHandler(CouponFragmentListener listener) {
        this.listener = listener;
    }

    public void setCouponInfoHolder(CouponInfoHolder holder) {
        this.infoHolder = holder;
    }

    public void setConfigModel(CouponConfigModel configModel) {
        this.configModel = configModel;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView root = new ScrollView(inflater.getContext());
        root.setBackgroundColor(0x99000000);
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (final HotelCouponEntity coupon : coupons) {
            TextView name = new TextView(inflater.getContext());
            name.setText(coupon.title.isEmpty() ? coupon.couponName : coupon.title);
            list.addView(name);
            TextView desc = new TextView(inflater.getContext());
            desc.setText(coupon.couponDesc);
            list.addView(desc);
            Button pick = new Button(inflater.getContext());
            pick.setText("领取");
            pick.setOnClickListener(v -> pickUp(coupon));
            list.addView(pick);
        }
        Button close = new Button(inflater.getContext());
        close.setText("关闭");
        close.setOnClickListener(v -> close());
        list.addView(close);
        root.addView(list);
        return root;
    }

    private void pickUp(HotelCouponEntity coupon) {
        if (infoHolder != null) {
            infoHolder.setCouponCategory(coupon.couponCategory);
            infoHolder.setCouponStrategyId(coupon.couponStrategyId);
        }
        if (listener != null) {
            listener.onPickupCoupon(coupon);
        }
    }

    private void close() {
        if (listener != null) {
            listener.onFragmentClose();
        }
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
