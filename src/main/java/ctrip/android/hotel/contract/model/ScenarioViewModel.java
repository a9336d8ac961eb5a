package ctrip.android.hotel.contract.model;

public class ScenarioViewModel extends ctrip.business.CtripBusinessBean{
    public PopUpInfo memberPointRewardPopUp = new PopUpInfo();
}
