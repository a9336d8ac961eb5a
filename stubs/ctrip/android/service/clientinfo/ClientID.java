// Stand-in for the app platform's client id (outside code, not served).
package ctrip.android.service.clientinfo;

import java.util.UUID;

/** The id of this app install: made once per process here. */
public class ClientID {
    private static final String CLIENT_ID = UUID.randomUUID().toString().replace("-", "");

    public static String getClientID() {
        return CLIENT_ID;
    }
}
