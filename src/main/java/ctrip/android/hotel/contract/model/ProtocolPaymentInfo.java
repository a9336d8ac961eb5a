package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * Server model: how a room's protocol payment works; type 0 is the plain payment of the room's pay type.
 */
public class ProtocolPaymentInfo extends CtripBusinessBean implements Cloneable {
    public int type = 0;
}
