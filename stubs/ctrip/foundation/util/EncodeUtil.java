// Stand-in for the app platform's render/encode settings helper (outside code, not served).
package ctrip.foundation.util;

public class EncodeUtil {

    private static volatile int renderType;

    public void setRenderType(int type) {
        renderType = type;
    }

    public static int getRenderType() {
        return renderType;
    }
}
