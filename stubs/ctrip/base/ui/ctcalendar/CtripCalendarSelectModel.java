// Stand-in for the app platform's calendar selection (outside code, not served).
package ctrip.base.ui.ctcalendar;

import java.io.Serializable;
import java.util.Calendar;

public class CtripCalendarSelectModel implements Serializable {
    /** The first selected day (check-in). */
    public Calendar leftSelectDate;
    /** The last selected day (check-out). */
    public Calendar rightSelectDate;
}
