package ctrip.android.hotel.framework.model;

import java.io.Serializable;

/** A tag shown on a hotel, room or product, with its style. */
public class HotelTagViewModel implements Serializable {
    public int tagId;
    public HotelTagStyleViewModel styleViewModel = new HotelTagStyleViewModel();
    public int tagPosition = 0;
    public int imageUrlId = 0;
    public int featureType = 0;
    public int ignoreScene = 0;
    public String imageHuaIcon = "";
    public boolean isShowUnderline = false;
    public int itemStyleID = 0;
    public boolean isMemberReward = false;
    public int ruleId = 0;
    public String tagDesc = "";
    /** The questions and answers of an agent (proxy) booking tag. */
    public java.util.ArrayList<ctrip.android.hotel.contract.model.AgentQuestionAnswer> agentQuestionAnswer = new java.util.ArrayList<>();
}
