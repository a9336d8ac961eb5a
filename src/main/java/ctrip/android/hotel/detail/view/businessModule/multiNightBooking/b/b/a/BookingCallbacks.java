/*
 * Callbacks between the tip text holder and the presenter: a change notice and a text lookup.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.a;

public abstract class BookingCallbacks {

    public interface TipChangeListener {
        void onTipChanged();
    }

    public interface TipTextSource {
        String getTipText();
    }

}
