package ctrip.android.hotel.contract.model;

import java.util.ArrayList;
import ctrip.business.CtripBusinessBean;

/** Server model: the quick entrance to a hotel group's flagship store, with its member rights. */
public class HotelFlagShipQuickEntranceEntity extends CtripBusinessBean {
    public int flagShipType = 0;
    public String jumpUrl = "";
    public String logoUrl = "";
    public int mgrGroupId = 0;
    public String title = "";
    public String tipStr = "";
    public ArrayList<HotelFlagShipMemberRightsEntity> memberRightsList = new ArrayList<>();
}
