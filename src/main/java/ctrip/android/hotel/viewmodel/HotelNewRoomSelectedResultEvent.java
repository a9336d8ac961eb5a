package ctrip.android.hotel.viewmodel;

/**
 * Posted with the result of changing the room of an order: 1 done, 2 failed (errorTip shown as
 * a toast), 3 the user must confirm (errorTip with the yes and no button texts).
 */
public class HotelNewRoomSelectedResultEvent {
    public int resultCode;
    public String errorTip = "";
    public String yesTip = "";
    public String noTip = "";
}
