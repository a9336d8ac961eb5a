/*
 * Shows a header-only section holding a remark text that is read from the local database under a
 * fixed ID. canAttach reads the remark each time and attaches the section only when the text is
 * non-empty and the wrapper is not in its no-room state. onPageBound builds an empty adapter info;
 * its header creator inflates the layout once and keeps the text views, and handleHeader binds the
 * remark and logs the footer. The text shown is whatever the last canAttach call stored in
 * compatRemark.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

public class HotelDetailRemarkModule extends HotelDetailModule {

    /**
     * Inflated on the first onCreateHeaderView call and reused after that, so padding set on it
     * persists between binds.
     */
    private View headerView;
    private TextView remarkTextView;
    private TextView secondaryTextView;
    /**
     * Read again each time attachment is checked. A null or empty value keeps this module from
     * attaching.
     */
    private String compatRemark;

    public HotelDetailRemarkModule() {
    }

    @Override
    protected void onPageBound() {
        // Each method first asks ASMUtils for a dispatcher under its string key and index; when
        // one is returned, the call goes to it and the local body is skipped.
        if (ASMUtils.getInterface("50f3a56e643ab7aae560de01096d810f", 1) != null) {
            ASMUtils.getInterface("50f3a56e643ab7aae560de01096d810f", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // A detached module returns without building an adapter info.
        if (isDetached()) {
            return;
        }
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
            @Override
            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("7c75cd16858f070a0c05d02fe41dda29", 1) != null) {
                    return (android.view.View) ASMUtils.getInterface("7c75cd16858f070a0c05d02fe41dda29", 1).accessFunc(1, new Object[0], this);
                }
                // Later calls reuse the same view but still look up both text views again.
                if (headerView == null) {
                    headerView = View.inflate(getActivity2(), R.layout.detail_option_footer, null);
                }
                headerView.setTag("header");
                remarkTextView = (TextView) headerView.findViewById(R.id.text_footer);
                secondaryTextView = (TextView) headerView.findViewById(R.id.tv_listview_footer);
                return headerView;
            }

            @Override
            public void handleHeader(AdapterInfo ainfo) {
                if (ASMUtils.getInterface("7c75cd16858f070a0c05d02fe41dda29", 3) != null) {
                    ASMUtils.getInterface("7c75cd16858f070a0c05d02fe41dda29", 3).accessFunc(3, new Object[]{ainfo}, this);
                    return;
                }
                bindRemarkText();
                HotelDetailWrapper wrapper = getDetailWrapper();
                if (wrapper != null) {
                    // Logs the footer with the oversea flag, hotel ID and visited date, only when
                    // a wrapper exists.
                    HotelLogUtil.logHotelDetailFooter(wrapper.isOverseaHotel(), wrapper.getHotelId(), wrapper.visitedDate);
                }
            }

            @Override
            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("7c75cd16858f070a0c05d02fe41dda29", 2) != null) {
                    return (android.view.View) ASMUtils.getInterface("7c75cd16858f070a0c05d02fe41dda29", 2).accessFunc(2, new Object[0], this);
                }
                return null;
            }
        }, false);
        // The adapter info holds no items, so the header is flagged to show even when empty.
        adapterInfo.mShowHeaderWhenEmpty = true;
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("50f3a56e643ab7aae560de01096d810f", 2) != null) {
            return (boolean) ASMUtils.getInterface("50f3a56e643ab7aae560de01096d810f", 2).accessFunc(2, new Object[0], this);
        }
        // An unavailable module returns false without touching the database.
        if (!isAvailable()) {
            return false;
        }
        compatRemark = HotelDBUtils.getCompatRemarkSpecialOfferByID("152370");
        // For example, an empty remark gives false, and a non-empty remark still gives false while
        // isNoRoomShow is true.
        return !(StringUtil.emptyOrNull(compatRemark) || getDetailWrapper().isNoRoomShow());
    }

    private void bindRemarkText() {
        if (ASMUtils.getInterface("50f3a56e643ab7aae560de01096d810f", 3) != null) {
            ASMUtils.getInterface("50f3a56e643ab7aae560de01096d810f", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // The text views exist only after onCreateHeaderView has run, so binding before that does
        // nothing.
        if (remarkTextView == null || headerView == null || getDetailWrapper() == null) {
            return;
        }
        remarkTextView.setText(compatRemark);

        boolean changeAroundHotelsPos = getDetailWrapper().getChangeAroundHotelsPos();
        boolean hitUserFavorite = getDetailWrapper().isHitUserFavorite();

        // With changeAroundHotelsPos true and hitUserFavorite false, the bottom padding is 20dp
        // converted to pixels; any other mix resets it to 0, which clears padding left from an
        // earlier bind.
        if (changeAroundHotelsPos && !hitUserFavorite) {
            headerView.setPadding(0, 0, 0, DeviceUtil.getPixelFromDip(20.0F));
        } else {
            headerView.setPadding(0, 0, 0, 0);
        }
    }
}
