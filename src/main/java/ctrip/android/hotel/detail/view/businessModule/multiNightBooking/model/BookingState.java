/*
 * Mutable holder for one multi-night booking: hotel, counts, split flag, selected index, price
 * difference, message, per-segment room summaries and two room list requests, passed to views by
 * reference through bind.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.model;

import ctrip.android.hotel.contract.HotelRoomListRequest;

import java.util.ArrayList;
import java.util.List;

public class BookingState {

    public String hotelId;
    public int guestCount;
    public int roomCount;
    public int nightCount;
    public boolean splitEnabled;
    public int selectedIndex = 1;
    public int diffPrice;
    /**
     * message and RoomSummary's text fields start empty rather than null, so they can be shown
     * without null checks.
     */
    public String message = "";
    /**
     * Final, so the list is filled and cleared in place and never replaced.
     */
    public final List<RoomSummary> roomSummaries = new ArrayList<>();

    public boolean loaded;

    public HotelRoomListRequest firstRequest;
    public HotelRoomListRequest secondRequest;

    public static class RoomSummary {

        public int nightCount;
        public int roomCount;
        public String checkInDate;
        public String checkOutDate;
        public String title;
        public String subtitle;
        public String priceText;

        public RoomSummary() {
            title = "";
            subtitle = "";
            priceText = "";
        }
    }

}
