package ctrip.android.hotel.common.messagepush;

/**
 * A page that listens to the hotel server's push messages: it is given each message and asked
 * to handle it.
 */
public interface IHotelPushMessageObserver {
    void setPushMessage(HotelServerPushMessage message);

    HotelServerPushMessage getPushMessage();

    /** Handles the message given last; true when it was taken. */
    boolean onHandlePushMessage();
}
