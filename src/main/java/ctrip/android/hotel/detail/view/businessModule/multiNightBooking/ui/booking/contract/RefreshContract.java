/*
 * Single-method listener through which an error is reported for display.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.contract;

public class RefreshContract {
    public interface Listener {
        void showError();
    }
}
