// Stand-in for the hotel bundle's bus object (host "hotel", outside this module, not served): it
// answers "hotel/double_calendar", the platform's stay calendar, and "hotel/get_list_map_class", the
// list map screen's stand-in (HotelListMapActivity); its other actions answer null.
package ctrip.base.ui.ctcalendar;

import android.app.Activity;
import android.content.Context;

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
        if (!"hotel/double_calendar".equals(bizName) || !(context instanceof Activity)
                || params.length == 0 || !(params[0] instanceof HotelDoubleCalenarOptions)) {
            return null;
        }
        DoubleCalendarDialog dialog = new DoubleCalendarDialog((Activity) context, (HotelDoubleCalenarOptions) params[0]);
        dialog.show();
        return dialog;
    }
}
