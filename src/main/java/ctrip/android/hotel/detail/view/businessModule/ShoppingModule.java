package ctrip.android.hotel.detail.view.businessModule;

/**
 * Detail page module that the page binds and looks up under its class name. It uses the base
 * module's contract (page binding, adapter attach, response and refresh) as it stands.
 */
public class ShoppingModule extends HotelDetailModule {
}
