// Stand-in for the app platform's location country kind (outside code, not served).
package ctrip.android.location;

public enum CTCountryType {
    Domestic, OVERSEA
}
