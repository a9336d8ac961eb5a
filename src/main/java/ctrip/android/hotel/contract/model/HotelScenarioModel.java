/*
 * One scenario block as a bean of public fields: its id, type, view model, position and
 * sub-position, and the filters, entrances, banners and extra parameters it carries.
 */
package ctrip.android.hotel.contract.model;

public class HotelScenarioModel extends ctrip.business.CtripBusinessBean{
    public String scenarioId = "";
    public int type = 0;
    public ScenarioViewModel viewModel = new ScenarioViewModel();
    public String picStyle = "";
    public int position = 0;
    public int subPosition = 0;
    /**
     * A long, so up to 64 bits fit; it starts with all bits clear.
     */
    public long operationBitMap = 0;
    public HotelCommonFilterItem filters = new HotelCommonFilterItem();
    public HotelFlagShipQuickEntranceEntity flagshipEntrance = new HotelFlagShipQuickEntranceEntity();
    public HotelCouponsFlowEntity hotelCouponsFlow = new HotelCouponsFlowEntity();
    public java.util.ArrayList<HotelBannerModel> listBannerModels = new java.util.ArrayList<>();
    public java.util.ArrayList<ScenarioViewModel> viewModelList = new java.util.ArrayList<>();
    public java.util.ArrayList<Extention> extendParameters = new java.util.ArrayList<>();
}
