/*
 * Every call goes through FlutterHost.call with a channel, a method name, an empty third argument,
 * and the arguments as a JSON string. The test then reads the reply's value. initSearchRoomData
 * loads one hotel's rooms, and searchRoomData searches whatever the most recent init on the same
 * host loaded, so the order of calls matters.
 */
package ctrip.android.hotel.detail.search.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.detail.flutter.FlutterHost;

/** The search-in-hotel page gets the hotel's rooms and counts those that match its keywords. */
@RunWith(RobolectricTestRunner.class)
public class FlutterHotelSearchPluginTest {
    private final FlutterHost host = new FlutterHost();

    private FlutterHost.Reply init(int hotelId) throws Exception {
        // The stay is two nights from FlutterHost.MONDAY, in city 2. FlutterHost.day formats each
        // date into the string the plugin expects.
        return host.call("HotelDetailSearch", "initSearchRoomData", "", "{\"masterHotelId\":" + hotelId + ",\"cityId\":2,\"checkInDate\":\""
                + FlutterHost.day(FlutterHost.MONDAY) + "\",\"checkOutDate\":\"" + FlutterHost.day(FlutterHost.MONDAY.plusDays(2)) + "\"}");
    }

    private JSONObject search(String keyword) throws Exception {
        // The reply's value is an org.json object, or null when the search has nothing to answer.
        return (JSONObject) host.call("HotelDetailSearch", "searchRoomData", "", "{\"keyWord\":\"" + keyword + "\"}").value;
    }

    @Test
    public void searchCountsTheRoomsMatchingTheKeywords() throws Exception {
        assertEquals(3, JSON.parseArray((String) init(1001).value).size());
        JSONObject found = search("大床");
        assertEquals("大床", found.getString("keywords"));
        assertEquals(4, found.getInt("allRoomCount"));
        assertEquals(3, found.getInt("roomCount"));
        assertEquals("https://pic.example.com/hotel/1001/room_king.jpg", found.getString("imgUrl"));
        // An empty keyword yields a null value rather than an object with zero counts.
        assertNull(search(""));

        assertEquals(2, JSON.parseArray((String) init(1002).value).size());
        assertEquals(1, search("双床").getInt("roomCount"));

        // For an unknown hotel, init returns an empty JSON array. The next search then reports
        // zero rooms, not hotel 1002's rooms, so each init replaces the previously loaded rooms.
        assertEquals("[]", init(9999).value);
        assertEquals(0, search("双床").getInt("allRoomCount"));
    }
}
