package ctrip.android.hotel.contract.model;

/**
 * One A/B experiment and the group this client is in.
 */
public class ABExperiment {
    public String abNO = "";
    public String abResult = "";
}
