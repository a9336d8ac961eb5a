// Stand-in for the app platform's geocoded address (outside code, not served).
package ctrip.android.location;

import java.io.Serializable;

public class CTGeoAddress implements Serializable {
}
