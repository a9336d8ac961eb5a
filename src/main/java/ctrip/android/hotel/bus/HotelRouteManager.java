package ctrip.android.hotel.bus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a page by its address (web page, React Native bundle or app route) as a view intent,
 * carrying the title the caller gives.
 */
public class HotelRouteManager {
    private static final HotelRouteManager INSTANCE = new HotelRouteManager();

    public static HotelRouteManager getInstance() {
        return INSTANCE;
    }

    /** False when there is no context or address, or nothing can open it. */
    public boolean openUrl(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
