/*
 * Checks how RecommendRoomStore turns a split-stay recommendation response into bookable rooms,
 * night texts and a price difference. Each test builds its store through store(), whose listener
 * appends "success" or "failure" to the shared outcome buffer, so the buffer records every
 * callback in call order. The first test loads one model holding two items and reads back the
 * texts, the difference and each room's nights and partner check-in. The second loads a one-item
 * response and then null, and expects a failure for each and empty lists afterwards.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.RecommendRoomItem;
import ctrip.android.hotel.contract.model.RecommendRoomModel;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.contract.BookingContract;

/** A split-stay recommendation becomes two bookable rooms, each knowing the other's dates. */
@RunWith(RobolectricTestRunner.class)
public class RecommendRoomStoreTest {
    /**
     * Callback names in call order; JUnit makes a new test instance for each test method, so this
     * starts empty in every test.
     */
    private final StringBuilder outcome = new StringBuilder();

    /**
     * A fresh store wired to the outcome buffer; loadRecommendRooms is called only after this, so
     * every callback it makes is captured.
     */
    private RecommendRoomStore store() {
        RecommendRoomStore store = new RecommendRoomStore();
        store.setListener(new BookingContract.ResultCallback() {
            @Override
            public void onSuccess() {
                outcome.append("success");
            }

            @Override
            public void onFailure() {
                outcome.append("failure");
            }
        });
        return store;
    }

    /**
     * One leg of a split stay: check-in and check-out as yyyyMMdd strings and a single room in its
     * room list, whose id lets the assertions tell the legs apart.
     */
    private static RecommendRoomItem item(String in, String out, int roomId) {
        RecommendRoomItem item = new RecommendRoomItem();
        item.checkInDate = in;
        item.checkOutDate = out;
        HotelRoomDataInfo room = new HotelRoomDataInfo();
        room.roomID = roomId;
        item.hotelRoomListResponse.roomList.add(room);
        return item;
    }

    @Test
    public void twoItemsGiveTwoRoomsWithTheirNightsAndTheOtherStay() {
        RecommendRoomListResponse response = new RecommendRoomListResponse();
        response.diffPrice = 120;
        RecommendRoomModel model = new RecommendRoomModel();
        model.recommendRoomList.add(item("20240102", "20240104", 1));
        model.recommendRoomList.add(item("20240104", "20240105", 2));
        response.recomRoomModelList.add(model);

        RecommendRoomStore store = store();
        store.loadRecommendRooms(response);

        assertEquals("success", outcome.toString());
        // The first item spans two nights and the second one night, so each text is a month-day
        // range followed by its own night count.
        assertEquals(Arrays.asList("1月2日-1月4日，2晚", "1月4日-1月5日，1晚"), store.getTexts());
        assertEquals(120, store.getDiffPrice());
        HotelRoomInfoWrapper first = store.getRooms().get(0);
        assertEquals(1, first.getRoomId());
        // The first room keeps its own stay length: two nights, from the first item's dates.
        assertEquals(2, first.multiNightCheckNight);
        // Each room carries the other leg's check-in: the first room holds the second item's
        // check-in, and the next line checks the reverse.
        assertEquals("20240104", first.tupleCheckInDate);
        assertEquals("20240102", store.getRooms().get(1).tupleCheckInDate);
    }

    @Test
    public void oneItemOrNoResponseFailsAndLeavesNoRooms() {
        RecommendRoomListResponse response = new RecommendRoomListResponse();
        RecommendRoomModel model = new RecommendRoomModel();
        model.recommendRoomList.add(item("20240102", "20240104", 1));
        response.recomRoomModelList.add(model);

        RecommendRoomStore store = store();
        store.loadRecommendRooms(response);
        // A null response must also report onFailure rather than throw; with the one-item load
        // above, that gives exactly two failures in order.
        store.loadRecommendRooms(null);

        assertEquals("failurefailure", outcome.toString());
        // Neither failing load leaves any room or text behind.
        assertEquals(0, store.getRooms().size());
        assertEquals(0, store.getTexts().size());
    }
}
