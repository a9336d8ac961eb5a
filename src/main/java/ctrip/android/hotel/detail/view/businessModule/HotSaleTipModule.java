package ctrip.android.hotel.detail.view.businessModule;

/**
 * Detail page module that HotelDetailModuleMap registers under its class name. It uses the base
 * module's contract (page binding, adapter attach, response and refresh) as it stands.
 */
public class HotSaleTipModule extends HotelDetailModule {
    public static final String TAG = HotSaleTipModule.class.getName();
}
