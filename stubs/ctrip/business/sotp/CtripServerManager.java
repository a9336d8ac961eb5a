// Stand-in for the app platform's sender of prepared requests (outside code, not served): it sends
// through the SOTP client stand-in and calls the model's callbacks on the main thread.
package ctrip.business.sotp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.business.comm.SOTPClient;
import ctrip.business.comm.hotelservice.HotelServiceException;

public class CtripServerManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Calls bussinessStar, sends the model's prepared request, then calls bussinessSuccess or
     * bussinessFail with its answer. A model without a prepared request fails at once.
     */
    public static void getTargetNow(final CtripBussinessExchangeModel model, Object fragment, Activity activity) {
        // A fragment that takes callbacks itself hears of the answer too.
        if (fragment instanceof BaseServerInterface && !model.serverInterfaces.contains(fragment)) {
            model.serverInterfaces.add((BaseServerInterface) fragment);
        }
        for (BaseServerInterface serverInterface : model.serverInterfaces) {
            serverInterface.bussinessStar(model.senderResultModel);
        }
        if (model.senderResultModel == null || model.senderResultModel.getRequestEntity() == null) {
            ResponseModel response = new ResponseModel();
            response.setErrorCode(HotelServiceException.NOT_SUPPORTED);
            response.setErrorInfo("no prepared request");
            String token = model.senderResultModel == null ? "" : model.senderResultModel.getToken();
            for (BaseServerInterface serverInterface : model.serverInterfaces) {
                serverInterface.bussinessFail(token, response, false);
            }
            return;
        }
        final String token = model.senderResultModel.getToken();
        SOTPClient.getInstance().sendSOTPRequest(model.senderResultModel.getRequestEntity(), (t, answer, error) -> MAIN.post(() -> {
            ResponseModel response = new ResponseModel();
            response.setResponseBean(answer == null ? null : answer.getResponseBean());
            if (error != null) {
                response.setErrorCode(error.errorCode);
                response.setErrorInfo(error.errorInfo);
            }
            for (BaseServerInterface serverInterface : model.serverInterfaces) {
                if (error == null) {
                    serverInterface.bussinessSuccess(token, response, false);
                } else {
                    serverInterface.bussinessFail(token, response, false);
                }
            }
        }));
    }
}
