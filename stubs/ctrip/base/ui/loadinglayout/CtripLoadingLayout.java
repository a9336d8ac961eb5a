// Stand-in for the app platform's loading/error layout (outside code, not served).
package ctrip.base.ui.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

public class CtripLoadingLayout extends FrameLayout implements BaseServerInterface {

    private boolean processShown;
    private boolean errorShown;
    private View.OnClickListener refreshListener;
    private String errorText = "";

    public CtripLoadingLayout(Context context) {
        super(context);
    }

    public CtripLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProcess() {
        processShown = true;
        errorShown = false;
    }

    public void removeProcess() {
        processShown = false;
    }

    /** Shows the error view (and hides the progress). */
    public void getErrorViewVisible() {
        processShown = false;
        errorShown = true;
    }

    public boolean isProcessShown() {
        return processShown;
    }

    public boolean isErrorShown() {
        return errorShown;
    }

    public void setErrorText(String text) {
        errorText = text == null ? "" : text;
    }

    public String getErrorText() {
        return errorText;
    }

    /** What a tap on the error view's refresh does. */
    public void setRefreashClickListener(View.OnClickListener listener) {
        refreshListener = listener;
    }

    /** A tap on the error view's refresh, as the user makes it. */
    public void performRefresh() {
        if (errorShown && refreshListener != null) {
            refreshListener.onClick(this);
        }
    }

    @Override
    public void bussinessStar(SenderResultModel senderResultModel) {
        showProcess();
    }

    @Override
    public void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache) {
        removeProcess();
    }

    @Override
    public void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache) {
        getErrorViewVisible();
    }

    /** Shows the error state without server data (an empty answer). */
    public void showNoDataError() {
        processShown = false;
        errorShown = true;
    }

    /** Shows the error state of a failed answer, with its message. */
    public void showErrorInfo(ResponseModel responseModel) {
        processShown = false;
        errorShown = true;
        if (responseModel != null && responseModel.getErrorInfo() != null) {
            errorText = responseModel.getErrorInfo();
        }
    }

    public void hideError() {
        errorShown = false;
    }
}
