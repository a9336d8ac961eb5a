/*
 * Callbacks for reporting that loading has finished and for showing a message dialog with a button
 * label.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui;

public interface DialogView {

    void onLoadComplete();

    void showDialog(String content, String button);
}
