package ctrip.android.hotel.framework.sotp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;

import ctrip.android.hotel.framework.service.HotelServiceCallBack;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.SOTPClient;

/**
 * Sends a request through the platform's SOTP client and brings its answer to the main thread,
 * where it fills the result and calls the result's HotelServiceCallBack.
 */
public class HotelSOTPTransferLayer {

    private static final HotelSOTPTransferLayer INSTANCE = new HotelSOTPTransferLayer();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HotelSOTPTransferLayer getInstance() {
        return INSTANCE;
    }

    /** Binds the request envelope and the callback to the result (a new one when null). */
    public <T> HotelSOTPResult<T> createSOTPResult(HotelSOTPResult<T> sotpResult, BusinessRequestEntity requestEntity,
                                                   HotelServiceCallBack callBack) {
        HotelSOTPResult<T> result = sotpResult != null ? sotpResult : new HotelSOTPResult<T>();
        result.requestEntity = requestEntity;
        result.callBack = callBack;
        CtripBusinessBean request = requestEntity == null ? null : requestEntity.getRequestBean();
        result.serviceCode = request == null ? "" : request.getRealServiceCode();
        result.serviceTraceId = requestEntity == null ? "" : requestEntity.getTraceID();
        return result;
    }

    /** Sends the result's request; the token is set at once, the answer comes on the main thread. */
    public void sendService(final HotelSOTPResult<?> result) {
        result.token = SOTPClient.getInstance().sendSOTPRequest(result.requestEntity,
                (token, response, error) -> mainHandler.post(() -> deliver(result, token, response, error)));
    }

    @SuppressWarnings("unchecked")
    private void deliver(HotelSOTPResult result, String token, BusinessResponseEntity response, SOTPClient.SOTPError error) {
        result.token = token;
        result.responseEntity = response;
        CtripBusinessBean request = result.requestEntity.getRequestBean();
        CtripBusinessBean responseBean = response == null ? null : response.getResponseBean();
        result.responseBean = responseBean;
        result.resultMessage = readResultMessage(responseBean);
        if (error == null) {
            if (result.callBack != null) {
                result.callBack.senderSuccess(request, responseBean);
            }
            return;
        }
        result.errorCode = error.errorCode;
        result.errorInfo = error.errorInfo;
        Log.w("HotelSOTP", HotelClientCommunicationUtils.sSendServiceInfos.get(result.serviceCode) + " "
                + result.serviceCode + " failed: " + error);
        if (result.callBack != null) {
            result.callBack.senderFail(request, responseBean, error);
        }
    }

    /** The response bean's resultMessage, where it has one. */
    private static String readResultMessage(CtripBusinessBean responseBean) {
        if (responseBean == null) {
            return "";
        }
        try {
            Field field = responseBean.getClass().getField("resultMessage");
            Object value = field.get(responseBean);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
