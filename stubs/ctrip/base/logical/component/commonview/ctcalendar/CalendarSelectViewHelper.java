// Stand-in for the app platform's calendar data holder (outside code, not served): the months the
// calendar shows, each a list of its days.
package ctrip.base.logical.component.commonview.ctcalendar;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarSelectViewHelper {
    private static final CalendarSelectViewHelper INSTANCE = new CalendarSelectViewHelper();
    private final ArrayList<ArrayList<CalendarModel>> months = new ArrayList<>();

    public static CalendarSelectViewHelper getInstance() {
        return INSTANCE;
    }

    public ArrayList<ArrayList<CalendarModel>> getArrayList() {
        return months;
    }

    /** Fills the months with every day from min to max (both included). */
    public void build(Calendar min, Calendar max) {
        months.clear();
        Calendar day = (Calendar) min.clone();
        ArrayList<CalendarModel> month = null;
        int currentMonth = -1;
        while (!day.after(max)) {
            if (day.get(Calendar.MONTH) != currentMonth) {
                month = new ArrayList<>();
                months.add(month);
                currentMonth = day.get(Calendar.MONTH);
            }
            month.add(new CalendarModel((Calendar) day.clone()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** One day of the calendar with the price text drawn under it. */
    public static class CalendarModel {
        private final Calendar calendar;
        private String price = "";
        private int priceColor;

        public CalendarModel(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPriceColor() {
            return priceColor;
        }

        public void setPriceColor(int priceColor) {
            this.priceColor = priceColor;
        }
    }
}
