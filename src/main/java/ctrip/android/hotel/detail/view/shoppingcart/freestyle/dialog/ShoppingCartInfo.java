package ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog;

import java.util.ArrayList;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

/**
 * What the shopping-cart dialog shows: the rooms in the cart, the nights, the date line, and the
 * bottom bar's height it leaves free.
 */
public class ShoppingCartInfo {
    public ArrayList<HotelRoomInfoWrapper> rooms = new ArrayList<>();
    /** Number of nights of the stay. */
    public int count = 0;
    public String subtitle = "";
    /** Whether prices are shown with taxes included. */
    public boolean visible = false;
    public boolean enabled = false;
    /** The height (dp) of the bar under the dialog, which the dialog keeps clear. */
    public double totalPrice = 0;

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
