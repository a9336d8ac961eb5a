package ctrip.android.hotel.bus;

import android.app.Activity;
import android.net.Uri;

/**
 * Reads the URL that opened a hotel page.
 */
public class HotelUrlHandler {

    /** The data URI of the activity's intent, or null. */
    public static Uri getUriFormActivity(Activity activity) {
        if (activity == null || activity.getIntent() == null) {
            return null;
        }
        return activity.getIntent().getData();
    }
}
