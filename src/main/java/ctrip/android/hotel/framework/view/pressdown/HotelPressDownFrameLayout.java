/*
 * Gives a FrameLayout, and so everything drawn inside it, the same press feedback as
 * HotelPressDownButton, using that class's pressed alpha only while the layout is enabled and
 * pressed.
 */
package ctrip.android.hotel.framework.view.pressdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that dims while it is pressed down, as press feedback.
 */
public class HotelPressDownFrameLayout extends FrameLayout {

    public HotelPressDownFrameLayout(Context context) {
        super(context);
    }

    public HotelPressDownFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Every press change overwrites the view's alpha, so any alpha set elsewhere returns to 1
        // on release.
        setAlpha(pressed && isEnabled() ? HotelPressDownButton.PRESSED_ALPHA : 1f);
    }
}
