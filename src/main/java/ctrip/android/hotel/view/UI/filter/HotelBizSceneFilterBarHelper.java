package ctrip.android.hotel.view.UI.filter;

/** Names of the list's filter bar items for the inland list. */
public class HotelBizSceneFilterBarHelper {
    /** The title of the price item when no price or star is chosen. */
    public String makePriceFilterName() {
        return "价格/星级";
    }
}
