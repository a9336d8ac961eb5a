/*
 * Drives room changing on the hotel detail page while an order is being modified. onRoomSelected
 * stores the chosen room on the shared HotelDetailWrapper and either opens the booking page or
 * broadcasts the new booking JSON and closes the activity. A room-check result then arrives as a
 * HotelNewRoomSelectedResultEvent on the event bus; depending on its result code the controller
 * shows a confirm dialog, shows a toast or closes the activity. Choices in the dialog are posted
 * back as HotelUserAlertEvent. register must be called before results can arrive and unregister
 * when the page goes away. setBusinessModule supplies the module used to reload the room list.
 */
package ctrip.android.hotel.detail.view.room2;

import android.widget.Toast;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelOrderFillRnTransfer;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.viewmodel.HotelNewRoomSelectedResultEvent;
import ctrip.android.hotel.viewmodel.HotelUserAlertEvent;
import ctrip.base.component.dialog.CtripDialogCallBackContainer;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogHandleEvent;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RoomChangeController {
    private CtripBaseActivity activity;
    /**
     * Dismissed and cleared by dismissLoadingDialog before any result is handled.
     */
    private CtripProcessDialogFragmentV2 loadingDialog;
    /**
     * Optional; when null or without a fragmentCallback, refreshRoomList does nothing.
     */
    private HotelDetailHeaderState businessModule;
    private HotelDetailWrapper detailWrapper;

    public RoomChangeController(CtripBaseActivity activity, HotelDetailWrapper detailWrapper) {
        this.activity = activity;
        this.detailWrapper = detailWrapper;
    }

    public void register() {
        // Each method first checks ASMUtils for a registered override keyed by this class's fixed
        // string and the method's index, hands the call to it when present and skips the body.
        if (ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 1) != null) {
            ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 1).accessFunc(1, new Object[0], this);
            return;
        }
    	
        // Subscribes onNewRoomSelectedResultEvent; without this call no check result is handled,
        // and each register needs a matching unregister.
        CtripEventBus.register(this);
    }

    public void unregister() {
        if (ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 2) != null) {
            ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 2).accessFunc(2, new Object[0], this);
            return;
        }
    	
        CtripEventBus.unregister(this);
    }

    public void setBusinessModule(HotelDetailHeaderState businessModule) {
        if (ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 3) != null) {
            ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 3).accessFunc(3, new Object[]{businessModule}, this);
            return;
        }
    	
        this.businessModule = businessModule;
    }

    /*
     * 选择了房型
     * */
    public void onRoomSelected(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 4) != null) {
            ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 4).accessFunc(4, new Object[]{roomInfoWrapper}, this);
            return;
        }
    	
        if (roomInfoWrapper == null || detailWrapper == null
                || roomInfoWrapper.getRoomInfo() == null
                || StringUtil.emptyOrNull(detailWrapper.getCheckInDate())
                || StringUtil.emptyOrNull(detailWrapper.getCheckOutDate())
                || activity == null || activity.isFinishing()) {
            return;
        }
        // The selection is stored on the wrapper before proceedToBooking, which reads it back
        // through getSelectedRoom.
        detailWrapper.setSelectedRoom(roomInfoWrapper);
        proceedToBooking();
    }

    /*
     * 选房完成，去预定页
     * */
    private boolean proceedToBooking() {
        if (ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 5) != null) {
            return (Boolean) ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 5).accessFunc(5, new Object[0], this);
        }
    	
        // Only the room is set on the extra-info holder; the transfer takes the rest, such as
        // dates, from the wrapper.
        HotelDetailWrapper.RoomExtraInfo roomCouponHolder = new HotelDetailWrapper.RoomExtraInfo();
        roomCouponHolder.roomInfoWrapper = detailWrapper.getSelectedRoom();
        HotelOrderFillRnTransfer rnTransfer = new HotelOrderFillRnTransfer(detailWrapper, roomCouponHolder);
        rnTransfer.setModifyFirstSubmit(true);
        // In new order split modify mode the booking page is opened directly with isStartBookPage
        // set; otherwise the booking JSON is broadcast so an already open booking page can update,
        // and this activity closes.
        if (activity != null && HotelOrderFillRnTransfer.isNewOrderSplitModify(detailWrapper)) {
            rnTransfer.setNeedLayoutBitmap(true);
            HashMap<String, String> bundle = new HashMap<>(11);
            bundle.put("isStartBookPage", "1");
            rnTransfer.openBookingPage(activity, bundle);
            return true;
        } else {
            JSONObject result = rnTransfer.buildBookingJson();
            // Listeners on "rnBookingDateRoomChanged" receive the rebuilt booking JSON for the new
            // room and dates.
            CtripEventCenter.getInstance().sendMessage("rnBookingDateRoomChanged", result);
            if (activity != null) {
                // RESULT_OK tells the caller that a room was chosen before this page closes.
                activity.setResult(CtripBaseActivity.RESULT_OK);
                activity.finish();
            }
        }
        // Both branches return true, so the result does not report which path ran.
        return true;
    }

    private void dismissLoadingDialog() {
        if (ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 6) != null) {
            ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 6).accessFunc(6, new Object[0], this);
            return;
        }
    	
        // Clearing the field after dismissing makes later calls no-ops.
        if (loadingDialog != null) {
            loadingDialog.dismissSelf();
            loadingDialog = null;
        }
    }

    private boolean showChangeRoomAlert(HotelNewRoomSelectedResultEvent event) {
        if (ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 7) != null) {
            return (Boolean) ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 7).accessFunc(7, new Object[]{event}, this);
        }
    	
        // A finishing or missing activity shows no dialog and returns false.
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        // EXCUTE type with two buttons; the tag names the dialog fragment.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new
                CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.EXCUTE, "ChangeRoomAlertDialog");

        // Server-supplied yesTip and noTip label the buttons when present; otherwise fixed
        // defaults are used, and the dialog body is set only when errorTip is non-empty.
        if(StringUtil.emptyOrNull(event.yesTip)) {
            builder.setPostiveText("我再想想");
        } else {
            builder.setPostiveText(event.yesTip);
        }
        if(StringUtil.emptyOrNull(event.noTip)) {
            builder.setNegativeText("继续修改");
        } else {
            builder.setNegativeText(event.noTip);
        }
        String dialogTip = event.errorTip;
        if (!StringUtil.emptyOrNull(dialogTip)) {
            builder.setDialogContext(dialogTip);
        }
        // Back and outside taps cannot close the dialog, so the user must pick one of the two
        // buttons.
        builder.setBackable(false).setSpaceable(false);
        CtripDialogCallBackContainer callBackContainer = new CtripDialogCallBackContainer();
        callBackContainer.negativeClickCallBack = new CtripDialogHandleEvent() {
            @Override
            public void callBack() {
                if (ASMUtils.getInterface("7c76414c3103276d9f4759af76dd68f8", 1) != null) {
                    ASMUtils.getInterface("7c76414c3103276d9f4759af76dd68f8", 1).accessFunc(1, new Object[0], this);
                    return;
                }
    	
                // The rejection is posted while the selection still exists, because cancelNewRoom
                // reads the room from it; only then is the selection reset and the room list
                // reloaded.
                cancelNewRoom();
                detailWrapper.resetSelectedRoom();
                refreshRoomList();
                HashMap<String, String> map = new HashMap<>();
                map.put("stage", "negativeClickCallBack");
                if (null != detailWrapper && null != detailWrapper.getSelectedRoom()) {
                    map.put("roomId", ("" + detailWrapper.getSelectedRoom().getRoomId()));
                }
                HotelActionLogUtil.logTrace("Hotel_Modify_Select_New_Room_Trace_key", map);
            }
        };
        callBackContainer.positiveClickCallBack = new CtripDialogHandleEvent() {
            @Override
            public void callBack() {
                if (ASMUtils.getInterface("7f9c44542032d11384c93dd335c9c952", 1) != null) {
                    ASMUtils.getInterface("7f9c44542032d11384c93dd335c9c952", 1).accessFunc(1, new Object[0], this);
                    return;
                }
    	
                // Accepting posts the confirmation and closes the activity through confirmNewRoom,
                // then logs the choice.
                confirmNewRoom(event);
                HashMap<String, String> map = new HashMap<>();
                map.put("stage", "positiveClickCallBack");
                if (null != detailWrapper && null != detailWrapper.getSelectedRoom()) {
                    map.put("roomId", ("" + detailWrapper.getSelectedRoom().getRoomId()));
                }
                HotelActionLogUtil.logTrace("Hotel_Modify_Select_New_Room_Trace_key", map);
            }
        };
        CtripDialogExchangeModel model = builder.creat();
        // The callback container is what links the two buttons to the handlers above.
        CtripDialogManager.showDialogFragment(activity.getSupportFragmentManager(), model, callBackContainer, null, activity);
        return true;
    }

    // 刷新房型列表.
    private void refreshRoomList() {
        if (ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 8) != null) {
            ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 8).accessFunc(8, new Object[0], this);
            return;
        }
    	
        // Asks the hosting fragment for a fresh room list.
        if (businessModule != null && businessModule.fragmentCallback != null) {
            businessModule.fragmentCallback.requestRoomList();
        }
    }

    // 确认新房型
    private void confirmNewRoom(HotelNewRoomSelectedResultEvent event) {
        if (ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 9) != null) {
            ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 9).accessFunc(9, new Object[]{event}, this);
            return;
        }
    	
        // Without a selected room nothing is posted and the activity stays open.
        if (detailWrapper != null && detailWrapper.getSelectedRoom() != null) {
            HotelUserAlertEvent alertEvent = new HotelUserAlertEvent();
            alertEvent.newSelectRoomModel = detailWrapper.getSelectedRoom().getRoomInfo();
            alertEvent.isYes = true;
            // isYes true marks the new room as accepted for subscribers of HotelUserAlertEvent.
            CtripEventBus.postOnUiThread(alertEvent);
            activity.setResult(CtripBaseActivity.RESULT_OK);
            activity.finish();
        }
    }

    // 取消新房型。
    private void cancelNewRoom() {
        if (ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 10) != null) {
            ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 10).accessFunc(10, new Object[0], this);
            return;
        }
    	
        if (detailWrapper != null && detailWrapper.getSelectedRoom() != null) {
            HotelUserAlertEvent alertEvent = new HotelUserAlertEvent();
            alertEvent.newSelectRoomModel = detailWrapper.getSelectedRoom().getRoomInfo();
            // isYes false reports the same room as rejected; the activity is not closed, so the
            // user can pick again.
            alertEvent.isYes = false;
            CtripEventBus.postOnUiThread(alertEvent);
        }
    }

    private void showErrorToast(HotelNewRoomSelectedResultEvent event) {
        if (ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 11) != null) {
            ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 11).accessFunc(11, new Object[]{event}, this);
            return;
        }
    	
        if (activity == null || activity.isFinishing() || event == null) {
            return;
        }
        // Falls back to a fixed failure text when the event has no errorTip.
        String message = !StringUtil.emptyOrNull(event.errorTip) ? event.errorTip : "服务请求失败";
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Delivered on the main thread, so dialogs, toasts and finish are called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewRoomSelectedResultEvent(final HotelNewRoomSelectedResultEvent event) {
        if (ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 12) != null) {
            ASMUtils.getInterface("8a7adf960d354413447a55091590dc79", 12).accessFunc(12, new Object[]{event}, this);
            return;
        }
    	
        // Results are ignored unless the wrapper is in new order modification mode.
        if (!detailWrapper.isNewOrderModificationMode()) {
            return;
        }
        if (event == null || activity == null || activity.isFinishing()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        dismissLoadingDialog();
        // Result code 3 asks the user to confirm with a dialog, 2 shows the error toast, and 1
        // closes the page with RESULT_OK; any other code changes nothing on screen and is only
        // logged without a stage_detail.
        if (event.resultCode == 3) {
            showChangeRoomAlert(event);
            map.put("stage_detail", "Lacking_Error");
        } else if (event.resultCode == 2) {
            showErrorToast(event);
            map.put("stage_detail", "Check_Fail");
        } else if (event.resultCode == 1) {
            activity.setResult(CtripBaseActivity.RESULT_OK);
            activity.finish();
            map.put("stage_detail", "Check_Success");
        }
        // stage is added for every handled event, after any stage_detail set by the branch.
        map.put("stage", "onNewRoomSelectedResultEvent");
        HotelActionLogUtil.logTrace("Hotel_Modify_Select_New_Room_Trace_key", map);
    }
}
