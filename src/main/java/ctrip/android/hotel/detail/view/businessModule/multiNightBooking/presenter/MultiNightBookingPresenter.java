/*
 * Presenter between a room data source and a room list view. The view pulls rooms, line texts,
 * selection flags and a price difference through the RoomListProvider getters, and each getter
 * forwards to the model. Booking results arrive through onSuccess and onFailure: a success asks
 * the attached Reloader to redraw, and a failure goes to the RefreshContract listener. The model,
 * view and listener are set separately and may each be null, in which case a method does nothing
 * or returns null or 0 instead of throwing.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.presenter;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.contract.BookingContract;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.contract.RefreshContract;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.contract.RoomListContract;

import java.util.List;

public class MultiNightBookingPresenter implements BookingContract.ResultCallback, RoomListContract.RoomListProvider {

    private BookingContract.RoomDataSource model;
    private RoomListContract.Reloader view;
    /**
     * Optional receiver of failures; it is only told to show an error and gets no details.
     */
    private RefreshContract.Listener changeListener;

    public void setModel(BookingContract.RoomDataSource model) {
        // When ASMUtils.getInterface returns a handler for this method's slot, the call and its
        // arguments go to that handler and the body below is skipped. Every method in this class
        // opens with the same step.
        if (ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 1) != null) {
            ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 1).accessFunc(1, new Object[]{model}, this);
            return;
        }
        this.model = model;
    }

    public void setView(RoomListContract.Reloader view) {
        if (ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 4) != null) {
            ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 4).accessFunc(4, new Object[]{view}, this);
            return;
        }
        this.view = view;
    }

    @Override
    public void onSuccess() {
        if (ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 2) != null) {
            ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // The view is only told to redraw. A MultiNightRoomView then pulls fresh data back through
        // getRooms and the other getters, so the model must already hold the new rooms when
        // onSuccess runs.
        if (view != null) {
            view.reload();
        }
    }

    @Override
    public void onFailure() {
        if (ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 3) != null) {
            ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // With no listener set, the failure is dropped without any other effect.
        if (changeListener == null) {
            return;
        }
        changeListener.showError();
    }

    @Override
    public List<HotelRoomInfoWrapper> getRooms() {
        if (ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 5) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 5).accessFunc(5, new Object[0], this);
        }
        // Returns null while no model is set. MultiNightRoomView turns a null list into an empty
        // one and so draws no cards.
        if (model != null) {
            return model.getRooms();
        }
        return null;
    }

    @Override
    public List<String> getTexts() {
        if (ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 6) != null) {
            return (List<String>) ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 6).accessFunc(6, new Object[0], this);
        }
        if (model != null) {
            return model.getTexts();
        }
        return null;
    }

    @Override
    public List<Boolean> getSelections() {
        if (ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 7) != null) {
            return (List<Boolean>) ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 7).accessFunc(7, new Object[0], this);
        }
        if (model != null) {
            return model.getSelections();
        }
        return null;
    }

    @Override
    public int getDiffPrice() {
        if (ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 8) != null) {
            return (int) ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 8).accessFunc(8, new Object[0], this);
        }
        // Returns 0 with no model. MultiNightRoomView reads that as no saving and shows the title
        // tip without an amount.
        if (model == null) {
            return 0;
        }
        return model.getDiffPrice();
    }

    public void setChangeListener(RefreshContract.Listener changeListener) {
        if (ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 9) != null) {
            ASMUtils.getInterface("5447122feca92ca458661e7cf9c86ce4", 9).accessFunc(9, new Object[]{changeListener}, this);
            return;
        }
        this.changeListener = changeListener;
    }
}
