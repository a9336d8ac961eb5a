// Stand-in for the platform's stay calendar page (outside code, not served): a plain calendar of
// the next six months; the first tapped day is the check-in, a later tapped day the check-out.
package ctrip.base.ui.ctcalendar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.hotel.framework.HotelDoubleCalenarOptions;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;

/**
 * Shows the days from today at the hotel (from yesterday when the options allow it) with the stay of
 * the options marked. Once a check-out after the check-in is tapped, the dialog posts the stay as a
 * {@link CtripCalendarSelectModel} on the event bus, where the calling page takes it, and closes.
 * Each day's view carries its date (yyyyMMdd) as content description.
 */
public class DoubleCalendarDialog extends Dialog {
    private static final int MONTHS = 6;
    private static final int SELECTED = Color.parseColor("#0086F6");

    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final List<TextView> dayViews = new ArrayList<>();
    private final CtripCalendarSelectModel selection = new CtripCalendarSelectModel();

    public DoubleCalendarDialog(Activity activity, HotelDoubleCalenarOptions options) {
        super(activity);
        Calendar first = HotelCacheableDB.instance().getCurrentDateForHotel(options.hotelCityId, "", "");
        clearTime(first);
        if (options.isCanChooseTodayYesterday) {
            first.add(Calendar.DATE, -1);
        }
        selection.leftSelectDate = parse(options.checkinDate);
        selection.rightSelectDate = parse(options.checkOutDate);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        Calendar month = (Calendar) first.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int m = 0; m < MONTHS; m++) {
            TextView title = new TextView(activity);
            title.setText(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(month.getTime()));
            title.setGravity(Gravity.CENTER);
            content.addView(title);
            GridLayout grid = new GridLayout(activity);
            grid.setColumnCount(7);
            for (int blank = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY; blank > 0; blank--) {
                grid.addView(new View(activity), cell());
            }
            Calendar day = (Calendar) month.clone();
            while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                TextView dayView = new TextView(activity);
                dayView.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                dayView.setGravity(Gravity.CENTER);
                dayView.setContentDescription(dayFormat.format(day.getTime()));
                dayView.setTag(day.clone());
                if (day.before(first)) {
                    dayView.setEnabled(false);
                    dayView.setTextColor(Color.LTGRAY);
                } else {
                    dayView.setOnClickListener(v -> onDayTapped((Calendar) v.getTag()));
                }
                grid.addView(dayView, cell());
                dayViews.add(dayView);
                day.add(Calendar.DATE, 1);
            }
            content.addView(grid);
            month.add(Calendar.MONTH, 1);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        setContentView(scroll);
        mark();
    }

    /** A day's cell: a seventh of the calendar's width (its column's share), 40 dp tall. */
    private GridLayout.LayoutParams cell() {
        GridLayout.LayoutParams cell = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        cell.width = 0;
        cell.height = Math.round(40 * getContext().getResources().getDisplayMetrics().density);
        return cell;
    }

    /** The view of the day (yyyyMMdd), or null when the calendar does not show it. */
    public TextView findDay(String yyyyMMdd) {
        for (TextView view : dayViews) {
            if (yyyyMMdd.contentEquals(view.getContentDescription())) {
                return view;
            }
        }
        return null;
    }

    private void onDayTapped(Calendar day) {
        if (selection.leftSelectDate == null || selection.rightSelectDate != null || !day.after(selection.leftSelectDate)) {
            selection.leftSelectDate = day;
            selection.rightSelectDate = null;
            mark();
            return;
        }
        selection.rightSelectDate = day;
        mark();
        dismiss();
        CtripEventBus.post(selection);
    }

    private void mark() {
        for (TextView view : dayViews) {
            Calendar day = (Calendar) view.getTag();
            boolean selected = day.equals(selection.leftSelectDate) || day.equals(selection.rightSelectDate);
            view.setBackgroundColor(selected ? SELECTED : Color.TRANSPARENT);
        }
    }

    private Calendar parse(String yyyyMMdd) {
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(dayFormat.parse(yyyyMMdd));
            clearTime(day);
            return day;
        } catch (Exception e) {
            return null;
        }
    }

    private static void clearTime(Calendar day) {
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
    }
}
