/*
 * Wraps a request bean in a BusinessRequestEntity and returns it in a SenderResultModel together
 * with the entity's trace id and, only for a request that implements ResponseReceiver, a callback
 * that passes the answer back into that same request object. A plain request gets no such
 * callback.
 */
package ctrip.android.hotel.sender.segmentLoad;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.CtripBusinessBean;

/**
 * Prepares one request for CtripServerManager.getTargetNow. A request that is also a
 * ResponseReceiver gets the answer's bean before the page's callbacks run.
 */
public class HotelSegmentLoadSender {
    private static final HotelSegmentLoadSender INSTANCE = new HotelSegmentLoadSender();

    /** A request that reads its own answer. */
    public interface ResponseReceiver {
        /**
         * Called with the answer's bean, or with null when the success carries no response model,
         * so an implementation must accept null.
         */
        void onResponse(CtripBusinessBean responseBean);
    }

    public static HotelSegmentLoadSender getInstance() {
        return INSTANCE;
    }

    public SenderResultModel sendSingleTask(final CtripBusinessBean request) {
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        // Stays null for a request that is not a ResponseReceiver, so the result then carries no
        // receiver of its own.
        BaseServerInterface receiver = null;
        if (request instanceof ResponseReceiver) {
            receiver = new BaseServerInterface() {
                // Only success is forwarded; the callback holds the sent request, so the answer
                // reaches the very object that was sent.
                @Override
                public void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache) {
                    ((ResponseReceiver) request).onResponse(responseModel == null ? null : responseModel.getResponseBean());
                }
            };
        }
        return new SenderResultModel(entity.getTraceID(), entity, receiver);
    }
}
