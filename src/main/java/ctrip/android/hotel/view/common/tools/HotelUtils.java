package ctrip.android.hotel.view.common.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.DeviceUtil;

/** Small helpers shared by the hotel pages. */
public class HotelUtils {

    /** Shows (VISIBLE) or removes (GONE) the view; a null view is ignored. */
    public static void setViewVisiblity(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The app's string of this resource id. */
    public static String getStringFromId(int resId) {
        return CtripBaseApplication.getInstance().getString(resId);
    }

    /** The app's drawable of this resource id. */
    public static Drawable getDrawable(int resId) {
        return CtripBaseApplication.getInstance().getResources().getDrawable(resId, null);
    }

    /** The drawable, wrapped so that it draws in the given tint. */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static int getStatusBarHeight(Context context) {
        return context == null ? 0 : DeviceUtil.getStatusBarHeight(context);
    }

    /** The screen's size in pixels, as the context's display gives it. */
    public static ScreenSizeMode getScreenSize(Context context) {
        DisplayMetrics metrics = (context != null ? context.getResources() : android.content.res.Resources.getSystem())
                .getDisplayMetrics();
        ScreenSizeMode mode = new ScreenSizeMode();
        mode.screenWidth = metrics.widthPixels;
        mode.screenHeight = metrics.heightPixels;
        return mode;
    }

    public static class ScreenSizeMode {
        public int screenWidth;
        public int screenHeight;
    }
}
