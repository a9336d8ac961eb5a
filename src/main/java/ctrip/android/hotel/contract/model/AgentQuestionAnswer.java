package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * Server model: a question about an agent (proxy) booking with its answers.
 */
public class AgentQuestionAnswer extends CtripBusinessBean implements Cloneable {
    public String question = "";
    public ArrayList<String> answer = new ArrayList<>();
}
