/*
 * Drives a simple title bar on a hotel detail screen, whose back action resubmits a booking change
 * for the selected room. The caller must call setFragment before setView, which binds the title
 * views and reads a string from the fragment, and must call setData before any back tap. Tapping
 * the back button records false under the session tag and runs handleBackClick. That method finds
 * the selected room and either warns or sends the modify request through CtripServerManager.
 * Tapping the title layout records true and sends a synthetic back key to the activity window
 * instead.
 */
package ctrip.android.hotel.detail.view.base;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.hotel.bus.HotelOrderBusProxy;
import ctrip.android.hotel.detail.view.fragment.HotelDetailFragment;
import ctrip.android.hotel.detail.view.fragment.HotelDetailFragmentPeaCock;
import ctrip.android.hotel.view.UI.detail.IRoomList;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.tools.session.Session;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.business.messagecenter.messageview.CtripMessageBox;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.ubt.CtripActionLogUtil;

import java.util.ArrayList;

public class HotelDetailSimpleTitleHolder {
    private View rootView;
    public static final String HotelDetailSimpleTitleBackClickTag = "Hotel_Detail_Simple_Title_Back_Click";
    /**
     * Sets the session flag to false first, so code that reads HotelDetailSimpleTitleBackClickTag
     * sees that the back button, not the title layout, started this back action.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Session.getSessionInstance().putAttribute(HotelDetailSimpleTitleBackClickTag, false);
            handleBackClick();
        }
    };
    private TextView titleView;
    private TextView backButton;
    private Fragment fragment;
    private IRoomList roomList;
    /**
     * Holds the room found as Selected on the latest back tap; it is reset to null each time and
     * marked FullHouse if the modify request fails.
     */
    private HotelRoomInfoViewModel selectedRoom;

