package ctrip.android.hotel.detail.view.businessModule;

import ctrip.android.basebusiness.sotp.models.ResponseModel;

/**
 * Where the page hands the places near the hotel (food 1 << 30, sights 1 << 29, shopping 1 << 28,
 * and 4 on a refresh): it passes them on to the nearby section that shows the food, sights and
 * shopping around the hotel, EntertainmentHeaderModule.
 */
public class EntertainmentShoppingModule extends HotelDetailModule {

    @Override
    public void onResponse(int requestType, String url, ResponseModel model, boolean success) {
        HotelDetailModule section = section();
        if (section != null) {
            section.onDataResponse(requestType, url, model, success);
        }
    }

    protected HotelDetailModule section() {
        return pageContext == null || pageContext.moduleManager == null ? null
                : getModule(pageContext.moduleManager.moduleMap, EntertainmentHeaderModule.class.getName());
    }
}
