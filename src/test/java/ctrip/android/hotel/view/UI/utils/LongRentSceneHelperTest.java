/*
 * Checks the long-stay rule by night count and entrance flag, and the session attribute that
 * LongShortRentUtils.isLongRent reads.
 */
package ctrip.android.hotel.view.UI.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.LongShortRentUtils;

public class LongRentSceneHelperTest {

    @Test
    public void aLongStayNeedsSevenNightsUnlessFromTheLongRentEntrance() {
        // 0301 to 0308 is seven nights and counts; 0301 to 0307 is six and does not.
        assertTrue(LongRentSceneHelper.isLongRentSceneInteral(false, "20250301", "20250308", false));
        assertFalse(LongRentSceneHelper.isLongRentSceneInteral(false, "20250301", "20250307", false));
        // With the first argument true, one night is enough, but empty dates still fail.
        assertTrue(LongRentSceneHelper.isLongRentSceneInteral(true, "20250301", "20250302", false));
        assertFalse(LongRentSceneHelper.isLongRentSceneInteral(true, "", "", false));

        Session.getSessionInstance().putAttribute("hotel_long_short_rent", true);
        assertTrue(LongShortRentUtils.isLongRent());
        // Removing the attribute turns isLongRent back to false and leaves the session as other
        // tests expect it.
        Session.getSessionInstance().removeAttribute("hotel_long_short_rent");
        assertFalse(LongShortRentUtils.isLongRent());
    }
}
