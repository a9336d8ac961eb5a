/*
 * Shows a special-offer remark, read from the local store, as the header of an empty group in the
 * room list. The text starts clamped to three lines, and tapping the header toggles between that
 * and the full text. canAttach loads the remark and decides visibility, and onPageBound builds the
 * group, whose header creator inflates the view and fills it through updateRemarkText. The click
 * listener logs the tap, flips isCollapsed and redraws, and a price-show trace is sent the first
 * time the text is filled.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 房型特供说明文案
 */
public class RoomRemarkModule extends HotelDetailModule {
    public static final String TAG = RoomRemarkModule.class.getName();
    /**
     * Reloaded from the local store each time attachment is checked. An empty or null value keeps the
     * module from attaching.
     */
    private String offerRemark;
    private View headerView;
    private TextView remarkText, toggleText;
    /**
     * Shared by updateRemarkText and the click listener; it starts collapsed, so the first render
     * shows three lines.
     */
    private boolean isCollapsed = true;
    /**
     * Keeps the price-show trace to once per module instance, however often the header is rebound.
     */
    private boolean priceLogged = false;

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("6c1a7f7dbd7fa32ec6759003e7343cda", 1) != null) {
            ASMUtils.getInterface("6c1a7f7dbd7fa32ec6759003e7343cda", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // Each call that passes the detach check builds a new adapter group, replacing any
        // previous one.
        if (isDetached()) return;
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
            @Override
            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("62d3317be5810994ab895582aa847521", 1) != null) {
                    return (View) ASMUtils.getInterface("62d3317be5810994ab895582aa847521", 1).accessFunc(1, new Object[0], this);
                }
                // The view and its click listener are created once, while the tag and the
                // remarkText lookup repeat on every call.
                if (headerView == null) {
                    headerView = View.inflate(getActivity2(), 1006829628, null);
                    toggleText = (TextView) headerView.findViewById(1007026370);
                    headerView.setOnClickListener(toggleClickListener);
                }
                headerView.setTag("header");

                remarkText = (TextView) headerView.findViewById(2131296798);
                return headerView;
            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                if (ASMUtils.getInterface("62d3317be5810994ab895582aa847521", 3) != null) {
                    ASMUtils.getInterface("62d3317be5810994ab895582aa847521", 3).accessFunc(3, new Object[]{adapterInfo}, this);
                    return;
                }
                updateRemarkText();
            }

            @Override
            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("62d3317be5810994ab895582aa847521", 2) != null) {
                    return (View) ASMUtils.getInterface("62d3317be5810994ab895582aa847521", 2).accessFunc(2, new Object[0], this);
                }
                return null;
            }
        }, false);
        // Lets the header show even though the group has no rows.
        adapterInfo.mShowHeaderWhenEmpty = true;
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("6c1a7f7dbd7fa32ec6759003e7343cda", 2) != null) {
            return (boolean) ASMUtils.getInterface("6c1a7f7dbd7fa32ec6759003e7343cda", 2).accessFunc(2, new Object[0], this);
        }
        if (!isAvailable()) return false;
        // updateRemarkText displays this field as loaded here, so canAttach must run before the
        // header is filled.
        offerRemark = HotelDBUtils.getCompatRemarkSpecialOfferByID("152370");
        //特供文案为空或无房时，不显示该模块
        return !StringUtil.emptyOrNull(offerRemark) && !getDetailWrapper().isNoRoomShow();
    }

    private void updateRemarkText() {
        if (ASMUtils.getInterface("6c1a7f7dbd7fa32ec6759003e7343cda", 3) != null) {
            ASMUtils.getInterface("6c1a7f7dbd7fa32ec6759003e7343cda", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // Returns early until onCreateHeaderView has run and a wrapper exists; toggleText is set
        // together with headerView, so it is present past this check.
        if (remarkText == null || headerView == null || getDetailWrapper() == null)
            return;
        if (!priceLogged) {
            Map<String, Object> trackInfo = new HashMap<>();
            trackInfo.put("hotelid", "" + getDetailWrapper().getHotelMasterId());
            HotelActionLogUtil.logTrace("htl_c_app_dtl_price_show", trackInfo);
            priceLogged = true;
        }
        remarkText.setText(offerRemark);
        // Collapsed clamps the text to 3 lines, expanded lifts the limit with Integer.MAX_VALUE,
        // and the toggle label changes to match.
        if (isCollapsed) {
            remarkText.setMaxLines(3);
            toggleText.setText("展开全部");
        } else {
            remarkText.setMaxLines(Integer.MAX_VALUE);
            toggleText.setText("收起");
        }
    }

    private final View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ASMUtils.getInterface("c2ae93ef95d51ea5561210ac9e5c06f1", 1) != null) {
                ASMUtils.getInterface("c2ae93ef95d51ea5561210ac9e5c06f1", 1).accessFunc(1, new Object[]{view}, this);
                return;
            }
            Map<String, Object> trackInfo = new HashMap<>();
            // The type reflects the state before the tap, 3 when expanding and 4 when collapsing,
            // so logging must come before isCollapsed is flipped.
            if (isCollapsed) {
                trackInfo.put("type", "3");
            } else {
                trackInfo.put("type", "4");
            }
            // Without a wrapper the hotel id is sent as an empty string.
            trackInfo.put("hotelid", getDetailWrapper() != null ? "" + getDetailWrapper().getHotelMasterId() : "");
            HotelActionLogUtil.logTrace("htl_c_app_dtl_click", trackInfo);
            isCollapsed = !isCollapsed;
            updateRemarkText();
        }
    };

}
