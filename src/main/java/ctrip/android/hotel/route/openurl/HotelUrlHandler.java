package ctrip.android.hotel.route.openurl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Finds the link a page was opened with. */
public class HotelUrlHandler {

    /** The intent's data, or its "url" extra as a link, or null. */
    public static Uri getUriFormActivity(Activity activity) {
        if (activity == null || activity.getIntent() == null) {
            return null;
        }
        Intent intent = activity.getIntent();
        if (intent.getData() != null) {
            return intent.getData();
        }
        String url = intent.getStringExtra("url");
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }
}
