package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the scenario (travel situation) the detail page was opened for. */
public class ScenarioViewModel extends CtripBusinessBean {
}
