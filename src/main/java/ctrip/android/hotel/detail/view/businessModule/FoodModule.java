package ctrip.android.hotel.detail.view.businessModule;

import ctrip.android.hotel.view.common.widget.AdapterInfo;

/**
 * Where the page hands the restaurants near the hotel (1 << 30, and 4 on a refresh): it passes
 * them on to the nearby section that shows the food, sights and shopping around the hotel,
 * EntertainmentHeaderModule, as EntertainmentShoppingModule does.
 */
public class FoodModule extends EntertainmentShoppingModule {

    /** The food is shown in the nearby section: anchoring to the food goes to it. */
    @Override
    public AdapterInfo getAdapterInfo() {
        HotelDetailModule section = section();
        return section == null ? null : section.getAdapterInfo();
    }
}
