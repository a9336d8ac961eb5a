package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * Extra figures of a detail service tag, such as the number of hotels it leads to.
 */
public class DetailTagServiceExtendInfo extends CtripBusinessBean implements Cloneable {
    public int hotelNum = 0;
}
