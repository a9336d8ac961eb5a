package ctrip.android.hotel.framework.ab;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One A/B experiment, by its code. The version assigned to this device comes from the experiment
 * service; until it has assigned one, the device is in the control group "A".
 */
public class HotelABT {
    private static final Map<String, String> ASSIGNED = new ConcurrentHashMap<>();

    private final String expCode;

    public HotelABT(String expCode) {
        this.expCode = expCode;
    }

    public String getExpCode() {
        return expCode;
    }

    /** The version of this experiment for this device: "A", "B", … */
    public String fetchABTNumber() {
        String version = ASSIGNED.get(expCode);
        return version == null ? "A" : version;
    }

    public boolean isHitB() {
        return "B".equals(fetchABTNumber());
    }
}
