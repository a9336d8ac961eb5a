package ctrip.android.hotel.view.common.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts with one kept inflater (the inflater of the page's context).
 */
public class ViewCache {
    private final LayoutInflater inflater;

    public ViewCache(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /** A new view of the layout, laid out for the parent but not attached to it. */
    public View inflate(int layoutId, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }
}
