// Stand-in for the app platform's page-pop callback (outside code, not served).
package ctrip.business.page;

import org.json.JSONObject;

public interface OnPopPageCallback {
    void popPageWithParamters(JSONObject info);
}
