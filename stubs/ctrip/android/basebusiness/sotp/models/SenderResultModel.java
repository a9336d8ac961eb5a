// Stand-in for the app platform's handle of a sent request (outside code, not served).
package ctrip.android.basebusiness.sotp.models;

/** The token of a request that was sent; its answer carries the same token. */
public class SenderResultModel {

    private final String token;

    public SenderResultModel(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
