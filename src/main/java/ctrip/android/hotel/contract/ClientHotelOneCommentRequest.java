package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server request: the one comment shown on the detail page. */
public class ClientHotelOneCommentRequest extends CtripBusinessBean {
    public int hotelId = 0;
    public ArrayList<ABExperiment> abtResults = new ArrayList<>();
}
