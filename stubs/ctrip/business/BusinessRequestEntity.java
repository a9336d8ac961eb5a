// Stand-in for the app platform's envelope of one server request (outside code, not served).
package ctrip.business;

import java.util.UUID;

import ctrip.business.cache.CacheConfig;

/** One request on its way to the server: the request bean, its trace id and its cache settings. */
public class BusinessRequestEntity {

    private CtripBusinessBean requestBean;
    private CacheConfig cacheConfig;
    private final String traceID = UUID.randomUUID().toString();

    /** Each call gives a new envelope: one envelope travels with one request. */
    public static BusinessRequestEntity getInstance() {
        return new BusinessRequestEntity();
    }

    public CtripBusinessBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(CtripBusinessBean requestBean) {
        this.requestBean = requestBean;
    }

    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public String getTraceID() {
        return traceID;
    }
}
