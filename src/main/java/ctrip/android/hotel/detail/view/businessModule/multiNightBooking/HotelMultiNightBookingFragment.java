/*
 * Shows a full-screen scrollable panel for combining several stays. It builds its child modules
 * from a BookingState supplied before view creation, then requests recommended rooms and sends the
 * response to those modules. The host has to call setPageRequest, setRoomInfoViewFactory and
 * setHotelDetailWrapper before the view is created or a change-room event arrives. Network
 * results, module callbacks and dialog buttons all reach the fragment through one Handler, whose
 * codes forward data, show a failure dialog or close the fragment. Changing a room runs as a loop:
 * a change-room event opens the detail page in change mode, the chosen room comes back as an
 * event, and the same recommend request is sent again with that room in the chosen slot.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.RecommendRoomListNewRequest;
import ctrip.android.hotel.contract.model.HotelConfiguration;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomQueryParams;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.model.BookingState;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.DialogView;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.BookingPresenter;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.view.RoomAdapterProvider;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.RecommendTipModule;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.c.SecondaryTipModule;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.HotelChangeMultiNightRoomEvent;
import ctrip.android.hotel.viewmodel.HotelNewRoomSelectedEvent;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripDialogCallBackContainer;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogHandleEvent;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 * @desc 多晚组合推荐弹层fragment
 * </pre>
 */
public class HotelMultiNightBookingFragment extends CtripServiceFragment {
    public final static String sTag = HotelMultiNightBookingFragment.class.getName();

    /**
     * Source of the detail page request used when a room change starts; it must be set before
     * onChangeRoomClicked runs, because that method calls duplicatePageRequest on it before any
     * null check.
     */
    private HotelDetailWrapper hotelDetailWrapper;
    /**
     * Child modules keyed by their TAG; LinkedHashMap keeps insertion order, which is the order in
     * which they are bound, stacked in the layout and sent events.
     */
    private final Map<String, BaseMultiNightView> viewHandlers = new LinkedHashMap<>();
    /**
     * Read once, when initViewHandlers passes it to BookingPresenter during onCreateView, so it
     * has to be set beforehand.
     */
    private RoomAdapterProvider roomInfoViewFactory;
    private LinearLayout containerLayout;
    /**
     * Shared state for the whole panel: the same object is handed to every child module and read
     * again on each recommend request, so any edit to it is seen by all of them.
     */
    private BookingState pageRequest;
    /**
     * Holds at most one loading dialog; showProgressDialog replaces it and dismissProgressDialog
     * clears it to null.
     */
    private CtripProcessDialogFragmentV2 progressDialog;
    /**
     * Room picked on the detail page during a change; once set it stays set, so later requests
     * keep putting it into the changeRoomNumber slot.
     */
    private HotelRoomDataInfo selectedRoomData;
    //正在更换房型的序号
    private int changeRoomNumber = -1;

