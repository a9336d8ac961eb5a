// Stand-in for the app platform's handle of a request made by a sender (outside code, not served).
package ctrip.android.basebusiness.sotp.models;

import ctrip.android.basebusiness.sotp.BaseServerInterface;

import ctrip.business.BusinessRequestEntity;

/**
 * The token of a request; when the sender only prepared it, also the request envelope, which
 * CtripServerManager.getTargetNow then sends.
 */
public class SenderResultModel {

    private final String token;
    private final BusinessRequestEntity requestEntity;
    private BaseServerInterface answerHandler;

    public SenderResultModel(String token) {
        this(token, null);
    }

    public SenderResultModel(String token, BusinessRequestEntity requestEntity) {
        this.token = token;
        this.requestEntity = requestEntity;
    }

    public String getToken() {
        return token;
    }

    /** The sender's own handler of the answer, told before the page's callbacks (may be null). */
    public BaseServerInterface getAnswerHandler() {
        return answerHandler;
    }

    public SenderResultModel setAnswerHandler(BaseServerInterface answerHandler) {
        this.answerHandler = answerHandler;
        return this;
    }

    /** The request still to be sent, or null when it has been sent already. */
    public BusinessRequestEntity getRequestEntity() {
        return requestEntity;
    }
}
