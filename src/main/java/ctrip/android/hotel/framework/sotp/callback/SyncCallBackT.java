package ctrip.android.hotel.framework.sotp.callback;

/**
 * Gets the response bean of a request on the client's own thread (not the main thread): a caller
 * that touches views posts to its handler itself.
 */
public abstract class SyncCallBackT<T> {

    public abstract void sycnSuccess(T response);

    public abstract void sycnFail(T response);
}
