package ctrip.android.hotel.detail.view.businessModule;

/**
 * Hotel information module. The module map registers it under its class name, and the page binds
 * it under MODULE_TAG, so the tag is that same name.
 */
public class HotelInfoModule extends HotelDetailModule {
    public static final String MODULE_TAG = HotelInfoModule.class.getName();
}
