package ctrip.android.hotel.common.hoteldetail;

import java.io.Serializable;

import ctrip.android.hotel.contract.model.HotelRoomDataInfo;

/** Wraps one room of the room list and answers the page's questions about it. */
public class HotelRoomInfoWrapper implements Serializable {

    private HotelRoomDataInfo roomInfo;

    public HotelRoomInfoWrapper() {
        this(new HotelRoomDataInfo());
    }

    public HotelRoomInfoWrapper(HotelRoomDataInfo roomInfo) {
        this.roomInfo = roomInfo == null ? new HotelRoomDataInfo() : roomInfo;
    }

    public HotelRoomDataInfo getRoomInfo() {
        return roomInfo;
    }

    public int getRoomId() {
        return roomInfo.roomID;
    }

    public String getRatePlanId() {
        return roomInfo.ratePlanID == null ? "" : roomInfo.ratePlanID;
    }

    /** The chat entrance of each hotel (by master hotel id), for the rooms' own chat buttons. */
    private static final java.util.Map<Integer, ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel> CHAT_URL_MODELS =
            new java.util.concurrent.ConcurrentHashMap<>();

    public static void addChatUrlModel(int masterHotelId, ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel model) {
        if (model == null) {
            CHAT_URL_MODELS.remove(masterHotelId);
        } else {
            CHAT_URL_MODELS.put(masterHotelId, model);
        }
    }
}
