/*
 * Fills a filter root with the two child ages 3 and 7 and checks each form the child parameter
 * takes.
 */
package ctrip.android.hotel.view.UI.inquire;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRootVersionB;

/** The child parameters the detail page sends: ages joined by commas (new version), the count inland (old version). */
public class HotelInquireUtilsTest {

    @Test
    public void childParameters() {
        HotelAdultChildFilterRoot root = new HotelAdultChildFilterRoot();
        root.updateChildAge(Arrays.asList(3, 7));
        assertEquals("3,7", HotelInquireUtils.getChildParameterNewVersion(root));
        // With the flag true, the old-version call also gives the joined ages; with false it gives
        // the age count, 2.
        assertEquals("3,7", HotelInquireUtils.getChildParameterOldVersion(root, true));
        assertEquals("2", HotelInquireUtils.getChildParameterOldVersion(root, false));
        // The RN/URL builder with true writes the comma URL-encoded, as %2C.
        assertEquals("3%2C7", HotelAdultChildFilterRootVersionB.buildAgeListIntoParameterStringForRnOrUrl(root.getChildAgeList(), true));
        // With no ages, the count form is an empty string, not "0".
        assertEquals("", HotelInquireUtils.getChildParameterOldVersion(new HotelAdultChildFilterRoot(), false));
    }
}
