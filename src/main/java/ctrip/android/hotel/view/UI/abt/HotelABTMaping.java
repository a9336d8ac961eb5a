package ctrip.android.hotel.view.UI.abt;

import ctrip.android.hotel.framework.ab.HotelABT;

/** The hotel pages' A/B experiments, one field each. */
public class HotelABTMaping {
    /** Room info dialog: new style when the room has free broadband. */
    public static final HotelABT ABT_HOD_DMFN = new HotelABT("ABT_HOD_DMFN");
    public static final HotelABT ABT_HOD_XQYDK = new HotelABT("ABT_HOD_XQYDK");
    public static final HotelABT ABT_HOI_XQYDK = new HotelABT("ABT_HOI_XQYDK");
    public static final HotelABT ABT_HOI_ZLBJ = new HotelABT("ABT_HOI_ZLBJ");
}
