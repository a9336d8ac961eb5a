package ctrip.android.hotel.detail.view.businessModule;

/**
 * Firefly section of the detail list, bound after the command module and refreshed when the
 * recommend modules are cleared. It uses the base module's contract as it stands.
 */
public class DetailFireflyModule extends HotelDetailModule {
}
