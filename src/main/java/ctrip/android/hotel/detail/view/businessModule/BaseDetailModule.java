package ctrip.android.hotel.detail.view.businessModule;

/**
 * The base of the detail page's modules under the name the newer modules and the module loaders
 * use; the work is HotelDetailModule's (binding to the page, the adapter and the container).
 */
public abstract class BaseDetailModule extends HotelDetailModule {
}
