package ctrip.android.hotel.detail.view.detailViewHelpers;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ctrip.android.hotel.detail.view.fragment.BookingController;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.base.ui.ctcalendar.CtripCalendarSelectModel;

/** The date bar of the detail page: takes the stay picked in the calendar into the page's data. */
public class DetailBarHelper {
    /** Which end of the stay the calendar was opened for. */
    public static final int CALENDAR_CHECK_IN = 1;
    public static final int CALENDAR_CHECK_OUT = 2;

    private BookingController bookingController;
    private int lastCalendarType;

    public void setBookingController(BookingController bookingController) {
        this.bookingController = bookingController;
    }

    public BookingController getBookingController() {
        return bookingController;
    }

    /** The calendar type of the last selection (1 check-in, 2 check-out, 0 none). */
    public int getLastCalendarType() {
        return lastCalendarType;
    }

    /**
     * Writes both picked dates (yyyyMMdd) into the page's data, whichever end the calendar was opened
     * for. A selection without both dates changes nothing.
     */
    public void onDateSelected(CtripCalendarSelectModel event, HotelDetailWrapper wrapper, int calendarType) {
        if (event == null || wrapper == null || event.leftSelectDate == null || event.rightSelectDate == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        wrapper.setCheckInDate(format.format(event.leftSelectDate.getTime()));
        wrapper.setCheckOutDate(format.format(event.rightSelectDate.getTime()));
        lastCalendarType = calendarType;
    }
}
