package ctrip.android.hotel.detail.sender.roomstate;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.detail.model.HotelRoomCalendarRequest;
import ctrip.android.hotel.detail.model.HotelRoomCalendarResponse;
import ctrip.android.hotel.model.model.RoomCalendarItem;
import ctrip.android.hotel.sender.segmentLoad.HotelSegmentLoadSender;
import ctrip.android.hotel.view.UI.detail.DetailUtils;
import ctrip.business.CtripBusinessBean;

/**
 * Asks for a room's price calendar from a check-in date on, and keeps the days of the last answer.
 */
public class HotelRoomStateCalendarRequest extends HotelRoomCalendarRequest implements HotelSegmentLoadSender.ResponseReceiver {
    private int requestType;
    private final List<DetailUtils.RoomCalendarItemViewModel> roomCalendarItems = new ArrayList<>();

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate == null ? "" : checkInDate;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestType() {
        return requestType;
    }

    /** The days of the last answer; empty before one arrives. */
    public List<DetailUtils.RoomCalendarItemViewModel> getRoomCalendarItems() {
        return roomCalendarItems;
    }

    /** A successful answer replaces the days; an answer of another kind or with an error does not. */
    @Override
    public void onResponse(CtripBusinessBean responseBean) {
        if (!(responseBean instanceof HotelRoomCalendarResponse)) {
            return;
        }
        HotelRoomCalendarResponse response = (HotelRoomCalendarResponse) responseBean;
        if (response.result != 0) {
            return;
        }
        roomCalendarItems.clear();
        for (RoomCalendarItem item : response.roomPriceList) {
            if (item != null) {
                roomCalendarItems.add(new DetailUtils.RoomCalendarItemViewModel(item));
            }
        }
    }
}
