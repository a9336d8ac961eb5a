package ctrip.android.hotel.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import ctrip.foundation.FoundationContextHolder;

/** Inflates layouts ahead of use and hands out the prepared view once. */
public class ViewCache {

    private static final ViewCache INSTANCE = new ViewCache();

    private final SparseArray<View> views = new SparseArray<>();

    public static ViewCache getInstance() {
        return INSTANCE;
    }

    /** Inflates the layout now and keeps it for the next getView of that layout. */
    public synchronized void preload(int layoutId) {
        View view = getView(layoutId);
        if (view != null) {
            views.put(layoutId, view);
        }
    }

    /**
     * The prepared view of the layout, taken out of the cache; when none is prepared, one is
     * inflated now (null without a context or for an unknown layout).
     */
    public synchronized View getView(int layoutId) {
        View cached = views.get(layoutId);
        if (cached != null) {
            views.remove(layoutId);
            return cached;
        }
        Context context = FoundationContextHolder.getContext();
        if (context == null) {
            return null;
        }
        try {
            return LayoutInflater.from(context).inflate(layoutId, null, false);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
