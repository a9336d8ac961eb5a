package ctrip.android.hotel.detail.view.businessModule;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

/**
 * Where the page hands the restaurants near the hotel (1 << 30, and 4 on a refresh): it passes
 * them on to the nearby section that shows the food, sights and shopping around the hotel,
 * EntertainmentHeaderModule.
 */
public class FoodModule extends HotelDetailModule {

    @Override
    public void onResponse(int requestType, String url, ResponseModel model, boolean success) {
        HotelDetailModule section = section();
        if (section != null) {
            section.onDataResponse(requestType, url, model, success);
        }
    }

    /** The food is shown in the nearby section: anchoring to the food goes to it. */
    @Override
    public AdapterInfo getAdapterInfo() {
        HotelDetailModule section = section();
        return section == null ? null : section.getAdapterInfo();
    }

    private HotelDetailModule section() {
        return pageContext == null || pageContext.moduleManager == null ? null
                : getModule(pageContext.moduleManager.moduleMap, EntertainmentHeaderModule.class.getName());
    }
}
