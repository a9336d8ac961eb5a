package ctrip.android.hotel.list.flutter.pagemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** The Flutter list page, opened through the bus object, keeps its search (the opening address, the dates and filters it picks), shows the hotel service's answer to it and opens a hotel's detail page for it. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPageManagerTest {
    private final FlutterHost host = new FlutterHost();

    private JSONObject call(String token, String method, String json) throws Exception {
        return new JSONObject((String) host.call("HotelList", method, token, json).value);
    }

    @Test
    public void listInfoIsTheServicesAnswerToTheSearchThePageHasChosen() throws Exception {
        Uri uri = Uri.parse("ctrip://wireless/hotel_list?cityId=2&checkIn=20270104&checkOut=20270105&keyword=外滩");
        host.bus.doDataJob(host.activity, "hotel_detail/go_flutter_list_page", uri, "hotel_list", new Intent());
        String token = host.openedPageToken();
        host.call("HotelList", "onPageStart", token, "{}");

        host.call("HotelList", "actionForListFilter", token, "{\"filterIds\":[\"16|5\",\"3|1\"]}");
        host.call("HotelList", "actionForConfirmCheckDate", token, "{\"checkIn\":\"20270104\",\"checkOut\":\"20270107\"}");
        JSONObject header = call(token, "getHotelListHeader", "{}");
        assertEquals("外滩", header.getString("selectedKeywordText"));
        assertEquals("01-07", header.getString("checkOutDate"));
        JSONObject list = call(token, "getNormalListInfo", "{}");

        assertEquals(2, list.getJSONObject("baseInfo").getInt("cityID"));
        JSONArray filters = list.getJSONArray("resultEmptyFilterList");
        assertEquals("16|5", filters.getJSONObject(0).getString("filterid"));
        assertEquals("外滩", filters.getJSONObject(2).getString("title"));
        assertEquals(0, call(token, "getBannerListInfo", "{}").getJSONArray("bannerList").length());
        assertNull(host.call("HotelList", "getNormalListInfo", "", "{}").value);

        host.call("HotelList", "actionForGoDetailPage", token, "{\"hotelId\":1002}");
        HotelDetailPageRequest detail = HotelDetailPageRequest.readPageRequest(
                shadowOf(host.activity).getNextStartedActivity(), null);
        assertEquals(1002, detail.hotelId);
        assertEquals("20270107", detail.checkOutDate);
    }
}
