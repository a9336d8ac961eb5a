/*
 * Holds the current tip string, which RecommendTipModule fills with an image URL, and notifies a
 * single listener whenever it is replaced.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.b;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.a.BookingCallbacks;
import ctrip.android.hotel.framework.db.HotelDBUtils;

public class TipTextHolder implements BookingCallbacks.TipTextSource {
    private BookingCallbacks.TipChangeListener listener;
    /**
     * Until setText is called, the text is the remark fetched through HotelDBUtils for a fixed ID,
     * looked up when the holder is constructed.
     */
    private String text = HotelDBUtils.getCompatRemarkSpecialOfferByID("177038");

    public void setText(String text) {

        if (ASMUtils.getInterface("85cdea1fcef15828dadd8a2058ace822", 1) != null) {
            ASMUtils.getInterface("85cdea1fcef15828dadd8a2058ace822", 1).accessFunc(1, new Object[]{text}, this);
            return;
        }
        // The listener fires on every call, even when the new value equals the old one or is null.
        this.text = text;
        if (listener != null) {
            listener.onTipChanged();
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setListener(BookingCallbacks.TipChangeListener listener) {

        if (ASMUtils.getInterface("85cdea1fcef15828dadd8a2058ace822", 2) != null) {
            ASMUtils.getInterface("85cdea1fcef15828dadd8a2058ace822", 2).accessFunc(2, new Object[]{listener}, this);
            return;
        }
        this.listener = listener;
    }

    @Override
    public String getTipText() {

        if (ASMUtils.getInterface("85cdea1fcef15828dadd8a2058ace822", 3) != null) {
            return (String) ASMUtils.getInterface("85cdea1fcef15828dadd8a2058ace822", 3).accessFunc(3, new Object[0], this);
        }
        return text;
    }
}
