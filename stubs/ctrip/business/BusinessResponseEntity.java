// Stand-in for the app platform's envelope of one server response (outside code, not served).
package ctrip.business;

/** The answer to one request: the response bean (null when the server gave none). */
public class BusinessResponseEntity {

    private CtripBusinessBean responseBean;

    public CtripBusinessBean getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(CtripBusinessBean responseBean) {
        this.responseBean = responseBean;
    }

    private String errorInfo = "";

    /** The server's error text for a failed request ("" when none). */
    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo == null ? "" : errorInfo;
    }
}
