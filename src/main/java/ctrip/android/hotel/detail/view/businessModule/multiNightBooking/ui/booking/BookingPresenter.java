/*
 * Presenter for the recommended multi-night room list. After bind sets the shared fields,
 * createChildren builds a room view, a MultiNightBookingPresenter mediator and a
 * RecommendRoomStore and wires them together. dispatchEvent feeds a recommended-room response into
 * the store, which reports success or failure to the mediator, and showError turns an error into a
 * dialog through the bound DialogView. Until bind runs, the children are null, so getView returns
 * null and dispatchEvent ignores events.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.BaseMultiNightView;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.contract.RefreshContract;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.data.RecommendRoomStore;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.presenter.MultiNightBookingPresenter;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.view.MultiNightRoomView;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.view.RoomAdapterProvider;

public class BookingPresenter extends BaseMultiNightView implements RefreshContract.Listener {

    public static final String TAG = BookingPresenter.class.getName();

    private MultiNightRoomView roomListView;
    private RecommendRoomStore recommendStore;
    private MultiNightBookingPresenter mediator;

    private RoomAdapterProvider roomListSource;

    /**
     * The provider is only kept here; createChildren later passes it to the room view.
     */
    public BookingPresenter(RoomAdapterProvider roomListSource) {
        this.roomListSource = roomListSource;
    }

    @Override
    protected void createChildren() {
        if (ASMUtils.getInterface("10fb5673e44175f5dc342ffc1d31f0f3", 1) != null) {
            ASMUtils.getInterface("10fb5673e44175f5dc342ffc1d31f0f3", 1).accessFunc(1, new Object[0], this);
            return;
        }
        roomListView = new MultiNightRoomView(context, roomListSource);
        mediator = new MultiNightBookingPresenter();
        recommendStore = new RecommendRoomStore();
        // The view talks to the mediator, the store reports load results to the mediator, and the
        // mediator drives the view and reads the store; registering this as change listener lets
        // the mediator reach showError.
        roomListView.setPresenter(mediator);
        recommendStore.setListener(mediator);
        mediator.setView(roomListView);
        mediator.setModel(recommendStore);
        mediator.setChangeListener(this);
    }

    @Override
    public View getView() {
        if (ASMUtils.getInterface("10fb5673e44175f5dc342ffc1d31f0f3", 2) != null) {
            return (View) ASMUtils.getInterface("10fb5673e44175f5dc342ffc1d31f0f3", 2).accessFunc(2, new Object[0], this);
        }
        return roomListView == null ? null : roomListView.getView();
    }

    @Override
    public void dispatchEvent(int what, Object obj) {
        if (ASMUtils.getInterface("10fb5673e44175f5dc342ffc1d31f0f3", 3) != null) {
            ASMUtils.getInterface("10fb5673e44175f5dc342ffc1d31f0f3", 3).accessFunc(3, new Object[]{new Integer(what), obj}, this);
            return;
        }
        // Event carrying the recommended room list response
        if (what == 1048577 && obj instanceof RecommendRoomListResponse) {
            // Both the code and the payload type must match, or the event is dropped; it is also
            // dropped before createChildren has made the store.
            if (recommendStore != null) {
                recommendStore.loadRecommendRooms((RecommendRoomListResponse) obj);
            }
        }
    }

    @Override
    public void showError() {
        if (ASMUtils.getInterface("10fb5673e44175f5dc342ffc1d31f0f3", 4) != null) {
            ASMUtils.getInterface("10fb5673e44175f5dc342ffc1d31f0f3", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // With no bound dialog presenter, the error is dropped silently.
        if (presenter == null) {
            return;
        }
        // Shows a fixed message with a fixed button label.
        presenter.showDialog("无法获取数据", "知道了");
    }
}
