// Stand-in for the app platform's answer of a sent request (outside code, not served).
package ctrip.android.basebusiness.sotp.models;

import ctrip.business.CtripBusinessBean;

/** The response bean of an answer, or the error code and text of a failure. */
public class ResponseModel {

    private CtripBusinessBean responseBean;
    private int errorCode;
    private String errorInfo = "";

    public CtripBusinessBean getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(CtripBusinessBean responseBean) {
        this.responseBean = responseBean;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo == null ? "" : errorInfo;
    }
}
