package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * The competitor apps the user has installed, with the inspiring text and image shown for them.
 */
public class ClientCompetitorAppResponse extends CtripBusinessBean implements Cloneable {
    public ArrayList<String> competitorAppGroup = new ArrayList<>();
    public String inspireText = "";
    public String inspireImageUrl = "";
}
