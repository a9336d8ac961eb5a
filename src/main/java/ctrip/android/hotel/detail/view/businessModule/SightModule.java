package ctrip.android.hotel.detail.view.businessModule;

/**
 * Detail page module that HotelDetailModuleMap registers under its class name. It uses the base
 * module's contract (page binding, adapter attach, response and refresh) as it stands.
 */
public class SightModule extends HotelDetailModule {
}
