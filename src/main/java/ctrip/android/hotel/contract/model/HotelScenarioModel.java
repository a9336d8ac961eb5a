package ctrip.android.hotel.contract.model;

public class HotelScenarioModel extends ctrip.business.CtripBusinessBean{
    public int scenarioId = 0;
    public int type = 0;
    public ScenarioViewModel viewModel = new ScenarioViewModel();
}
