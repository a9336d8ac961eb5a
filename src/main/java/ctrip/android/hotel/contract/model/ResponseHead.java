package ctrip.android.hotel.contract.model;

/**
 * The head of a response.
 */
public class ResponseHead {
    public String traceId = "";
}
