package ctrip.android.hotel.view.common.tools;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/** Keeps child views taken out of a container so that they can be used again. */
public class ViewRecycleBin {

    private final ArrayDeque<View> scrapViews = new ArrayDeque<>();

    /** Takes all children out of the container and keeps them. */
    public void storeViews(ViewGroup container) {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            scrapViews.add(container.getChildAt(i));
        }
        container.removeAllViews();
    }

    /** A kept view (taken out of the bin), or null when the bin is empty. */
    public View getScrapView() {
        return scrapViews.poll();
    }
}
