/*
 * Groups two interfaces: a sink that accepts display text, and a presenter that supplies a title
 * and reacts to a selection.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.callback;

public class PresenterHolder {
    public interface TextReceiver {
        void setText(String text);
    }

    public interface OrderPresenter {
        String getTitle();

        void onSelect();
    }
}
