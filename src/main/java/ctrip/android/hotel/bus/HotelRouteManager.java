package ctrip.android.hotel.bus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the pages that a link names (web pages and app links). */
public class HotelRouteManager {

    private static final HotelRouteManager INSTANCE = new HotelRouteManager();

    public static HotelRouteManager getInstance() {
        return INSTANCE;
    }

    /** Opens the link; false when there is no context or link, or nothing can open it. */
    public boolean openUrl(Context context, String url, String title) {
        if (context == null || url == null || url.trim().isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        if (title != null && !title.isEmpty()) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        if (!(context instanceof android.app.Activity)) {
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
