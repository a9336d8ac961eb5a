package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** A toast that shows a given view, with its own background, place and duration (ms). */
public class HotelCustomToast {

    private final Toast toast;
    private final View view;

    public HotelCustomToast(Context context, View view) {
        this.view = view;
        this.toast = new Toast(context);
        toast.setView(view);
    }

    public void setBackGroundDrawable(int drawableRes) {
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    /** Shows long for more than two seconds, else short (what a toast can do). */
    public void setDuration(int millis) {
        toast.setDuration(millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }

    public void hideWithOutAnimation() {
        toast.cancel();
    }
}
