package ctrip.android.hotel.detail.header.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.model.HotelEncorageInfo;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/**
 * The encourage (member incentive) line of the detail header: the banner title of the room list's
 * encourage info, shown while there is one and hidden otherwise.
 */
public class EncourageHeaderPresenter {
    private Fragment fragment;
    private TextView titleView;

    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void attachContainer(View rootView) {
        View view = rootView == null ? null : rootView.findViewById(R.id.htl_detail_encourage_title);
        titleView = view instanceof TextView ? (TextView) view : null;
    }

    public void bindCacheBean(HotelDetailWrapper wrapper) {
        if (titleView == null) {
            return;
        }
        HotelEncorageInfo info = wrapper == null ? null : wrapper.getNewEncourageInfoData();
        boolean show = info != null && info.bannerTitle != null && info.bannerTitle.length() > 0;
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            titleView.setText(info.bannerTitle);
        }
    }
}
