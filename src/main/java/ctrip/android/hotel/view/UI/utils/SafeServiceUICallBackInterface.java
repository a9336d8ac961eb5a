package ctrip.android.hotel.view.UI.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;

/**
 * A service callback bound to a fragment (or activity): the answers are handed on to the *Safely
 * methods only while that page is still alive, so a late answer never touches a closed page.
 */
public class SafeServiceUICallBackInterface implements BaseServerInterface {
    private final Object host;

    public SafeServiceUICallBackInterface(Object host) {
        this.host = host;
    }

    /** Whether the page this callback belongs to can still take an answer. */
    protected boolean isHostAlive() {
        if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            return fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
        }
        if (host instanceof Activity) {
            return !((Activity) host).isFinishing();
        }
        return host != null;
    }

    @Override
    public void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache) {
        if (isHostAlive()) {
            bussinessSuccessSafely(token, responseModel, isFromCache);
        }
    }

    @Override
    public void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache) {
        if (isHostAlive()) {
            bussinessFailSafely(token, responseModel, isFromCache);
        }
    }

    @Override
    public void bussinessCancel(String token, ResponseModel responseModel) {
        if (isHostAlive()) {
            bussinessCancelSafely(token, responseModel);
        }
    }

    public void bussinessSuccessSafely(String tag, ResponseModel response, boolean isCache) {
    }

    public void bussinessFailSafely(String tag, ResponseModel response, boolean isCache) {
    }

    public void bussinessCancelSafely(String tag, ResponseModel response) {
    }
}
