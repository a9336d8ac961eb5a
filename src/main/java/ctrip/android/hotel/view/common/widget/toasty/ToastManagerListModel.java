package ctrip.android.hotel.view.common.widget.toasty;

/** One toast slot of the toast queue: when the shown toast started and when it is done (ms since epoch). */
public class ToastManagerListModel {
    public long startTime;
    public long completeTime;
}
