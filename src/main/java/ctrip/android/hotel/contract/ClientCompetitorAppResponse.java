package ctrip.android.hotel.contract;

import java.util.ArrayList;
import ctrip.business.CtripBusinessBean;

/**
 * Competitor apps found on the device, with the tip and image that invite the user to book here.
 */
public class ClientCompetitorAppResponse extends CtripBusinessBean {
    public ArrayList<String> competitorAppGroup = new ArrayList<>();
    public String inspireText = "";
    public String inspireImageUrl = "";
}
