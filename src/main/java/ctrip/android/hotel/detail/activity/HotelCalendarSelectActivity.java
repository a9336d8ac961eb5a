/*
 * Shows a room's recent price calendar and returns the picked date to the calling screen. launch
 * packs the calendar model into a bundle and starts this activity, either through a server
 * exchange or directly, with a request code taken from the calendar type. On creation the calendar
 * fragment is placed first. Then the room view model, night count and overseas flag are read from
 * the session, and the activity closes when no view model is found. Two buttons end the page with
 * a result carrying the selected date and room id, and the booking one also adds an auto-booking
 * flag; the room name button opens a room detail panel over the page.
 */
package ctrip.android.hotel.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.business.sotp.CtripServerManager;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.detail.R;
import ctrip.android.hotel.detail.view.roomlist.HotelRoomStatePriceCalendarFragment;
import ctrip.android.hotel.view.UI.inquire.OnFragmentInteractionListener;
import ctrip.android.hotel.view.UI.room.RoomInfo;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelCalendarSelectActivity extends CtripBaseActivityV2 implements
        View.OnClickListener, OnFragmentInteractionListener {

    private CtripTitleView titleView;
    private View allSubRoomView;                            // 显示全部房型
    private TextView roomDialogButton;                      // 房型详情弹窗按钮
    private View bookButton;                                // 预定按钮
    private HotelRoomInfoViewModel roomInfoViewModel;       // 房间信息
    private HotelRoomStatePriceCalendarFragment calendarFragment;   // 日历视图
    /**
     * Passed unchanged to the room detail panel; it stays 0 when the session holds no Integer
     * under its key.
     */
    private int nightCount;                                 // 间夜数
    private boolean isOverseas;                             //是否海外，房型弹窗

    /**
     * 启动入口
     */
    public static void launch(Activity activity, CtripCalendarModel model) {
        // A null activity or model starts nothing, and the caller gets no result callback.
        if (activity == null || model == null) {
            return;
        }

        // The calendar type doubles as the request code; any value of zero or below becomes -1, so
        // type 0 gives -1 while type 3 gives 3.
        int requestCode = model.getCalendarType();
        if (requestCode <= 0) {
            requestCode = -1;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_CtripCalendarModel", model);
        if (model.getSingleCallBackListener() != null) {
            bundle.putSerializable("callback_calendar", model.getSingleCallBackListener());
        }

        CtripBussinessExchangeModel bussinessExchangeModel = model.getBussinessSendExchangeModel();
        // The exchange model is taken out of the calendar model and cleared on its builder before
        // the model is put to use for the launch below.
        model.getBuilder().setBussinessSendExchangeModel(null);
        if (bussinessExchangeModel != null) {
            bundle.putBoolean("key_calendar_jumpfirst", false);
            // The pending request is set up to jump to this activity once it is served, carrying
            // the same bundle and request code, with no error info and no cover shown.
            bussinessExchangeModel.builder.setJumpClass(HotelCalendarSelectActivity.class)
                    .setbIsShowErrorInfo(false)
                    .setbShowCover(false)
                    .setRequestCode(requestCode)
                    .setExtraData(bundle)
                    .setJumpFirst(true);
            // The cast requires the caller to be a CtripBaseActivityV2; any other Activity
            // subclass throws ClassCastException here.
            CtripServerManager.getTargetNow(bussinessExchangeModel, null, (CtripBaseActivityV2) activity);
        } else {
            bundle.putBoolean("key_calendar_jumpfirst", false);
            // With no request to run, a fresh builder carries only the request code and bundle,
            // and goNext opens this activity directly.
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder();
            builder.setRequestCode(requestCode).setExtraData(bundle);
            CtripServerManager.goNext(HotelCalendarSelectActivity.class, null,
                    builder.create(), null, (CtripBaseActivityV2) activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_calendar_select_activity_layout);

        // Order matters: loadSessionData uses calendarFragment and the views, which only exist
        // after initViews.
        initViews(savedInstanceState);                  // 初始化页面
        loadSessionData(savedInstanceState);           // 加载缓存数据
    }

    /**
     * 初始化页面
     */
    private void initViews(Bundle savedInstanceState) {
        titleView = (CtripTitleView) findViewById(R.id.room_calendar_title_layout);
        allSubRoomView = findViewById(R.id.display_all_sub_room);
        bookButton = findViewById(R.id.book_btn);
        roomDialogButton = (TextView) findViewById(R.id.room_dialog_btn);
        calendarFragment = new HotelRoomStatePriceCalendarFragment();
        if (getSupportFragmentManager() != null) {
            // The fragment is placed in its container here, but it receives its arguments and view
            // model later, in loadSessionData.
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), calendarFragment,
                    "KEY_CONTENT_FRAGMENT", R.id.calendar_fragment_container);
        }
    }

    /**
     * 加载缓存数据
     */
    private void loadSessionData(Bundle savedInstanceState) {
        // 全局变量
        roomInfoViewModel =
                (HotelRoomInfoViewModel) Session.getSessionInstance().removeAttribute("roomModel");

        // 间夜数
        Object tempNightCount = Session.getSessionInstance().removeAttribute("Key_Night_Count_Hotel_Calendar_Select_Activity");
        // A missing or non-Integer value fails instanceof, so nightCount keeps its default of 0;
        // the Boolean check below works the same way and leaves isOverseas false.
        if (tempNightCount instanceof Integer)
            nightCount = (Integer) tempNightCount;

        // 是否海外
        Object tempIsOverseas = Session.getSessionInstance().removeAttribute("Key_Is_Overseas_Hotel_Calendar_Select_Activity");
        if (tempIsOverseas instanceof Boolean)
            isOverseas = (Boolean) tempIsOverseas;

        // Without a room view model nothing can be shown, so the activity closes before any title,
        // button state or click listener is set.
        if (roomInfoViewModel == null) {
            finish();
            return;
        }
        // The launch extras, including the serialized calendar model, are forwarded so the
        // fragment can build its calendar from them.
        calendarFragment.setArguments(getIntent().getExtras());
        calendarFragment.setRoomInfoViewModel(roomInfoViewModel);
        initTitle();                                    // 初始化标题
        updateRoomDialogButton();
        initBookButton();
        allSubRoomView.setOnClickListener(this);
        roomDialogButton.setOnClickListener(this);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        String roomName =
                roomInfoViewModel.roomBasicInfo.baseRoomName + roomInfoViewModel.roomBasicInfo.roomName;
        titleView.setTitleText("近期房价");
    }

    /**
     * 更新房型弹窗按钮
     */
    private void updateRoomDialogButton() {
        String roomName =
                roomInfoViewModel.roomBasicInfo.baseRoomName + roomInfoViewModel.roomBasicInfo.roomName;
        roomDialogButton.setText(roomName);
    }

    /**
     * 初始化预定按钮
     */
    private void initBookButton() {
        bookButton.setOnClickListener(this);
        // This sets the starting state only; onFragmentInteraction later updates it from the
        // fragment's own bookable check.
        boolean enable = RoomInfo.isBookButtonEnabled(roomInfoViewModel, false);
        bookButton.setEnabled(enable);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.display_all_sub_room) {
            finishWithSelectedDate();
        } else if (id == R.id.book_btn) {
            finishWithBooking();
        } else if (id == R.id.room_dialog_btn) {
            openRoomDetail(roomInfoViewModel, isOverseas, nightCount);
        }
    }

    /**
     * 选择好日期返回
     */
    private void finishWithSelectedDate() {
        // With no date selected the activity finishes without setResult, so the caller receives
        // the default RESULT_CANCELED.
        if (calendarFragment == null || calendarFragment.getSelectCalendar() == null) {
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_calendar_single_date", calendarFragment.getSelectCalendar());
        // The room id travels back with the date so the caller can tell which room the choice was
        // made for.
        intent.putExtra("HOTEL_DETAIL_PEDING_ANCHORED_SUBROOMID", roomInfoViewModel.roomBasicInfo.roomID);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 选择好日期后并预定
     */
    private void finishWithBooking() {
        if (calendarFragment == null || calendarFragment.getSelectCalendar() == null) {
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_calendar_single_date", calendarFragment.getSelectCalendar());
        intent.putExtra("HOTEL_DETAIL_PEDING_ANCHORED_SUBROOMID", roomInfoViewModel.roomBasicInfo.roomID);
        // Same result as finishWithSelectedDate, plus a flag that asks the caller to go straight
        // on to booking.
        intent.putExtra("HOTEL_DETAIL_IS_AUTO_START_BOOKING", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 打开房型详情弹窗
     *
     * @param viewModel  房型ViewModel
     * @param isOversea  是否海外酒店
     * @param nightCount 间夜数
     */
    private void openRoomDetail(HotelRoomInfoViewModel viewModel, boolean isOversea, int nightCount) {
        HotelRoomInfoViewModel clonedViewModel = null;
        try {
            // A clone is edited so that clearing warnings, guarantee text and tags only affects
            // the detail panel and leaves the view model used by this page unchanged.
            clonedViewModel = viewModel.clone();
            // 清空原来的信息
            clonedViewModel.warningInfoRemark = "";
            clonedViewModel.guaranteeMessage = "";
            clonedViewModel.roomTagList = new ArrayList<>();
            clonedViewModel.specialRoomTagMap = new HashMap<>();
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the stack trace is printed and no panel opens.
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent();
        /** 是否国际酒店 */
        intent.putExtra("mIsOversea", isOversea);
        intent.putExtra("roomType", 1);
        /** 间夜数*/
        intent.putExtra("nightCount", nightCount);
        /**已生成的ViewModel*/
        intent.putExtra("subInfo", clonedViewModel);

        // This local shadows the field: it holds the room detail fragment, not the calendar.
        Fragment calendarFragment = (Fragment) HotelDetailBusProxy.getRoomDetailFragment(this, null, 0, intent, true);
        // The panel is added over the whole content view with a back stack entry, so pressing back
        // removes it and leaves the calendar in place; commitAllowingStateLoss lets the commit go
        // through even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, calendarFragment, "RoomInfoDialogFragment")
                .addToBackStack("RoomInfoDialogFragment").commitAllowingStateLoss();
    }

    @Override
    public void onFragmentInteraction(String action) {
        // Only the refresh action is handled; the booking button is re-evaluated from the fragment
        // each time it arrives.
        if (action.equals("calendar_refresh_btn")) {
            bookButton.setEnabled(calendarFragment.isBookable());
        }
    }
}
