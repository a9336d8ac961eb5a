package ctrip.android.hotel.framework.service;

import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.SOTPClient;

/**
 * Gets the answer of one request on the main thread: the request bean and the response bean, and
 * on failure the error. The return value tells whether the answer was taken as a success.
 */
public interface HotelServiceCallBack {
    boolean senderSuccess(CtripBusinessBean senderBean, CtripBusinessBean responseBean);

    boolean senderFail(CtripBusinessBean senderBean, CtripBusinessBean responseBean, SOTPClient.SOTPError error);
}
