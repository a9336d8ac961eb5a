/*
 * Holds copies of the check-in and check-out days from the calendar and writes them, with the
 * night count, into one TextView built in onCreateView. showDates runs from both onCreateView and
 * onCalendarSelected and returns until both the view and the dates exist, so either call may come
 * first.
 */
package ctrip.android.hotel.view.common.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ctrip.base.ui.ctcalendar.CtripCalendarSelectModel;

/**
 * The panel where the guest changes the stay's dates (and guests); it shows the dates picked in
 * the calendar as "M月d日 - M月d日 共N晚".
 */
public class HotelDatePersonChangeFragment extends Fragment {
    private Calendar checkInDate;
    private Calendar checkOutDate;
    private TextView dateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dateView = new TextView(inflater.getContext());
        showDates();
        return dateView;
    }

    /** Takes the check-in and check-out days picked in the calendar. */
    public void onCalendarSelected(CtripCalendarSelectModel selectModel) {
        if (selectModel == null || selectModel.leftSelectDate == null || selectModel.rightSelectDate == null) {
            return;
        }
        // Copies are kept, so later changes to the calendar model's objects do not alter the shown
        // stay.
        checkInDate = (Calendar) selectModel.leftSelectDate.clone();
        checkOutDate = (Calendar) selectModel.rightSelectDate.clone();
        showDates();
    }

    private void showDates() {
        if (dateView == null || checkInDate == null || checkOutDate == null) {
            return;
        }
        // Both days are moved to noon before subtracting, so the hour of day and a 23- or 25-hour
        // day cannot shift the count. For example, 23:00 on the 1st to 01:00 on the 3rd gives 48
        // h, which is 2 nights. The same day, or a check-out before check-in, still gives 1.
        long nights = Math.max(1, Math.round((noonOf(checkOutDate) - noonOf(checkInDate)) / (double) TimeUnit.DAYS.toMillis(1)));
        dateView.setText(monthDay(checkInDate) + " - " + monthDay(checkOutDate) + " 共" + nights + "晚");
    }

    private static long noonOf(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static String monthDay(Calendar calendar) {
        // Calendar months start at 0, so March (2) prints as 3月.
        return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }
}
