/*
 * Turns a recommended-room response into the parallel lists that a room list shows.
 * loadRecommendRooms clears the old data and checks that the first recommendation model holds
 * exactly two items. It then builds one room wrapper, one date text and one selection flag for
 * each usable item, stores the price difference, and ends by calling onFailure or onSuccess on the
 * listener set through setListener. The getters return the store's own lists, so their contents
 * change on the next load.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.data;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.contract.model.RecommendRoomItem;
import ctrip.android.hotel.contract.model.RecommendRoomModel;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.contract.BookingContract;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelDateUtil;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendRoomStore implements BookingContract.RoomDataSource {

    /**
     * rooms, texts and selections are filled together with one entry per usable item, so position
     * i in each list describes the same room.
     */
    private final List<HotelRoomInfoWrapper> rooms = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final List<Boolean> selections = new ArrayList<>();
    private int diffPrice;

    /**
     * Only one listener is held; a later setListener replaces it, and with none set the load
     * results are not reported.
     */
    private BookingContract.ResultCallback listener;

    public void setListener(BookingContract.ResultCallback listener) {

        if (ASMUtils.getInterface("67067c295f165e2b16c314f06e7ac7d5", 1) != null) {
            ASMUtils.getInterface("67067c295f165e2b16c314f06e7ac7d5", 1).accessFunc(1, new Object[]{listener}, this);
            return;
        }
        this.listener = listener;
    }

    public void loadRecommendRooms(RecommendRoomListResponse response) {
        if (ASMUtils.getInterface("67067c295f165e2b16c314f06e7ac7d5", 2) != null) {
            ASMUtils.getInterface("67067c295f165e2b16c314f06e7ac7d5", 2).accessFunc(2, new Object[]{response}, this);
            return;
        }

        // The lists are cleared before validation, so a failed load leaves them empty rather than
        // holding the previous rooms; diffPrice is not reset and keeps its last value.
        rooms.clear();
        texts.clear();
        selections.clear();
        // Fails when there is no response or no recommendation model; only the first model is ever
        // used.
        if (response == null || response.recomRoomModelList == null || response.recomRoomModelList.isEmpty()) {
            Map<String, Object> map = new HashMap<>();
            map.put("action", "RecommendRoomListService data fail");
            HotelActionLogUtil.logDevTrace("multi_night_splitter_booking", map);
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }

        RecommendRoomModel model0 = response.recomRoomModelList.get(0);
        // The split needs exactly two stays; a list of one or three items is rejected the same way
        // as a missing one, with a trace log and onFailure.
        if (model0 == null || model0.recommendRoomList == null || model0.recommendRoomList.size() != 2) {
            Map<String, Object> map = new HashMap<>();
            map.put("action", "RecommendRoomListService data size is not enough");
            HotelActionLogUtil.logDevTrace("multi_night_splitter_booking", map);
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }

        int index = 0;
        for (RecommendRoomItem item : model0.recommendRoomList) {
            // An item with no rooms adds nothing to any list, so rooms can end up with 0, 1 or 2
            // entries while the load still reports success.
            if (item == null || item.hotelRoomListResponse == null || item.hotelRoomListResponse.roomList == null || item.hotelRoomListResponse.roomList.isEmpty()) {
                index++;
                continue;
            }
            selections.add(item.showMoreRoom);
            // Only the first room of each item's room list is shown; it is marked as a multi-night
            // recommendation and given the item's own stay dates and night count.
            HotelRoomInfoWrapper room = new HotelRoomInfoWrapper(item.hotelRoomListResponse.roomList.get(0));
            room.setHotelInfo(item.hotelRoomListResponse.hotelInfo);
            room.isMultiNightRecommendRoom = true;
            room.multiNightCheckInDate = item.checkInDate;
            room.multiNightCheckOutDate = item.checkOutDate;
            room.multiNightCheckNight = HotelUtil.getDayCount(room.multiNightCheckInDate, room.multiNightCheckOutDate, false);
            // Base room info is optional and, like the room, is taken from the first entry.
            if (item.hotelRoomListResponse.baseRoomList != null && !item.hotelRoomListResponse.baseRoomList.isEmpty()) {
                room.setBaseRoomInfo(item.hotelRoomListResponse.baseRoomList.get(0));
            }
            // Each room also carries the stay dates of the other recommended room
            RecommendRoomItem other;
            // index counts positions, so it advances for every item, including skipped ones.
            if (index == 0) {
                // The size is known to be 2 here, so the partner is the opposite position: item 0
                // pairs with item 1, and item 1 with item 0.
                other = model0.recommendRoomList.get(1);
            } else {
                other = model0.recommendRoomList.get(0);
            }
            // If the partner item is null, its dates stay unset, but this room is still added.
            if (other != null) {
                room.tupleCheckInDate = other.checkInDate;
                room.tupleCheckOutDate = other.checkOutDate;
            }
            rooms.add(room);
            String checkInDate = HotelDateUtil.formatTimeStr(item.checkInDate, "M月d日");
            String checkOutDate = HotelDateUtil.formatTimeStr(item.checkOutDate, "M月d日");
            int nights = HotelUtil.getDayCount(item.checkInDate, item.checkOutDate, false);
            // The text joins the formatted check-in date, a dash, the formatted check-out date, a
            // full-width comma, the night count and a fixed suffix; the night count is computed
            // from the item's raw dates the same way as multiNightCheckNight.
            texts.add(checkInDate + "-" + checkOutDate + "，" + nights + "晚");
            index++;
        }

        // Taken from the response even when some items were skipped.
        diffPrice = response.diffPrice;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public List<HotelRoomInfoWrapper> getRooms() {
        // Each list getter returns the live internal list, not a copy, so callers see the next
        // load's clear and refill.
        return ASMUtils.getInterface("67067c295f165e2b16c314f06e7ac7d5", 3) != null ?
                (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("67067c295f165e2b16c314f06e7ac7d5", 3).accessFunc(3, new Object[0], this) : rooms;
    }

    @Override
    public List<String> getTexts() {
        return ASMUtils.getInterface("67067c295f165e2b16c314f06e7ac7d5", 4) != null ?
                (List<String>) ASMUtils.getInterface("67067c295f165e2b16c314f06e7ac7d5", 4).accessFunc(4, new Object[0], this) : texts;
    }

    @Override
    public List<Boolean> getSelections() {
        return ASMUtils.getInterface("67067c295f165e2b16c314f06e7ac7d5", 5) != null ?
                (List<Boolean>) ASMUtils.getInterface("67067c295f165e2b16c314f06e7ac7d5", 5).accessFunc(5, new Object[0], this) : selections;
    }

    @Override
    public int getDiffPrice() {
        // Without a handler, returns the value from the last successful load, or 0 before any.
        return ASMUtils.getInterface("67067c295f165e2b16c314f06e7ac7d5", 6) != null ?
                (int) ASMUtils.getInterface("67067c295f165e2b16c314f06e7ac7d5", 6).accessFunc(6, new Object[0], this) : diffPrice;
    }
}
