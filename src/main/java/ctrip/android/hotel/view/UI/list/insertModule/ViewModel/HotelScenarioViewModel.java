/*
 * Pairs a scenario model with a list filter; both start as new instances, so neither is null
 * unless reassigned.
 */
package ctrip.android.hotel.view.UI.list.insertModule.ViewModel;

public class HotelScenarioViewModel {
    public ctrip.android.hotel.contract.model.HotelScenarioModel scenarioModel = new ctrip.android.hotel.contract.model.HotelScenarioModel();
    public ctrip.android.hotel.contract.model.HotelListFilter hotelListFilter = new ctrip.android.hotel.contract.model.HotelListFilter();
}
