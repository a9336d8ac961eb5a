package ctrip.android.hotel.detail.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.common.HotelDetailStat;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;

/** The page's room-list request: from the preload at once, else from the hotel service, failures marked. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailRequestsTest {
    private final List<Message> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(Message.obtain(msg));
        }
    };

    private void awaitMessages(int count) throws InterruptedException {
        for (int i = 0; i < 500 && received.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, received.size());
    }

    private static HotelRoomListRequest request(int hotelId) {
        HotelRoomListRequest request = new HotelRoomListRequest();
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
        awaitMessages(1);
        assertEquals(null, result);
        assertEquals(2013, received.get(0).what);
        HotelDetailRequests.Payload payload = (HotelDetailRequests.Payload) received.get(0).obj;
        assertSame(preloaded, payload.bean);
        assertEquals("extra", payload.extra);
    }

    @Test
    public void theServicesRoomListArrivesWithItsTokenAndAFailureNegatesTheCode() throws Exception {
        HotelDetailStat stat = new HotelDetailStat();
        HotelSOTPResult result = HotelDetailRequests.getInstance().sendRoomListRequest(request(1001), handler.obtainMessage(2001), stat, null);
        awaitMessages(1);
        assertEquals(2001, received.get(0).what);
        assertFalse(((HotelRoomListResponse) received.get(0).obj).roomList.isEmpty());
        assertEquals(result.token, received.get(0).getData().getString("ServiceSessionTokenKey"));
        assertTrue(stat.serviceReturned);

        HotelDetailRequests.getInstance().sendRoomListRequest(request(9999), handler.obtainMessage(2001), null, null);
        awaitMessages(2);
        assertEquals(-2001, received.get(1).what);
    }
}
