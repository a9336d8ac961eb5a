/*
 * Drives the Flutter hotel list page through FlutterHost. A bus job opens the page from a list
 * address, the returned token names that page, and each call goes to the HotelList channel with
 * that token and a JSON argument. Tests check that filter and date actions change later answers,
 * and that keyword, city and hour-room state shape the lists and header. They also check that a
 * city's emergency notice reaches the list and that going to a detail page carries the page's
 * dates.
 */
package ctrip.android.hotel.list.flutter.pagemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.flutter.FlutterHost;
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness;

/** The Flutter list page, opened through the bus object, keeps its search (the opening address, the dates and filters it picks), shows the hotel service's answer to it and opens a hotel's detail page for it. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPageManagerTest {
    private final FlutterHost host = new FlutterHost();

    /**
     * Parses the reply value as a JSON object; a null value would fail here, so tests that expect
     * no value call the host directly.
     */
    private JSONObject call(String token, String method, String json) throws Exception {
        return new JSONObject((String) host.call("HotelList", method, token, json).value);
    }

    /**
     * Opens a list page for the query string, takes the token of the page just opened and sends
     * onPageStart before any test call. Each call opens a separate page with its own token.
     */
    private String open(String search) throws Exception {
        host.bus.doDataJob(host.activity, "hotel_detail/go_flutter_list_page", Uri.parse("ctrip://wireless/hotel_list?" + search), "hotel_list", new Intent());
        String token = host.openedPageToken();
        host.call("HotelList", "onPageStart", token, "{}");
        return token;
    }

    /** The hotel names of the list's collection under the key. */
    private String names(JSONObject list, String key) throws Exception {
        // Joins the hotels' display names with commas, so an empty collection gives an empty
        // string.
        JSONArray hotels = list.getJSONObject("hotelListModel").getJSONArray(key);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < hotels.length(); i++) {
            names.append(i > 0 ? "," : "").append(hotels.getJSONObject(i).getJSONObject("name").getString("name"));
        }
        return names.toString();
    }

    @Test
    public void listsAreTheServicesAnswersToTheSearchThePageHasChosen() throws Exception {
        String token = open("cityId=2&checkIn=20270104&checkOut=20270105&keyword=外滩");
        // The filter and a later check-out are sent before any list is read; the header then shows
        // the keyword and the new check-out in month-day form.
        host.call("HotelList", "actionForListFilter", token, "{\"filterIds\":[\"38|501\"]}");
        host.call("HotelList", "actionForConfirmCheckDate", token, "{\"checkIn\":\"20270104\",\"checkOut\":\"20270107\"}");
        JSONObject header = call(token, "getHotelListHeader", "{}");
        assertEquals("外滩", header.getString("selectedKeywordText"));
        assertEquals("01-07", header.getString("checkOutDate"));

        JSONObject list = call(token, "getNormalListInfo", "{}");
        assertEquals(2, list.getJSONObject("baseInfo").getInt("cityID"));
        // Only the two hotels matching the keyword are listed, and the first is priced 688.
        assertEquals("外滩江景酒店,外滩江景酒店(人民广场店)", names(list, "hotelList"));
        assertEquals("688", list.getJSONObject("hotelListModel").getJSONArray("hotelList").getJSONObject(0).getJSONObject("price").getString("price"));
        assertEquals("", names(call(token, "getFirstRecommendListInfo", "{}"), "expandRecommendList1")); // 外滩's hotels are all listed
        // The city's third hotel comes back in the nearby list rather than the main one.
        assertEquals("陆家嘴国际商务酒店", names(call(token, "getNearbyListInfo", "{}"), "nearByList"));
        // A portion refresh returns only the hotel whose id was asked for.
        assertEquals("外滩江景酒店(人民广场店)", names(call(token, "refreshPortionHotelList", "{\"hotelIds\":[1004]}"), "hotelList"));
        assertEquals(0, call(token, "getBannerListInfo", "{}").getJSONArray("bannerList").length());
        // An empty token names no page, so the call gets a null value.
        assertNull(host.call("HotelList", "getNormalListInfo", "", "{}").value);

        // A second page for another city keeps its own search. The detail action then goes to the
        // first page's token and must carry that page's changed check-out, not the second page's
        // dates.
        String beijing = open("cityId=1&checkIn=20270104&checkOut=20270105");
        assertEquals("国贸商务酒店,三里屯国际商务酒店", names(call(beijing, "getNormalListInfo", "{}"), "hotelList"));
        host.call("HotelList", "actionForGoDetailPage", token, "{\"hotelId\":1002}");
        // The detail page request is read back from the next intent the activity started.
        HotelDetailPageRequest detail = HotelDetailPageRequest.readPageRequest(
                shadowOf(host.activity).getNextStartedActivity(), null);
        assertEquals(1002, detail.hotelId);
        assertEquals("20270107", detail.checkOutDate);
    }

    /** The list page of Tokyo gets the city's emergency notice from the hotel service, and its list carries it; Shanghai's gets none. */
    @Test
    public void theListGetsItsCitysEmergencyNotice() throws Exception {
        String tokyo = open("cityId=228&checkIn=20270104&checkOut=20270105");
        // The notice is printed to the test output and must equal the service's text, and the
        // normal list must embed the same first tip.
        String notice = call(tokyo, "getEmergencyNoticeInfo", "{}").getJSONArray("tips").getString(0);
        System.out.println("Tokyo list notice: " + notice);
        assertEquals("受台风影响，东京部分电车线路暂停运行，入住前请确认交通安排。", notice);
        assertEquals(notice, call(tokyo, "getNormalListInfo", "{}").getJSONObject("emergencyNotice").getJSONArray("tips").getString(0));
        // For a city without a notice, the call is still answered, but with a null value.
        FlutterHost.Reply shanghai = host.call("HotelList", "getEmergencyNoticeInfo", open("cityId=2&checkIn=20270104&checkOut=20270105"), "{}");
        assertTrue(shanghai.answered);
        assertNull(shanghai.value);
    }

    @Test
    public void theKeywordKeepsTheHotelsWhoseNameOrAddressHoldsIt() throws Exception {
        // Each row pairs a keyword with the expected names. An empty keyword lists all three city
        // hotels, and one matching nothing lists none; the keyword doubles as the assertion
        // message.
        String[][] searches = {{"外滩", "外滩江景酒店,外滩江景酒店(人民广场店)"}, {"", "外滩江景酒店,陆家嘴国际商务酒店,外滩江景酒店(人民广场店)"}, {"zzzz", ""}};
        for (String[] search : searches) {
            String token = open("cityId=2&checkIn=20270104&checkOut=20270105&keyword=" + search[0]);
            assertEquals(search[0], search[1], names(call(token, "getNormalListInfo", "{}"), "hotelList"));
        }
    }

    @Test
    public void theHourRoomHeaderShowsTheSearchedCity() throws Exception {
        HotelCookieBusiness.updateCookie(HotelCookieBusiness.HOUR_ROOM_COOKIE, "1"); // the user searches hour rooms
        // For each city, a list call comes first, and the header read after it must name the city
        // of that page's search.
        for (String[] city : new String[][]{{"2", "上海"}, {"228", "东京"}}) {
            String token = open("cityId=" + city[0] + "&checkIn=20270104&checkOut=20270105");
            call(token, "getNormalListInfo", "{}");
            assertEquals(city[1], call(token, "getHotelListHeader", "{}").getString("cityName"));
        }
        HotelCookieBusiness.clearHourRoomCookie();
    }
}
