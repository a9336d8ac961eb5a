package ctrip.android.hotel.detail.flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.detail.flutter.FlutterHost;

/** The Flutter detail page, opened through the bus object, gets its data from the detail plugin. */
@RunWith(RobolectricTestRunner.class)
public class DetailPageBridgeTest {
    private final FlutterHost host = new FlutterHost();

    @Test
    public void roomListDataIsTheHotelsRoomsPricedForTheStay() throws Exception {
        String token = host.openDetailPage(1001);
        host.call("HotelDetail", "onPageStart", token, "{}");
        FlutterHost.Reply reply = host.call("HotelDetail", "getRoomListData", token, "{}");
        assertNull(reply.error);
        JSONArray rooms = JSON.parseArray((String) reply.value);
        assertEquals(3, rooms.size());
        JSONObject king = rooms.getJSONObject(0);
        assertEquals("高级大床房", king.getJSONObject("roomNameInfo").getString("roomName"));
        assertEquals(2, king.getJSONArray("subRooms").size());
        JSONObject price = king.getJSONArray("subRooms").getJSONObject(0)
                .getJSONObject("priceModule").getJSONObject("roomPriceInfo");
        assertEquals("688", price.getString("roomPriceText"));
        assertEquals("总价¥1376", price.getJSONObject("priceFloatSummaryViewModel").getString("allCheckNightTotalPrice"));
    }
}
