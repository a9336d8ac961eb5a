// Stand-in for the app platform's callback of a request sent by CtripServerManager (outside code, not served).
package ctrip.android.basebusiness.sotp;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

/** Called on the main thread: when the request starts, then with its answer or its failure. */
public interface BaseServerInterface {
    default void bussinessStar(SenderResultModel senderResultModel) {
    }

    default void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache) {
    }

    default void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache) {
    }

    default void bussinessCancel(String token, ResponseModel responseModel) {
    }
}
