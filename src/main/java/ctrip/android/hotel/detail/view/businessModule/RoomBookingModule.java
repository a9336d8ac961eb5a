package ctrip.android.hotel.detail.view.businessModule;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/**
 * Receives the room the page hands over for booking (with its text and the detail wrapper) and
 * keeps it, then redraws its section.
 */
public class RoomBookingModule extends HotelDetailModule {
    private CharSequence content;
    private HotelRoomInfoWrapper roomInfo;
    private HotelDetailWrapper detailWrapper;
    private boolean flag;

    public void handleRoomInfo(CharSequence content, HotelRoomInfoWrapper roomInfo, HotelDetailWrapper detailWrapper, boolean flag) {
        this.content = content;
        this.roomInfo = roomInfo;
        this.detailWrapper = detailWrapper;
        this.flag = flag;
        refreshAdapter();
    }
}
