package ctrip.android.hotel.detail.view.flagship;

import android.app.Activity;
import android.app.AlertDialog;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

/**
 * Handles the rooms of a flagship store whose price is hidden to non-members: the tapped room is
 * kept, a dialog asks to reveal the member price, and on confirmation the room goes to the callback
 * as if it had been picked.
 */
public class FlagshipPresenter {

    /** Told when a hidden-price room was confirmed. */
    public interface FlagshipCallback {
        void onRoomSelected(HotelRoomInfoWrapper room, boolean isPrime);
    }

    private Activity activity;
    private FlagshipCallback callback;
    private HotelRoomInfoWrapper pendingRoom;
    private boolean pendingFlag;
    private AlertDialog dialog;
    private boolean started;

    public FlagshipPresenter(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        started = true;
    }

    public void setCallback(FlagshipCallback callback) {
        this.callback = callback;
    }

    /** Keeps the room whose hidden price is to be shown. */
    public void showHiddenPrice(HotelRoomInfoWrapper room) {
        pendingRoom = room;
    }

    /** The flag handed on with the pending room (prime or special room). */
    public void setPendingFlag(boolean flag) {
        pendingFlag = flag;
    }

    /** Asks to reveal the member price of the pending room; confirming hands the room to the callback. */
    public void showHiddenPriceDialog() {
        if (!started || activity == null || activity.isFinishing() || pendingRoom == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage("会员专享价")
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    HotelRoomInfoWrapper room = pendingRoom;
                    pendingRoom = null;
                    if (callback != null && room != null) {
                        callback.onRoomSelected(room, pendingFlag);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> pendingRoom = null)
                .create();
        dialog.show();
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        pendingRoom = null;
        callback = null;
        activity = null;
        started = false;
    }
}
