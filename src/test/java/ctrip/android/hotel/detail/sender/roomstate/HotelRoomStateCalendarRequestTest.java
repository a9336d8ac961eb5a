/*
 * A plain JUnit test with no Android runner. It sets the request's ids, feeds built responses
 * straight into onResponse, and checks getRoomCalendarItems after each one, where every item wraps
 * its RoomCalendarItem in mRoomCalendarItem.
 */
package ctrip.android.hotel.detail.sender.roomstate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ctrip.android.hotel.detail.model.HotelRoomCalendarResponse;
import ctrip.android.hotel.model.model.RoomCalendarItem;

/** The price calendar keeps the days of the last good answer to its request. */
public class HotelRoomStateCalendarRequestTest {

    /**
     * result is the answer's code. Each date becomes one calendar item, kept in the order given.
     */
    private static HotelRoomCalendarResponse answer(int result, String... dates) {
        HotelRoomCalendarResponse response = new HotelRoomCalendarResponse();
        response.result = result;
        for (String date : dates) {
            RoomCalendarItem item = new RoomCalendarItem();
            item.date = date;
            response.roomPriceList.add(item);
        }
        return response;
    }

    @Test
    public void goodAnswerReplacesTheDaysOthersDoNot() {
        HotelRoomStateCalendarRequest request = new HotelRoomStateCalendarRequest();
        request.setHotelId(7);
        request.setRoomId(70);
        request.setCheckInDate("20260101");
        // The service code does not depend on the hotel, room, or date set above.
        assertEquals("15004103", request.getRealServiceCode());

        request.onResponse(answer(0, "20260101", "20260102"));
        assertEquals(2, request.getRoomCalendarItems().size());
        assertEquals("20260102", request.getRoomCalendarItems().get(1).mRoomCalendarItem.date);

        // A non-zero result and a null response both leave the two days from the last good answer
        // in place.
        request.onResponse(answer(2, "20260105"));
        request.onResponse(null);
        assertEquals(2, request.getRoomCalendarItems().size());

        request.onResponse(answer(0, "20260103"));
        // A later good answer replaces the list instead of appending to it: 2 days become 1.
        assertEquals(1, request.getRoomCalendarItems().size());
    }
}
