/*
 * Groups two one-method callback interfaces: a no-argument completion signal and a source of an
 * integer index.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.callback;

public class CallbackHolder {
    public interface VoidCallback {
        void onDone();
    }

    public interface IndexProvider {
        int getIndex();
    }
}
