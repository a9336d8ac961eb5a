package ctrip.android.hotel.detail.view.businessModule.moduleCommands;

import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;

/**
 * Detail page module that the page binds and looks up under its class name. It uses the base
 * module's contract (page binding, adapter attach, response and refresh) as it stands.
 */
public class ExtraModuleCommand extends HotelDetailModule {
}
