/*
 * Shows or hides a coupon hint under a root view. setRootView stores the root, and bind stores the
 * wrapper, reads its coupon hint text and sets the hint view's text and visibility from
 * shouldShowHint.
 */
package ctrip.android.hotel.detail.view.base;

import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.foundation.util.StringUtil;

public class CouponHintBinder {
    private View rootView;
    private String hintText = "";
    private HotelDetailWrapper wrapper;

    public void setRootView(View rootView) {
        if (ASMUtils.getInterface("741401bc92226fc07ae11dfdcb63e5b8", 1) != null) { // isSupport
            ASMUtils.getInterface("741401bc92226fc07ae11dfdcb63e5b8", 1).accessFunc(1, new Object[]{rootView}, this);
            return;
        }
        this.rootView = rootView;
    }

    public void bind(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("741401bc92226fc07ae11dfdcb63e5b8", 2) != null) { // isSupport
            ASMUtils.getInterface("741401bc92226fc07ae11dfdcb63e5b8", 2).accessFunc(2, new Object[]{wrapper}, this);
            return;
        }
        // The wrapper is kept even when no root view is set yet, though the hint text is then left
        // unread.
        this.wrapper = wrapper;
        if (rootView == null) {
            return;
        }
        // The hint text is replaced on every bind, so a wrapper with no text hides the hint.
        this.hintText = wrapper.getHotelCouponHintText();
        View hintView = rootView.findViewById(1007026758);
        TextView hintTextView = hintView.findViewById(1007026191);
        // Text and visibility come from the same check, so a hidden hint also has its text
        // cleared.
        hintTextView.setText(shouldShowHint() ? hintText : "");
        hintView.setVisibility(shouldShowHint() ? View.VISIBLE : View.GONE);
    }

    public boolean shouldShowHint() {
        if (ASMUtils.getInterface("741401bc92226fc07ae11dfdcb63e5b8", 3) != null) { // isSupport
            return (Boolean) ASMUtils.getInterface("741401bc92226fc07ae11dfdcb63e5b8", 3).accessFunc(3, new Object[0], this);
        }
        // Before any bind with a root, hintText is the empty default, so this returns false.
        return !StringUtil.isEmpty(hintText) && !isCouponHidden();
    }


    private boolean isCouponHidden() {
        if (ASMUtils.getInterface("741401bc92226fc07ae11dfdcb63e5b8", 4) != null) { // isSupport
            return (Boolean) ASMUtils.getInterface("741401bc92226fc07ae11dfdcb63e5b8", 4).accessFunc(4, new Object[0], this);
        }
        return false;
    }
}
