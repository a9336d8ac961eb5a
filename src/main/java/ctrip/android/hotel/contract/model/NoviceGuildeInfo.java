package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/** Server model: the list's novice guide: when it shows and what its big and small guides say. */
public class NoviceGuildeInfo extends ctrip.business.CtripBusinessBean {
    public Opportunity opportunity = new Opportunity();
    public Content guildeContent = new Content();

    /** When the guide shows: after showTime seconds, or at the hotel of hotelIndex. */
    public static class Opportunity extends ctrip.business.CtripBusinessBean {
        public int showTime = 0;
        public int hotelIndex = 0;
    }

    public static class Content extends ctrip.business.CtripBusinessBean {
        public NoviceGuildeGuideEntity bigGuide = new NoviceGuildeGuideEntity();
        public ArrayList<NoviceGuildeGuideEntity> smallGuides = new ArrayList<>();
    }
}
