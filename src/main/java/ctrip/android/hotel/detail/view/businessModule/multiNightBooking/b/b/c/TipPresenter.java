/*
 * Sits between the text holder and the view. A text change is relayed to the view as onClick, and
 * the view's description request is answered from the holder's current text. Both collaborators
 * are set after construction, and either may be missing.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.c;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.a.BookingCallbacks;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.a.ViewCallbacks;

public class TipPresenter implements BookingCallbacks.TipChangeListener, ViewCallbacks.DescriptionSource {
    private BookingCallbacks.TipTextSource textSource;

    private ViewCallbacks.ClickListener clickListener;

    public void setTextSource(BookingCallbacks.TipTextSource textSource) {
        if (ASMUtils.getInterface("2f71785fce7bef0041413a56a3f845ae", 1) != null) {
            ASMUtils.getInterface("2f71785fce7bef0041413a56a3f845ae", 1).accessFunc(1, new Object[]{textSource}, this);
            return;
        }

        this.textSource = textSource;

    }

    @Override
    public void onTipChanged() {

        if (ASMUtils.getInterface("2f71785fce7bef0041413a56a3f845ae", 2) != null) {
            ASMUtils.getInterface("2f71785fce7bef0041413a56a3f845ae", 2).accessFunc(2, new Object[0], this);
            return;
        }

        // Without a click listener the change is dropped. The view still picks up the latest text
        // when it later inflates, since it asks for the description at that point.
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    public void setClickListener(ViewCallbacks.ClickListener clickListener) {
        if (ASMUtils.getInterface("2f71785fce7bef0041413a56a3f845ae", 3) != null) {
            ASMUtils.getInterface("2f71785fce7bef0041413a56a3f845ae", 3).accessFunc(3, new Object[]{clickListener}, this);
            return;
        }

        this.clickListener = clickListener;
    }

    @Override
    public String getDescription() {

        if (ASMUtils.getInterface("2f71785fce7bef0041413a56a3f845ae", 4) != null) {
            return (String) ASMUtils.getInterface("2f71785fce7bef0041413a56a3f845ae", 4).accessFunc(4, new Object[0], this);
        }

        // Returns an empty string rather than null when no source is set; a null coming from the
        // source itself is returned unchanged.
        if (textSource == null) {
            return "";
        }
        return textSource.getTipText();
    }
}
