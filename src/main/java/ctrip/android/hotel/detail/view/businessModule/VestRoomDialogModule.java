/*
 * Shows a small dialog with a message and the hotel name. Unless it is cancelled, it closes itself
 * after one second and starts booking the given room through the business handler's prepareBook2.
 * The delay runs on the handler taken from the page context in bindPage. A background tap, the
 * back key and release all remove the pending task, so booking runs only when the timer fires.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.R;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;

public class VestRoomDialogModule extends HotelDetailModule {

    private Handler handler;
    private Dialog dialog;
    private VestRoomDismissTask dismissTask;

    @Override
    public void bindPage(HotelDetailHeaderState pageContext) {
        this.pageContext = pageContext;
        if (pageContext == null) {
            return;
        }
        handler = pageContext.handler;
    }

    public void showVestRoomDialog(CharSequence text, final HotelRoomInfoWrapper roomInfo, HotelDetailWrapper detailInfoWrapper, final boolean isBottomViewClick) {
        if (isDetached()) {
            return;
        }
        CtripBaseActivity activity = getActivity2();
        View view = LayoutInflater.from(activity).inflate(R.layout.detail_banner_vestroom_notify_round, null);
        View background = view.findViewById(R.id.detail_banner_multi_room_pop_bg);
        TextView title = view.findViewById(R.id.detail_banner_multi_room_pop_tittle);
        TextView hotelNameTxt = view.findViewById(R.id.detail_banner_multi_room_pop_hotel_name);
        title.setText(text);
        // String.valueOf turns a null hotel name into the text "null" rather than throwing.
        hotelNameTxt.setText(String.valueOf(detailInfoWrapper.getHotelName()));
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog = new Dialog(activity, R.style.detail_banner_holder_guide_popup_style);
        dialog.setContentView(view);
        // Touches outside the dialog do not close it. Only the background view or the back key can
        // close it early.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        HotelActionLogUtil.logDevTrace("showBookVestRoomDialog", null);
        // Kept in a field so dismissDialog, the back key and release can remove this same runnable
        // from the handler.
        dismissTask = new VestRoomDismissTask(roomInfo, isBottomViewClick);
        postDelayedTask(dismissTask, 1000);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    removeTask(dismissTask);
                }
                // Returning false leaves the key event unconsumed, though the dialog is already
                // dismissed here.
                return false;
            }
        });
    }

    /**
     * Captures the room and flag at show time so the delayed booking uses the values from when the
     * dialog opened.
     */
    private class VestRoomDismissTask implements Runnable {
        private HotelRoomInfoWrapper roomInfo;
        private boolean isBottomViewClick;

        public VestRoomDismissTask(HotelRoomInfoWrapper roomInfo, boolean isBottomViewClick) {
            this.roomInfo = roomInfo;
            this.isBottomViewClick = isBottomViewClick;
        }

        @Override
        public void run() {
            // Closes the dialog before booking. The removeCallbacks inside dismissDialog has no
            // effect here because this task is already running.
            dismissDialog();
            applyVestRoom(roomInfo, isBottomViewClick);
        }
    }

    @Override
    public void release() {
        removeTask(dismissTask);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void dismissDialog() {
        // Skips dismissal once the module is detached or the activity is gone or finishing.
        if (isDetached() || getActivity2() == null || getActivity2().isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            removeTask(dismissTask);
        }
    }

    /**
     * isApply receives the isBottomViewClick flag passed to showVestRoomDialog.
     */
    private void applyVestRoom(HotelRoomInfoWrapper roomInfo, boolean isApply){
        if (isDetached() || pageContext == null || pageContext.businessHandler == null || roomInfo == null){
            return;
        }
        pageContext.businessHandler.prepareBook2(roomInfo, isApply);
    }

    /**
     * The delay is in milliseconds, as used by Handler.postDelayed.
     */
    private void postDelayedTask(Runnable task, int delayTime) {
        if (isDetached()) {
            return;
        }
        if (handler != null && task != null) {
            handler.postDelayed(task, delayTime);
        }
    }

    private void removeTask(Runnable task) {
        if (handler != null && task != null) {
            handler.removeCallbacks(task);
        }
    }

    /**
     * This module does not react to service responses.
     */
    @Override
    public void onResponse(int seq, String method, ResponseModel responseModel, boolean isSuccess) {

    }
}
