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
    private final BaseServerInterface senderInterface;

    public SenderResultModel(String token) {
        this(token, null);
    }

    public SenderResultModel(String token, BusinessRequestEntity requestEntity) {
        this(token, requestEntity, null);
    }

    /** senderInterface: the sender's own callback, which hears the answer before the caller's. */
    public SenderResultModel(String token, BusinessRequestEntity requestEntity, BaseServerInterface senderInterface) {
        this.token = token;
        this.requestEntity = requestEntity;
        this.senderInterface = senderInterface;
    }

    public BaseServerInterface getSenderInterface() {
        return senderInterface;
    }

    public String getToken() {
        return token;
    }

    /** The request still to be sent, or null when it has been sent already. */
    public BusinessRequestEntity getRequestEntity() {
        return requestEntity;
    }
}
