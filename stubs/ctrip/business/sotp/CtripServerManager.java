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
    /** Opens the page (for a result when the request code is set) with the model's extras. */
    public static void goNext(Class<?> jumpClass, Object fragment, CtripBussinessExchangeModel model, Object extra,
                              Activity activity) {
        if (activity == null || jumpClass == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(activity, jumpClass);
        if (model != null && model.builder.extraData != null) {
            intent.putExtras(model.builder.extraData);
        }
        int requestCode = model == null ? -1 : model.builder.requestCode;
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void getTargetNow(final CtripBussinessExchangeModel model, Object fragment, Activity activity) {
        // A model that names a page to open first opens it before the request is sent.
        if (model.builder.jumpFirst && model.builder.jumpClass != null) {
            goNext(model.builder.jumpClass, fragment, model, null, activity);
        }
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
