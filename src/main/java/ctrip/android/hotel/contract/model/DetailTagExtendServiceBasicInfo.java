package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A service tag of the detail page (same brand, nearby same type ...).
 */
public class DetailTagExtendServiceBasicInfo extends CtripBusinessBean implements Cloneable {
    public String serviceDisplayName = "";
    public int serviceMap = 0;
    public int serviceType = 0;
    public DetailTagServiceExtendInfo serviceExtendInfoModel = new DetailTagServiceExtendInfo();
    public DetailTagServiceParaModel serviceParaModel = new DetailTagServiceParaModel();
}
