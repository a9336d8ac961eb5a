// Stand-in for the hotel bundle's bus object (host "hotel", outside this module, not served): it
// answers "hotel/double_calendar", the platform's stay calendar, "hotel/get_list_map_class", the
// list map screen's stand-in (HotelListMapActivity), and "hotel/order_comment" (order id, hotel id,
// hotel name, …), which opens the bundle's write-a-review page of that stay as the address
// ctrip://wireless/hotel_order_comment?orderId=…&hotelId=…&hotelName=…; its other actions answer null.
package ctrip.base.ui.ctcalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ctrip.android.bus.BusObject;
import ctrip.android.hotel.framework.HotelDoubleCalenarOptions;

/** Opens the stay calendar ({@link DoubleCalendarDialog}) over the calling activity and returns it. */
public class DoubleCalendarBusObject extends BusObject {

    public DoubleCalendarBusObject() {
        super("hotel");
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... params) {
        if ("hotel/get_list_map_class".equals(bizName)) {
            return HotelListMapActivity.class;
        }
        if ("hotel/order_comment".equals(bizName) && params.length >= 3) {
            Uri page = Uri.parse("ctrip://wireless/hotel_order_comment").buildUpon().appendQueryParameter("orderId", String.valueOf(params[0]))
                    .appendQueryParameter("hotelId", String.valueOf(params[1])).appendQueryParameter("hotelName", String.valueOf(params[2])).build();
            context.startActivity(new Intent(Intent.ACTION_VIEW, page));
            return null;
        }
        if (!"hotel/double_calendar".equals(bizName) || !(context instanceof Activity)
                || params.length == 0 || !(params[0] instanceof HotelDoubleCalenarOptions)) {
            return null;
        }
        DoubleCalendarDialog dialog = new DoubleCalendarDialog((Activity) context, (HotelDoubleCalenarOptions) params[0]);
        dialog.show();
        return dialog;
    }
}
