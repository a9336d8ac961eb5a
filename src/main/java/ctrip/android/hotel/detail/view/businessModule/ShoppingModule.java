package ctrip.android.hotel.detail.view.businessModule;

/**
 * Where the page hands the shops near the hotel (1 << 28, and 4 on a refresh): it passes them on
 * to the nearby section that shows the food, sights and shopping around the hotel,
 * EntertainmentHeaderModule, as EntertainmentShoppingModule does.
 */
public class ShoppingModule extends EntertainmentShoppingModule {
}
