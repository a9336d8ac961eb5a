package ctrip.android.hotel.common.messagepush;

/**
 * A message the hotel server pushes to the app: its business code (e.g. "10000009", a room
 * state change) and its data.
 */
public class HotelServerPushMessage {
    public String bizCode = "";
    public String messageData = "";
}
