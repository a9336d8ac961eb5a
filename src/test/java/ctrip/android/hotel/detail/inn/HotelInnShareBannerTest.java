/*
 * Checks the inn share banner activity opened by its deep link. The URL-decoded c1 parameter is
 * loaded into the WebView, c2 is shown as the title, and tapping the close icon finishes the
 * activity. The router only records the start, so the banner is built from the recorded intent.
 */
package ctrip.android.hotel.detail.inn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.hotel.detail.R;
import ctrip.android.hotel.detail.inn.activity.HotelInnShareBannerActivity;

/** The inn share banner, opened by its link: it shows the linked page under the title, and × closes it. */
@RunWith(RobolectricTestRunner.class)
public class HotelInnShareBannerTest {

    @Test
    public void crossClosesTheBanner() {
        // The explicit class name makes the intent resolve to the banner activity, while the query
        // carries c1 and c2 percent-encoded.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ctrip://wireless/hotel_inn_share_banner?c1=https%3A%2F%2Fexample.com%2Finn&c2=Lake%20Inn"))
                .setClassName("ctrip.android.hotel", HotelInnShareBannerActivity.class.getName());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // the manifest declares it
        Activity router = Robolectric.buildActivity(Activity.class).setup().get();
        router.startActivity(link);
        // The shadow records the started intent instead of launching it, so the test builds the
        // banner itself from that intent.
        HotelInnShareBannerActivity banner = Robolectric.buildActivity(HotelInnShareBannerActivity.class, shadowOf(router).getNextStartedActivity()).setup().get();
        assertEquals("Lake Inn", ((TextView) banner.findViewById(R.id.h5_share_title)).getText().toString());
        // The loaded URL is the decoded form of c1.
        assertEquals("https://example.com/inn", shadowOf((WebView) banner.findViewById(R.id.h5_descrition_container)).getLastLoadedUrl());
        assertFalse(banner.isFinishing());

        // performClick runs the click listener at once, so the activity is already finishing on
        // the next line.
        banner.findViewById(R.id.h5_share_connot_icon).performClick();
        assertTrue(banner.isFinishing());
    }
}
