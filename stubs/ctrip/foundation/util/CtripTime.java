// Stand-in for the app platform's server-aligned clock (outside code, not served).
package ctrip.foundation.util;

import java.util.Calendar;
import java.util.TimeZone;

public class CtripTime {
    /** Now, in the app's time zone (Beijing). */
    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
    }
}
