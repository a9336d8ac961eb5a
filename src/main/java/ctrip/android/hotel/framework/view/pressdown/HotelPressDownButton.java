/*
 * Dims the button to 60% opacity while it is pressed and enabled, and restores full opacity on
 * release; a disabled button stays fully opaque even when pressed.
 */
package ctrip.android.hotel.framework.view.pressdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that dims while it is pressed down, as press feedback.
 */
public class HotelPressDownButton extends Button {
    /**
     * HotelPressDownFrameLayout reads this too, so both views dim alike.
     */
    static final float PRESSED_ALPHA = 0.6f;

    public HotelPressDownButton(Context context) {
        super(context);
    }

    public HotelPressDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed && isEnabled() ? PRESSED_ALPHA : 1f);
    }
}
