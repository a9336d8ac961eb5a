// Stand-in for the app platform's client of the hotel server (outside code, not served): it hands
// each request to the hotel service stand-in on its own thread instead of the network, and keeps
// the answers of requests that carry a cache key.
package ctrip.business.comm;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.hotelservice.HotelService;
import ctrip.business.comm.hotelservice.HotelServiceException;
import ctrip.business.login.CtripLoginManager;

public class SOTPClient {

    /** Why a request got no answer: the server's error code and text. */
    public static class SOTPError {
        public int errorCode;
        public String errorInfo = "";

        public SOTPError(int errorCode, String errorInfo) {
            this.errorCode = errorCode;
            this.errorInfo = errorInfo == null ? "" : errorInfo;
        }

        @Override
        public String toString() {
            return "SOTPError{" + errorCode + ", " + errorInfo + "}";
        }
    }

    /** Gets the answer of one request, on the client's thread; error is null on success. */
    public interface SOTPCallBack {
        void onResponse(String token, BusinessResponseEntity response, SOTPError error);
    }

    private static final SOTPClient INSTANCE = new SOTPClient();

    /** Answers kept under the cache key of the request that got them (a request's CacheConfig). */
    private final Map<String, CtripBusinessBean> cached = new ConcurrentHashMap<>();

    /** A copy of the answer, as a cache hands out what it stored rather than what the caller may change. */
    private static CtripBusinessBean copy(CtripBusinessBean bean) {
        return bean == null ? null : JSON.parseObject(JSON.toJSONString(bean), bean.getClass());
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "sotp-client");
        thread.setDaemon(true);
        return thread;
    });

    /** Requests sent whose callback has not yet returned. */
    private final AtomicInteger inFlight = new AtomicInteger();

    /** Requests sent so far; each is counted here after it is counted in flight. */
    private final AtomicLong sent = new AtomicLong();

    public static SOTPClient getInstance() {
        return INSTANCE;
    }

    /** How many requests are sent and not yet answered (their callback not yet returned), for a host that waits for them. */
    public int inFlight() {
        return inFlight.get();
    }

    /** How many requests have been sent so far, for a host that waits for them: it sees whether one was sent while it looked. */
    public long sent() {
        return sent.get();
    }

    /**
     * Sends the entity's request bean to the hotel service for the signed-in user and returns the
     * request's token at once; the answer comes later to the callback with the same token. A
     * request with a CacheConfig gets a copy of the answer kept under its key when there is one, else
     * the service's answer, a copy of which is then kept under that key. A failure's entity carries the error text.
     */
    public String sendSOTPRequest(final BusinessRequestEntity entity, final SOTPCallBack callBack) {
        final String token = UUID.randomUUID().toString();
        final String userId = CtripLoginManager.getUserID();
        inFlight.incrementAndGet();
        sent.incrementAndGet();
        executor.execute(() -> {
            try {
                String cacheKey = entity.getCacheConfig() == null ? "" : entity.getCacheConfig().cacheKey;
                CtripBusinessBean kept = cacheKey.isEmpty() ? null : cached.get(cacheKey);
                BusinessResponseEntity response = new BusinessResponseEntity();
                SOTPError error = null;
                if (kept != null) {
                    response.setResponseBean(copy(kept));
                } else {
                    try {
                        CtripBusinessBean bean = HotelService.getInstance().answer(entity.getRequestBean(), userId);
                        response.setResponseBean(bean);
                        if (!cacheKey.isEmpty()) {
                            cached.put(cacheKey, copy(bean));
                        }
                    } catch (HotelServiceException e) {
                        error = new SOTPError(e.code, e.getMessage());
                    } catch (RuntimeException e) {
                        error = new SOTPError(HotelServiceException.SERVER_ERROR, String.valueOf(e));
                    }
                    if (error != null) {
                        response.setErrorInfo(error.errorInfo);
                    }
                }
                if (callBack != null) {
                    callBack.onResponse(token, response, error);
                }
            } finally {
                inFlight.decrementAndGet();
            }
        });
        return token;
    }
}
