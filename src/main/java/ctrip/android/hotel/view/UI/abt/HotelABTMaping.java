package ctrip.android.hotel.view.UI.abt;

import ctrip.android.hotel.framework.ab.HotelABT;

/** The hotel pages' A/B experiments, one field each. */
public class HotelABTMaping {
    /** Room info dialog: new style when the room has free broadband. */
    public static final HotelABT ABT_HOD_DMFN = new HotelABT("ABT_HOD_DMFN");
}
