package ctrip.android.hotel.list.flutter.base;

import org.json.JSONObject;

/** The Flutter hotel-list page, as the native panels over it (map, filters) call back to it. */
public interface HotelListPageBase {
    /** The map wants the next page of hotels. */
    void loadMoreHotels();

    /** A choice on a native panel is done; source names the panel ("location", "current_map_inquire" …). */
    void onSelectFinish(Object selection, Object extra, String source);

    /** Sends an event with its data to the Flutter page. */
    void sendEvent(String eventName, JSONObject data);
}
