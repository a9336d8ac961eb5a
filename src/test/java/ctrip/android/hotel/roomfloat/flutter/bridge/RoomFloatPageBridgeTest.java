/*
 * Drives the room float page through FlutterHost. It opens hotel 1001's detail page, loads its
 * room list, takes a room and its base-room group from that page's wrapper and opens the float
 * page for them with a bus job. The float page's view model is then read as JSON through the
 * HotelRoomFloat channel. Tests check the night count, price text, room name and pay policy, and
 * that after onPageDestroy the page still answers, with no value.
 */
package ctrip.android.hotel.roomfloat.flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.flutter.FlutterHost;
import ctrip.android.hotel.detail.flutter.bridge.DetailPageBridge;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;

/** The room float page, opened from the detail page through the bus object, shows the tapped room. */
@RunWith(RobolectricTestRunner.class)
public class RoomFloatPageBridgeTest {
    private final FlutterHost host = new FlutterHost();
    /**
     * Token of the float page opened last; floatModel sets it and the destroy test reuses it.
     */
    private String token;

    /** Opens the float page of the detail page's room at that index (hotel 1001, two weekday nights). */
    private JSONObject floatModel(int roomIndex) throws Exception {
        // Each call opens a new detail page, so two calls in one test work on separate pages.
        String detailToken = host.openDetailPage(1001);
        host.call("HotelDetail", "onPageStart", detailToken, "{}");
        host.call("HotelDetail", "getRoomListData", detailToken, "{}");
        HotelDetailWrapper wrapper = DetailPageBridge.INSTANCE.getPagePresenter(detailToken).getWrapper();
        HotelRoomInfoWrapper room = wrapper.getRoomInfoList().get(roomIndex);
        // Keeps the group whose base-room id matches the room's; if none matches, null goes to the
        // bus job.
        HotelBasicRoomViewModel baseRoom = null;
        for (HotelBasicRoomViewModel base : wrapper.getGroupStyleRoomList()) {
            if (base.getBaseRoomId() == room.getBaseRoomId()) {
                baseRoom = base;
            }
        }
        host.bus.doDataJob(host.activity, "hotel_detail/go_flutter_room_float_page", wrapper, room, baseRoom, 0);
        token = host.openedPageToken();
        host.call("HotelRoomFloat", "onPageStart", token, "{}");
        FlutterHost.Reply reply = host.call("HotelRoomFloat", "getHotelRoomFloatViewModel", token, "{}");
        // A reply that carries an error fails here, before parsing.
        assertNull(reply.error);
        return JSON.parseObject((String) reply.value);
    }

    @Test
    public void floatPageGetsTheRoomsViewModelUntilItIsDestroyed() throws Exception {
        // The room at index 1 of the flat list: two nights, price text 788, and the room name in
        // the price summary.
        JSONObject model = floatModel(1);
        assertEquals(2, model.getIntValue("nightCount"));
        JSONObject price = model.getJSONObject("priceBar").getJSONObject("priceModule").getJSONObject("roomPriceInfo");
        assertEquals("788", price.getString("roomPriceText"));
        assertEquals("高级大床房", price.getJSONObject("priceFloatSummaryViewModel").getString("roomName"));

        // After destroy the token still reaches the channel and is answered, but the value is
        // null.
        host.call("HotelRoomFloat", "onPageDestroy", token, "{}");
        FlutterHost.Reply afterDestroy = host.call("HotelRoomFloat", "getHotelRoomFloatViewModel", token, "{}");
        assertTrue(afterDestroy.answered);
        assertNull(afterDestroy.value);
    }

    @Test
    public void payPolicyFollowsTheRatePlansPayType() throws Exception {
        // The rooms at indexes 1 and 2 have different pay types, so their pay-policy titles
        // differ.
        assertEquals("在线付", floatModel(1).getJSONObject("policy").getJSONObject("payPolicy").getString("title"));
        assertEquals("到店付", floatModel(2).getJSONObject("policy").getJSONObject("payPolicy").getString("title"));
    }
}
