package ctrip.android.hotel.bus;

import android.content.Context;

import ctrip.android.bus.Bus;

/** Calls into the hotel-detail module through the bus, so callers need not link its classes. */
public class HotelDetailBusProxy {
    /** Opens the picture browser: params are the category, the picture and whether the hotel is overseas. */
    public static Object preview(Context context, Object[] params) {
        return Bus.callData(context, "hotel_detail/image_preview", params);
    }
}