    /**
     * Single funnel for asynchronous results: network replies, module callbacks and dialog buttons
     * all post here, so each of them runs on the main thread and passes the isDestroyed check.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // When getInterface returns a handler for this key and index, the call is handed to it
            // and the body below is skipped; the same guard opens every method in this document.
            if (ASMUtils.getInterface("3783e3e1bf5d5c0d1dd05cdd098e7f11", 1) != null) {
                ASMUtils.getInterface("3783e3e1bf5d5c0d1dd05cdd098e7f11", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Messages still queued when the fragment is destroyed are dropped here instead of
            // touching views that are gone.
            if (isDestroyed) {
                return;
            }
            switch (msg.what) {
                //推荐房型请求成功
                case 0x00010001: {
                    // Each outcome of the request is traced under the same key as the panel's
                    // other events.
                    Map<String, String> params = new HashMap<>();
                    params.put("action", "RecommendRoomListService success");
                    HotelActionLogUtil.logDevTrace("multi_night_splitter_booking", params);
                    dismissProgressDialog();
                    // The loading dialog is closed first, then the response object is re-sent to
                    // every child module under code 0x00100001.
                    HotelMultiNightBookingFragment.this.dispatchMessage(0x00100001, msg.obj);
                    break;
                }
                //推荐房型请求失败
                case -0x00010001: {
                    Map<String, String> params = new HashMap<>();
                    params.put("action", "RecommendRoomListService fail");
                    HotelActionLogUtil.logDevTrace("multi_night_splitter_booking", params);
                    dismissProgressDialog();
                    // The button on the failure dialog closes the whole panel, so a failed load
                    // does not leave an empty panel open.
                    showRecommendRoomListServiceFailDialog(msg.obj, "暂时无法获取数据，请稍后重试");
                    break;
                }
                case 0x00010002: {
                    // Shared exit path for missing state, a module reporting completion and the
                    // button on the failure dialog.
                    dismissSelf();
                    break;
                }
            }
        }
    };
    /**
     * Callback handed to every child module through the dependencies: completion posts the close
     * message, and a dialog request shows the single-button failure dialog, whose button also
     * closes the panel.
     */
    private final DialogView handlerCallback = new DialogView() {
        @Override
        public void onLoadComplete() {
            if (ASMUtils.getInterface("aa35c4c93950a11633a7437d4f7ccf02", 1) != null) {
                ASMUtils.getInterface("aa35c4c93950a11633a7437d4f7ccf02", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // Posting the message instead of closing directly runs the close after the current
            // work and skips it if the fragment is already destroyed.
            handler.sendEmptyMessage(0x00010002);//直接退出
        }

        @Override
        public void showDialog(String dialogTitle, String dialogMsg) {
            if (ASMUtils.getInterface("aa35c4c93950a11633a7437d4f7ccf02", 2) != null) {
                ASMUtils.getInterface("aa35c4c93950a11633a7437d4f7ccf02", 2).accessFunc(2, new Object[]{dialogTitle, dialogMsg}, this);
                return;
            }
            // Only the title reaches the dialog, as its message text; an empty title falls back to
            // the default text.
            showRecommendRoomListServiceFailDialog(null, dialogTitle);
        }
    };

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 1) != null) {
            return (View) ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 1).accessFunc(1, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // Registered here and unregistered in onDestroy, so change-room and room-selected events
        // are received only between view creation and destruction.
        CtripEventBus.register(this);
        Map<String, String> params = new HashMap<>();
        params.put("action", "order booking show");
        HotelActionLogUtil.logDevTrace("multi_night_splitter_booking", params);

        // Falls back to requireContext when the view is created without a parent.
        Context context;
        if (container == null) {
            context = requireContext();
        } else {
            context = container.getContext();
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        // Without both requests and at least one room summary there is nothing to show, so the
        // close message is queued and the empty ScrollView is still returned for the framework to
        // display until the close runs.
        if (pageRequest == null || pageRequest.firstRequest == null || pageRequest.secondRequest == null || pageRequest.roomSummaries.isEmpty()) {
            handler.sendEmptyMessage(0x00010002);
        } else {
            containerLayout = new LinearLayout(context);
            containerLayout.setOrientation(LinearLayout.VERTICAL);
            containerLayout.setClickable(true);
            containerLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            // Handlers must be bound before refreshChildViews asks each of them for its view.
            initViewHandlers();
            refreshChildViews();
            scrollView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            scrollView.addView(containerLayout);
            scrollView.setClickable(true);
            scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
            // The first request is sent as soon as the layout is built, behind a loading dialog
            // that blocks back presses and outside taps.
            showProgressDialog();
            sendRecommendRoomListService();
        }
        return scrollView;
    }

    public void setRoomInfoViewFactory(RoomAdapterProvider selectedRoomInfoView) {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 2) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 2).accessFunc(2, new Object[]{selectedRoomInfoView}, this);
            return;
        }
        this.roomInfoViewFactory = selectedRoomInfoView;
    }

    /**
     * Returns "" when no state is set; otherwise the loaded flag picks the code, so loaded true
     * gives the oversea code and false gives the inland code.
     */
    public String getPageCode() {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 3) != null) {
            return (String) ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 3).accessFunc(3, new Object[0], this);
        }
        if (pageRequest == null) {
            return "";
        }
        if (pageRequest.loaded) {
            return "hotel_oversea_multinightsrecommendation";
        } else {
            return "hotel_inland_multinightsrecommendation";
        }
    }

    /**
     * Must be called before the view is created: onCreateView and every request read this object,
     * and initViewHandlers writes selectedIndex into it.
     */
    public void setPageRequest(BookingState pageRequest) {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 4) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 4).accessFunc(4, new Object[]{pageRequest}, this);
            return;
        }
        this.pageRequest = pageRequest;
    }

    public void setHotelDetailWrapper(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 5) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 5).accessFunc(5, new Object[]{hotelDetailWrapper}, this);
            return;
        }
        this.hotelDetailWrapper = hotelDetailWrapper;
    }

    private void initViewHandlers() {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 6) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 6).accessFunc(6, new Object[0], this);
            return;
        }
        viewHandlers.put(SecondaryTipModule.TAG, new SecondaryTipModule());
        viewHandlers.put(RecommendTipModule.TAG, new RecommendTipModule());
        // roomInfoViewFactory is read here only, so a factory set after view creation never
        // reaches the presenter.
        viewHandlers.put(BookingPresenter.TAG, new BookingPresenter(this.roomInfoViewFactory));
        BaseMultiNightView.ViewDependencies dependencies = new BaseMultiNightView.ViewDependencies();
        dependencies.context = getActivity();
        dependencies.state = this.pageRequest;
        // This writes into the shared pageRequest, so every module and every later request sees
        // selectedIndex 1.
        dependencies.state.selectedIndex = 1;
        dependencies.presenter = handlerCallback;
        // Every module receives the same dependencies instance.
        for (Map.Entry<String, BaseMultiNightView> entry : viewHandlers.entrySet()) {
            if (entry == null) {
                continue;
            }
            if (entry.getValue() instanceof BaseMultiNightView) {
                entry.getValue().bind(dependencies);
            }
        }
    }

    private void refreshChildViews() {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 7) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 7).accessFunc(7, new Object[0], this);
            return;
        }
        if (containerLayout == null) {
            return;
        }
        // Clearing first means a repeat call rebuilds the list without stacking duplicate views.
        containerLayout.removeAllViews();
        // Each child fills the width and wraps its own height.
        final ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        for (Map.Entry<String, BaseMultiNightView> entry : viewHandlers.entrySet()) {
            if (entry == null) {
                continue;
            }
            if (entry.getValue() instanceof BaseMultiNightView) {
                final View view = entry.getValue().getView();
                // Modules that return no view are skipped and take no space.
                if (view == null) {
                    continue;
                }
                containerLayout.addView(view, params);
            }
        }
    }

    private void dismissProgressDialog() {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 8) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 8).accessFunc(8, new Object[0], this);
            return;
        }
        if (progressDialog != null) {
            // Nulled after dismissing, so a second call does nothing.
            progressDialog.dismissSelf();
            progressDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRoomClicked(HotelChangeMultiNightRoomEvent event) {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 9) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 9).accessFunc(9, new Object[]{event}, this);
            return;
        }
        if (event == null || event.getOriginalRoomWrapper() == null) {
            return;
        }
        HotelRoomInfoWrapper roomWrapper = event.getOriginalRoomWrapper();
        // hotelDetailWrapper must already be set here; the fields below are written on the request
        // that duplicatePageRequest returns.
        HotelDetailPageRequest pageRequest = hotelDetailWrapper.duplicatePageRequest();
        pageRequest.isStartBookPage = false;
        // Puts the detail page into change-room mode, carrying the room and the dates being
        // replaced.
        pageRequest.isChangeMultiNightRoom = true;
        pageRequest.modifyRoomId = String.valueOf(roomWrapper.getRoomId());
        // Uses an empty code when the wrapper has no room info.
        pageRequest.modifyRoomCode = roomWrapper.getRoomInfo() != null ? roomWrapper.getRoomInfo().uniqueRoomCode : "";
        pageRequest.multiNightChangeRoomCheckIn = roomWrapper.multiNightCheckInDate;
        pageRequest.multiNightChangeRoomCheckOut = roomWrapper.multiNightCheckOutDate;
        if (hotelDetailWrapper != null) {
            pageRequest.viewMultiNightTotalPrice = hotelDetailWrapper.isDisplayTotalRoomPrice();
        }
        // Kept so the follow-up request knows which slot to replace; the number is zero-based, so
        // 0 yields the title 更换第1单房型.
        this.changeRoomNumber = event.getChangeRoomNumber();
        if (this.changeRoomNumber >= 0) {
            pageRequest.multiNightTitle = "更换第" + (this.changeRoomNumber + 1) + "单房型";
        }
        // Opens the detail page; a room picked there arrives back through onRoomChanged when a
        // HotelNewRoomSelectedEvent is posted.
        HotelDetailBusProxy.startHotelDetailActivity(null, this, pageRequest, -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomChanged(HotelNewRoomSelectedEvent event) {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 10) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 10).accessFunc(10, new Object[]{event}, this);
            return;
        }
        if (event == null || event.newSelectRoomModel == null) {
            return;
        }
        // The pick is stored and the whole recommendation list is requested again rather than
        // updated locally.
        this.selectedRoomData = event.newSelectRoomModel;
        showProgressDialog();
        sendRecommendRoomListService();
    }

    private void showProgressDialog() {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 11) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 11).accessFunc(11, new Object[0], this);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // The older dialog is dismissed first so two loading dialogs never stack; the field then
        // holds only the new one.
        if (progressDialog != null) {
            progressDialog.dismissSelf();
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "");
        // Not backable, spaceable or cancelable, so the user waits until dismissProgressDialog
        // runs on success or on failure.
        builder.setDialogContext("加载中")
                .setBackable(false)
                .setSpaceable(false)
                .setBussinessCancleable(false);
        progressDialog = (CtripProcessDialogFragmentV2) CtripDialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), builder.creat(), null, getActivity());
    }

    public void sendRecommendRoomListService() {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 12) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 12).accessFunc(12, new Object[0], this);
            return;
        }
        BookingState state = this.pageRequest;
        // Same guard as onCreateView: with incomplete state no request is built.
        if (state == null || state.firstRequest == null || state.secondRequest == null || state.roomSummaries.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("action", "RecommendRoomListService start");
        HotelActionLogUtil.logDevTrace("multi_night_splitter_booking", params);
        RecommendRoomListNewRequest request = new RecommendRoomListNewRequest();
        int index = 0;
        // Cleared on each call so repeated requests do not pile up the extra configuration entry.
        state.firstRequest.business.configurations.clear();
        state.secondRequest.business.configurations.clear();
        for (BookingState.RoomSummary roomSummary : state.roomSummaries) {
            // Index 0 fills firstRequest; every later summary fills secondRequest.
            HotelRoomListRequest goods = (index == 0) ? state.firstRequest : state.secondRequest;
            HotelRoomQueryParams params1 = goods.querys;
            // Query fields are filled from the shared state and from this summary exactly as
            // mapped below, and queryFlag is set on every query.
            params1.hotelID = state.nightCount;
            params1.hotelStar = state.roomCount;
            params1.quantity = state.diffPrice;
            params1.hotelCityID = state.guestCount;
            params1.recomType = "0";
            params1.totalPriceAfterDiscountIncludeTax = state.hotelId;
            params1.queryFlag = true;
            params1.checkInDate = roomSummary.title;
            params1.checkOutDate = roomSummary.subtitle;
            //选中房型
            if (-1 < changeRoomNumber && selectedRoomData != null) {
                if (index == changeRoomNumber) {
                    params1.roomID = selectedRoomData.roomID;
                    params1.checkAvID = String.valueOf(selectedRoomData.checkAvID);
                    params1.ratePlanID = selectedRoomData.ratePlanID;
                    params1.shadowID = selectedRoomData.shadow.shadowID;
                }
            } else {
                // Default path, taken until a room has been picked: room fields come from the
                // summary, and one configuration with key and value 999 is added, which the change
                // path never adds.
                params1.roomID = roomSummary.nightCount;
                params1.checkAvID = roomSummary.checkInDate;
                params1.ratePlanID = roomSummary.checkOutDate;
                params1.shadowID = roomSummary.roomCount;

                //首页默认进来有个配置项，切换房型的时候没有
                final HotelConfiguration configuration = new HotelConfiguration();
                configuration.configKey = 999;
                configuration.configValue = 999;
                goods.business.configurations.add(configuration);
            }
            goods.business.scene = 4;
            // Price trace info is overwritten only when the summary has text; otherwise the
            // request keeps whatever it held.
            if (!StringUtil.emptyOrNull(roomSummary.priceText)) {
                goods.others.roomPriceTraceInfo = roomSummary.priceText;
            }
            // Requests are added in summary order.
            request.roomRequestList.add(goods);
            index++;
        }
        // The loaded flag also sets the real service code here, in step with the choice made in
        // getPageCode.
        if (state.loaded) {
            request.setRealServiceCode("15103103");
        }
        // The reply is delivered as a message obtained from this handler, so it is handled in
        // handleMessage on the main thread.
        HotelClientCommunicationUtils.requestSOTPRequest(request, handler.obtainMessage(0x00010001), "RecommendRoomListNewRequest", getActivity());
    }

    public void showRecommendRoomListServiceFailDialog(Object failResponse, String msg) {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 13) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 13).accessFunc(13, new Object[]{failResponse, msg}, this);
            return;
        }
        // A null or empty message falls back to a default text.
        if (StringUtil.emptyOrNull(msg)) {
            msg = "无法获取数据";
        }
        CtripDialogCallBackContainer callBack = new CtripDialogCallBackContainer();
        callBack.singleClickCallBack = new CtripDialogHandleEvent() {
            @Override
            public void callBack() {
                if (ASMUtils.getInterface("ca656558cfac2157beeaea4a47ad17b5", 1) != null) {
                    ASMUtils.getInterface("ca656558cfac2157beeaea4a47ad17b5", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                // The button closes the panel through the handler, like every other exit.
                handler.sendEmptyMessage(0x00010002);
            }
        };
        HotelUtils.showSingleSelectDialog("RecommendRoomListServiceFailDialog", "知道了", msg, callBack, getActivity());
    }

    /**
     * send event to child views
     */
    private void dispatchMessage(int eventType, Object body) {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 14) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 14).accessFunc(14, new Object[]{eventType, body}, this);
            return;
        }
        // Each module gets every event in map order; null entries are skipped.
        for (BaseMultiNightView viewHandler : viewHandlers.values()) {
            if (viewHandler == null) {
                continue;
            }
            viewHandler.dispatchEvent(eventType, body);
        }
    }

    /**
     * Set only in onDestroy and read by handleMessage to drop late messages.
     */
    private boolean isDestroyed;

    @Override
    public void onDestroy() {
        if (ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 15) != null) {
            ASMUtils.getInterface("b1e5d5e4fc5aeeaff0adbe07c67f11c4", 15).accessFunc(15, new Object[0], this);
            return;
        }
        // Queued messages are removed and the flag is raised before unregistering, so nothing
        // posted afterwards reaches the destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        isDestroyed = true;
        CtripEventBus.unregister(this);
        super.onDestroy();
    }
}
