package ctrip.android.hotel.framework.sotp;

/** The outcome of one hotel SOTP service call, handed to the UI callback. */
public class HotelSOTPResult<T> {
    public int errorCode = 0;
    public String errorInfo = "";
    public String resultMessage = "";
}
