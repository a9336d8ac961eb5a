// Stand-in for Fresco's drawee holder (image loader, not served): holds the drawable and its visibility.
package com.facebook.drawee.view;

import android.graphics.drawable.Drawable;

public class DraweeHolder<T> {
    private Drawable topLevelDrawable;
    private boolean visible;

    public Drawable getTopLevelDrawable() {
        return topLevelDrawable;
    }

    public void onVisibilityChange(boolean isVisible) {
        this.visible = isVisible;
    }
}
