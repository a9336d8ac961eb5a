package ctrip.android.hotel.framework.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;

import ctrip.android.hotel.framework.service.HotelServiceCallBack;
import ctrip.android.hotel.framework.service.HotelServiceUICallBack;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;
import ctrip.android.hotel.framework.sotp.HotelSOTPTransferLayer;
import ctrip.android.hotel.framework.sotp.callback.SyncCallBackT;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.SOTPClient;

/**
 * Sends request beans to the hotel server and hands each answer to what the caller gave: a
 * HotelServiceUICallBack or a Message (both on the main thread), or a SyncCallBackT (on the
 * client's thread).
 */
public class HotelClientCommunicationUtils {

    /** Bundle key of the request's token in a Message that carries an answer. */
    public static final String SESSION_TOKEN_KEY = "ServiceSessionTokenKey";

    /** Service code to request name, filled by senders so that the logs can name the request. */
    public static final HashMap<String, String> sSendServiceInfos = new HashMap<>();

    public static HotelSOTPResult requestSOTPRequest(CtripBusinessBean request, HotelServiceUICallBack uiCallBack) {
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        return requestSOTPRequest(entity, uiCallBack);
    }

    /** The activity is the screen the request is sent for. */
    public static HotelSOTPResult requestSOTPRequest(CtripBusinessBean request, HotelServiceUICallBack uiCallBack, Activity activity) {
        return requestSOTPRequest(request, uiCallBack);
    }

    /**
     * Sends the entity's request: uiCallBack (may be null) gets bussinessStar now, then
     * bussinessSuccess or bussinessFail with the result on the main thread.
     */
    public static HotelSOTPResult requestSOTPRequest(BusinessRequestEntity entity, final HotelServiceUICallBack uiCallBack) {
        final HotelSOTPResult<CtripBusinessBean> result = new HotelSOTPResult<>();
        HotelServiceCallBack callBack = new HotelServiceCallBack() {
            @Override
            public boolean senderSuccess(CtripBusinessBean senderBean, CtripBusinessBean responseBean) {
                if (uiCallBack != null) {
                    uiCallBack.bussinessSuccess(result);
                }
                return true;
            }

            @Override
            public boolean senderFail(CtripBusinessBean senderBean, CtripBusinessBean responseBean, SOTPClient.SOTPError error) {
                if (uiCallBack != null) {
                    uiCallBack.bussinessFail(result);
                }
                return false;
            }
        };
        HotelSOTPTransferLayer.getInstance().createSOTPResult(result, entity, callBack);
        if (uiCallBack != null) {
            uiCallBack.bussinessStar(result);
        }
        HotelSOTPTransferLayer.getInstance().sendService(result);
        return result;
    }

    public static HotelSOTPResult requestSOTPRequest(CtripBusinessBean request, Message message, String requestTag) {
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        HotelSOTPResult<CtripBusinessBean> result = new HotelSOTPResult<>();
        result.requestTag = requestTag == null ? "" : requestTag;
        HotelSOTPTransferLayer.getInstance().createSOTPResult(result, entity, messageCallBack(result, message));
        HotelSOTPTransferLayer.getInstance().sendService(result);
        return result;
    }

    /** The activity is the screen the request is sent for. */
    public static HotelSOTPResult requestSOTPRequest(CtripBusinessBean request, Message message, String requestTag, Activity activity) {
        return requestSOTPRequest(request, message, requestTag);
    }

    /** Sends the request as the method below does, for a caller that gives the request no tag. */
    public static <T> void requestCommonRequest(CtripBusinessBean request, final SyncCallBackT<T> callBack) {
        requestCommonRequest(request, callBack, "");
    }

    /**
     * Sends the request and gives its response bean (null when none came) to sycnSuccess or
     * sycnFail on the client's thread. The tag is the caller's name for the request.
     */
    @SuppressWarnings("unchecked")
    public static <T> void requestCommonRequest(CtripBusinessBean request, final SyncCallBackT<T> callBack, String requestTag) {
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        SOTPClient.getInstance().sendSOTPRequest(entity, (token, response, error) -> {
            if (callBack == null) {
                return;
            }
            T bean = response == null ? null : (T) response.getResponseBean();
            if (error == null) {
                callBack.sycnSuccess(bean);
            } else {
                callBack.sycnFail(bean);
            }
        });
    }

    /**
     * A callback that puts the answer into the caller's Message and sends it to its target: on
     * success obj is the response bean; on failure what is negated (1001 becomes -1001) and obj is
     * the response entity, whose getErrorInfo() gives the error's text. The Message's data carries "traceId" and the token under
     * "ServiceSessionTokenKey". A Message without target is only filled.
     */
    public static HotelServiceCallBack messageCallBack(final HotelSOTPResult<?> result, final Message message) {
        return new HotelServiceCallBack() {
            @Override
            public boolean senderSuccess(CtripBusinessBean senderBean, CtripBusinessBean responseBean) {
                send(result, message, responseBean, true);
                return true;
            }

            @Override
            public boolean senderFail(CtripBusinessBean senderBean, CtripBusinessBean responseBean, SOTPClient.SOTPError error) {
                send(result, message, result.responseEntity, false);
                return false;
            }
        };
    }

    private static void send(HotelSOTPResult<?> result, Message message, Object answer, boolean success) {
        if (message == null) {
            return;
        }
        if (!success) {
            message.what = -message.what;
        }
        message.obj = answer;
        Bundle data = message.getData();
        data.putString("traceId", result.requestEntity == null ? "" : result.requestEntity.getTraceID());
        data.putString(SESSION_TOKEN_KEY, result.token);
        if (message.getTarget() != null) {
            message.sendToTarget();
        }
    }
}
