// Stand-in for the location SDK's reverse-geocoded address (outside code, not served).
package ctrip.android.location;

import java.io.Serializable;

public class CTGeoAddress implements Serializable {
}
