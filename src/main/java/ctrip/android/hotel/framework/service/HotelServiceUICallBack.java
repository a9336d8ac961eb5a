package ctrip.android.hotel.framework.service;

import ctrip.android.hotel.framework.sotp.HotelSOTPResult;

/**
 * A screen's callback for one request, called on the main thread: bussinessStar when it is sent,
 * then bussinessSuccess or bussinessFail with the result. A callback that only wants the response
 * bean (or the error) implements onUISuccess / onUIFailed, which the default success and fail
 * methods call.
 */
public interface HotelServiceUICallBack {

    default void bussinessStar(HotelSOTPResult<?> sotpResult) {
    }

    default void bussinessSuccess(HotelSOTPResult<?> sotpResult) {
        onUISuccess(sotpResult == null ? null : sotpResult.responseBean,
                sotpResult == null ? null : sotpResult.resultMessage);
    }

    default void bussinessFail(HotelSOTPResult<?> sotpResult) {
        onUIFailed(sotpResult == null ? 0 : sotpResult.errorCode,
                sotpResult == null ? null : sotpResult.responseBean,
                sotpResult == null ? null : sotpResult.errorInfo);
    }

    default void onUISuccess(Object object, String msg) {
    }

    default void onUIFailed(int errCode, Object object, String msg) {
    }

    default void callBack(Object result) {
    }
}
