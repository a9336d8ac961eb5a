package ctrip.android.hotel.framework.ab;

/** One A/B experiment and the version this user is in ("A" until the experiment assigns one). */
public class HotelABT {

    private final String code;
    private volatile String version = "A";

    public HotelABT(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setVersion(String version) {
        this.version = version == null || version.isEmpty() ? "A" : version;
    }

    public String fetchABTNumber() {
        return version;
    }

    public boolean isHitB() {
        return "B".equalsIgnoreCase(version);
    }

    public boolean isHitC() {
        return "C".equalsIgnoreCase(version);
    }

    public boolean isHitD() {
        return "D".equalsIgnoreCase(version);
    }

    public boolean isHitE() {
        return "E".equalsIgnoreCase(version);
    }

    /** The experiment's version, as the experiment pages read it. */
    public String fetchABTExpVersion() {
        return fetchABTNumber();
    }
}
