package ctrip.android.hotel.contract.model;

/**
 * The head of a request.
 */
public class RequestHead {
    public String uid = "";
    public String clientVersion = "";
}
