/*
 * Pins the clock to 02:30 on one day and checks which yyyyMMdd check-in dates isValidDate accepts.
 */
package ctrip.android.hotel.view.UI.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class HotelDoubleCalenarUtilsTest {

    @Test
    public void checkInIsValidFromTodayOrFromYesterdayInTheSmallHours() {
        Calendar now = Calendar.getInstance();
        now.set(2025, Calendar.MARCH, 10, 2, 30, 0);

        assertTrue(HotelDoubleCalenarUtils.isValidDate("20250310", false, now));
        assertFalse(HotelDoubleCalenarUtils.isValidDate("20250309", false, now));
        // Yesterday passes only with the flag true; two days back fails even then.
        assertTrue(HotelDoubleCalenarUtils.isValidDate("20250309", true, now));
        assertFalse(HotelDoubleCalenarUtils.isValidDate("20250308", true, now));
        // A string not in yyyyMMdd form is rejected rather than thrown on.
        assertFalse(HotelDoubleCalenarUtils.isValidDate("2025-3", false, now));
    }
}
