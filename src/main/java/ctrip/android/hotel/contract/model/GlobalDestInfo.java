package ctrip.android.hotel.contract.model;

/** Server model: the destination chosen on the global home search (destId 0 when none). */
public class GlobalDestInfo extends ctrip.business.CtripBusinessBean {
    public int destId = 0;
}
