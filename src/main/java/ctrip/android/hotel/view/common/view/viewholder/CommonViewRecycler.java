package ctrip.android.hotel.view.common.view.viewholder;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps views that were taken out of a layout, by kind, so that the next binding reuses them
 * instead of inflating new ones.
 */
public class CommonViewRecycler {
    private final Map<String, List<View>> cache = new HashMap<>();

    /** Keeps the view under the key; it is detached from its parent first. */
    public void put(String key, View view) {
        if (key == null || view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        List<View> views = cache.get(key);
        if (views == null) {
            views = new ArrayList<>();
            cache.put(key, views);
        }
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    /** Takes a kept view of the key out of the cache, or null when none is left. */
    public View get(String key) {
        List<View> views = cache.get(key);
        if (views == null || views.isEmpty()) {
            return null;
        }
        return views.remove(views.size() - 1);
    }

    public void clear() {
        cache.clear();
    }
}
