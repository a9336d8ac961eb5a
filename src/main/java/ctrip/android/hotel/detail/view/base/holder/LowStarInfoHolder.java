package ctrip.android.hotel.detail.view.base.holder;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.base.HotelDetailBaseModule;
import ctrip.android.hotel.detail.view.base.holder.info.InfoTransitionHolder;
import ctrip.android.hotel.detail.view.header.actions.HotelDetailActions;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.business.util.CheckDoubleClick;

/**
 * Basic-info header of a low-star hotel (layout 1006829727): a plain block with the hotel name
 * and address, no picture header.
 */
public class LowStarInfoHolder extends HotelDetailBaseModule {

    private Fragment fragment;
    private View contentView;
    private TextView nameView;
    private TextView addressView;
    private InfoTransitionHolder.InfoTransitionCallback transitionCallback;

    public void setTransitionCallback(InfoTransitionHolder.InfoTransitionCallback callback) {
        transitionCallback = callback;
    }

    @Override
    public void attachView(final View contentView) {
        super.attachView(contentView);
        if (contentView != null) {
            this.contentView = contentView.findViewById(906559731);
            nameView = (TextView) contentView.findViewById(1007026717);
            addressView = (TextView) contentView.findViewById(1007026721);
        }
        // The page lays its title bar (1007092050) over the top of its list, where the picture header has its
        // picture; this header has none, so it starts below the bar.
        View titleBar = contentView != null && fragment != null && fragment.getView() != null ? fragment.getView().findViewById(1007092050) : null;
        if (titleBar != null) {
            titleBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (contentView.getPaddingTop() != bottom) {
                        contentView.setPadding(0, bottom, 0, 0);
                    }
                }
            });
        }
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /** The hotel's name: once it scrolls under the title bar, the bar shows. */
    @Override
    public View getTitleView() {
        return nameView;
    }

    @Override
    public void bindListView(ListView target) {
    }

    @Override
    public void refreshLayout() {
    }

    @Override
    public void onTouchEvent(MotionEvent ev, boolean consumed) {
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    /** Shows the name and address; the header then stands as it will, so the transition ends. */
    @Override
    public void bindWrapper(HotelDetailWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        if (nameView != null) {
            nameView.setText(wrapper.getHotelName());
        }
        if (addressView != null) {
            addressView.setText(wrapper.getHotelAddress());
            bindAddressClick(wrapper);
        }
        if (transitionCallback != null) {
            transitionCallback.onTransitionEnd();
        }
    }

    /** As the other address views: a tap opens the map (or its no-coordinates notice), a long press offers to copy. */
    private void bindAddressClick(final HotelDetailWrapper wrapper) {
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment == null || fragment.getActivity() == null || CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                HotelDetailViewUtils.logHotelMapTrace(wrapper);
                HotelDetailActions.getInstance().showCopyAddressMenu(wrapper, fragment);
                HotelDetailActions.getInstance().logMapTrace(wrapper);
            }
        });
        addressView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (fragment == null || fragment.getActivity() == null) {
                    return false;
                }
                HotelDetailActions.getInstance().showWordMenuDialog(fragment, wrapper.getHotelAddress());
                return true;
            }
        });
    }

    @Override
    public void updateDates(HotelDetailWrapper wrapper) {
    }

    @Override
    public void updateEmergency(HotelDetailWrapper wrapper) {
        requestEmergencyNotice(wrapper, false);
    }

    @Override
    public void updateCoupon(HotelDetailWrapper wrapper) {
    }
}
