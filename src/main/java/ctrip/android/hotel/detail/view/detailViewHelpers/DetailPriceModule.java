package ctrip.android.hotel.detail.view.detailViewHelpers;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;

/**
 * One per app: remembers the room whose price the page is booking or showing in detail, and the
 * basic room that the price encouragement (experiment B) applies to, with the page they came from.
 */
public final class DetailPriceModule {

    private static final DetailPriceModule INSTANCE = new DetailPriceModule();

    private HotelRoomInfoWrapper roomInfo;
    private HotelBasicRoomViewModel encourageRoom;
    private HotelDetailWrapper detailWrapper;

    private DetailPriceModule() {
    }

    public static DetailPriceModule getInstance() {
        return INSTANCE;
    }

    public void setRoomInfo(HotelRoomInfoWrapper roomInfo, HotelDetailWrapper detailWrapper) {
        this.roomInfo = roomInfo;
        this.detailWrapper = detailWrapper;
    }

    public void applyEncourage(HotelBasicRoomViewModel room, HotelDetailWrapper detailWrapper) {
        this.encourageRoom = room;
        this.detailWrapper = detailWrapper;
    }
}
