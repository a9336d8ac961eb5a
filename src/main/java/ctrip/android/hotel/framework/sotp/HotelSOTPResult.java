package ctrip.android.hotel.framework.sotp;

import ctrip.android.hotel.framework.service.HotelServiceCallBack;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

/**
 * One request sent to the hotel server and, once it has come, its answer: the request and response
 * envelopes, the response bean, or the error code and text. The token names the request; the
 * answer delivered to a Message carries it under "ServiceSessionTokenKey".
 */
public class HotelSOTPResult<T> {
    public String token = "";
    /** The caller's name for the request, for its logs. */
    public String requestTag = "";
    public String serviceCode = "";
    public String serviceTraceId = "";
    public BusinessRequestEntity requestEntity;
    public BusinessResponseEntity responseEntity;
    public T responseBean;
    public int errorCode = 0;
    public String errorInfo = "";
    public String resultMessage = "";

    HotelServiceCallBack callBack;
}
