package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: one group of comment statistics (type 4: the score items). */
public class HotelCommentStatGroupItem extends CtripBusinessBean {
    public int type = 0;
    public ArrayList<HotelBasicItemSetting> items = new ArrayList<>();
}
