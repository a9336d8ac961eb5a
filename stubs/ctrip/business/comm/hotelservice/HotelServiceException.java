// Stand-in for the hotel server's error answers (outside code, not served): the code and text
// that the SOTP client stand-in passes on as its SOTPError.
package ctrip.business.comm.hotelservice;

public class HotelServiceException extends Exception {
    public static final int UNKNOWN_HOTEL = 1;
    public static final int PAST_DATE = 2;
    public static final int BAD_DATES = 3;
    public static final int NOT_SUPPORTED = 4;
    public static final int SERVER_ERROR = 5;
    public static final int FULL_ROOM = 6;
    public static final int UNKNOWN_ROOM = 7;

    public final int code;

    public HotelServiceException(int code, String message) {
        super(message);
        this.code = code;
    }
}
