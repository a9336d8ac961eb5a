/*
 * Both tests hand the HotelDetailRequests singleton a Message obtained from a MessageRecorder,
 * wait with await(n) until n messages have arrived, and then read received in arrival order. The
 * what code, obj, and data bundle of each delivered message are what the tests check.
 */
package ctrip.android.hotel.detail.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import ctrip.android.hotel.MessageRecorder;
import ctrip.android.hotel.common.HotelDetailStat;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;

/** The page's room-list request: from the preload at once, else from the hotel service, failures marked. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailRequestsTest {
    /**
     * JUnit makes a new instance for each test, so received starts empty in every test.
     */
    private final MessageRecorder handler = new MessageRecorder();

    private static HotelRoomListRequest request(int hotelId) {
        HotelRoomListRequest request = new HotelRoomListRequest();
        // Check-in is always tomorrow relative to the real clock, so the date never falls in the
        // past. BASIC_ISO_DATE gives the yyyyMMdd form the request fields hold.
        LocalDate checkIn = LocalDate.now().plusDays(1);
        request.querys.hotelID = hotelId;
        request.querys.checkInDate = checkIn.format(DateTimeFormatter.BASIC_ISO_DATE);
        request.querys.checkOutDate = checkIn.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        request.querys.quantity = 1;
        return request;
    }

    @Test
    public void aPreloadedRoomListIsDeliveredAtOnceWithTheExtra() throws Exception {
        HotelRoomListResponse preloaded = new HotelRoomListResponse();
        HotelSOTPResult result = HotelDetailRequests.getInstance().sendRoomListRequestWithPreload(
                request(1001), handler.obtainMessage(7), null, null, "extra", preloaded);
        handler.await(1);
        // A preloaded bean is answered without a service call, so no SOTP result comes back.
        assertEquals(null, result);
        // The message is delivered with what 2013, not the 7 it was obtained with.
        assertEquals(2013, handler.received.get(0).what);
        HotelDetailRequests.Payload payload = (HotelDetailRequests.Payload) handler.received.get(0).obj;
        // The payload holds the very preloaded instance, with the extra string beside it.
        assertSame(preloaded, payload.bean);
        assertEquals("extra", payload.extra);
    }

    @Test
    public void theServicesRoomListArrivesWithItsTokenAndAFailureNegatesTheCode() throws Exception {
        HotelDetailStat stat = new HotelDetailStat();
        HotelSOTPResult result = HotelDetailRequests.getInstance().sendRoomListRequest(request(1001), handler.obtainMessage(2001), stat, null);
        handler.await(1);
        assertEquals(2001, handler.received.get(0).what);
        assertFalse(((HotelRoomListResponse) handler.received.get(0).obj).roomList.isEmpty());
        // The token of the returned result also travels in the message's data bundle, under the
        // key "ServiceSessionTokenKey".
        assertEquals(result.token, handler.received.get(0).getData().getString("ServiceSessionTokenKey"));
        assertTrue(stat.serviceReturned);

        // Hotel 9999 makes the service fail. The failure comes back on the same what, negated:
        // 2001 becomes -2001. await(2) counts it together with the earlier message.
        HotelDetailRequests.getInstance().sendRoomListRequest(request(9999), handler.obtainMessage(2001), null, null);
        handler.await(2);
        assertEquals(-2001, handler.received.get(1).what);
    }
}