    public void setView(View rootView) {
        this.rootView = rootView;
        View layoutTop = rootView.findViewById(R.id.hoteldetail_simpletitle_layout);
        layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.getSessionInstance().putAttribute(HotelDetailSimpleTitleBackClickTag, true);
                // Only a key-down event is dispatched to the decor view, so the activity's normal
                // back handling runs with the session flag already set to true.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                fragment.getActivity().getWindow().getDecorView().dispatchKeyEvent(event);
            }
        });
        bindViews(this.rootView);
    }

    public void setData(IRoomList roomList) {
        this.roomList = roomList;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private void bindViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.common_view_title);
        backButton = (TextView) rootView.findViewById(R.id.common_view_back);
        backButton.setVisibility(View.VISIBLE);
        // Reads a string from the fragment, so setFragment must have run before setView or this
        // line throws.
        titleView.setText(fragment.getString(R.string.key_hoteldetail_note_title));
        backButton.setOnClickListener(backClickListener);
        rootView.findViewById(R.id.ht_ib_share).setVisibility(View.GONE);
        // The message icon is refreshed only when the view under that id is a CtripMessageBox; the
        // share and collection icons are hidden.
        if(rootView.findViewById(R.id.ht_ib_msg) instanceof CtripMessageBox) {
            CtripMessageBox messageBox = (CtripMessageBox) rootView.findViewById(R.id.ht_ib_msg);
            messageBox.refresh();
        }
        rootView.findViewById(R.id.ht_ib_collection).setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Back处理逻辑
     */
    private void handleBackClick() {
        CtripActionLogUtil.logCode("c_finish");
        selectedRoom = null;

        // Scans the unfiltered original room list and stops at the first room in Selected state;
        // the returned list must be an ArrayList for this cast.
        ArrayList<HotelRoomInfoViewModel> allRoomList = (ArrayList<HotelRoomInfoViewModel>) roomList.getOrgRoomInfoList();

        for (HotelRoomInfoViewModel roomViewModel : allRoomList) {
            // 找到确认的房间
            if (roomViewModel.roomStatusType == HotelRoomInfoViewModel.RoomStatusType.Selected) {
                selectedRoom = roomViewModel;
                break;
            }
        }
        //房态是否满房
        if (null == selectedRoom || selectedRoom.roomStatusType == HotelRoomInfoViewModel.RoomStatusType.FullHouse) {
            showDialog(CtripDialogType.SINGLE, "empty_title_error", "", fragment.getString(R.string.app_network_error)
                    , fragment.getString(R.string.key_hoteldetail_note_titlewarning), CtripBaseApplication.getInstance().getString(R.string.confirm),
                    true, true);
        } else {
            continueBooking();
        }

    }

    /**
     * 重新继续预定操作
     * */
    private void continueBooking() {
        sendModifyRequest();
    }

    /**
     * 发送修改订单请求
     */
    private void sendModifyRequest() {
        // Builds the request model from the whole room list; the builder makes the call
        // cancellable and shows server error info and a covering progress view with the
        // order-creating text.
        SenderResultModel senderResultModel = HotelOrderBusProxy.sendBookingAfterConfirmForModify(roomList);
        CtripBussinessExchangeModel.BussinessSendModelBuilder bsmBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        bsmBuilder.setbIsCancleable(true).setbIsShowErrorInfo(true).setJumpFirst(false).setbShowCover(true);
        bsmBuilder.setProcessText(CtripBaseApplication.getInstance().getString(R.string.hotel_order_creating));
        bsmBuilder.addServerInterface(new BaseServerInterface() {

            @Override
            public void bussinessStar(SenderResultModel senderResultModel) {

            }

            @Override
            public void bussinessSuccess(String businessType, ResponseModel responseModel, boolean isAsyn) {
                // On success the hosting fragment closes itself; any fragment that is not a
                // HotelDetailFragment is cast to HotelDetailFragmentPeaCock, so the holder must be
                // given one of these two types.
                if (fragment instanceof HotelDetailFragment) {
                    ((HotelDetailFragment) fragment).dismissSelf();
                } else {
                    ((HotelDetailFragmentPeaCock) fragment).dismissSelf();
                }
            }

            @Override
            public void bussinessFail(String businessType, ResponseModel responseModel, boolean isAsyn) {
                // After the error dialog, the room picked on the back tap is marked FullHouse, so
                // the next back tap no longer finds that room Selected.
                showErrorDialog(responseModel);
                markRoomFullHouse(roomList.getSelectedRoom());
            }

            @Override
            public void bussinessCancel(String businessType, ResponseModel responseModel) {

            }
        });
        CtripServerManager.getTargetNow(bsmBuilder.create(), fragment, (CtripBaseActivity) fragment.getActivity());
    }

    /**
     * 标记房间满房
     */
    private void markRoomFullHouse(HotelRoomInfoViewModel selectedRoomModel) {
        // The argument is only checked for null; the room that changes is the selectedRoom field
        // from handleBackClick, and nothing happens if either is null.
        if (selectedRoomModel != null) {
            if (selectedRoom != null) {
                selectedRoom.roomStatusType = HotelRoomInfoViewModel.RoomStatusType.FullHouse;
            }
        }
    }

    /**
     * 显示错误Dialog
     */
    private void showErrorDialog(ResponseModel responseModel) {
        HotelUtils.showErrorDialog(fragment.getFragmentManager(), fragment, (CtripBaseActivity) fragment.getActivity(), responseModel, true, "title_orderdetail_error");
    }

    private void showDialog(CtripDialogType type, String dialogName, String negativeString,String positiveString, String contentString,
                            String title,
                            boolean isBackable, boolean isSpace) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new
                CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(type, dialogName);
        // Button texts are applied only for EXCUTE dialogs; for SINGLE, as used by
        // handleBackClick, negativeString and positiveString are ignored.
        if (type == CtripDialogType.EXCUTE) {
            builder.setPostiveText(positiveString).setNegativeText(negativeString);
        }
        builder.setDialogContext(contentString);
        builder.setDialogTitle(title).setBackable(isBackable).setSpaceable(isSpace);
        CtripDialogExchangeModel ctripDialogExchangeModel = builder.creat();
        CtripDialogManager.showDialogFragment(fragment.getFragmentManager(), ctripDialogExchangeModel, fragment, (CtripBaseActivity) fragment.getActivity());
    }

}
