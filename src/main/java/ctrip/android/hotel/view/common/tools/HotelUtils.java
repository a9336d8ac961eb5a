package ctrip.android.hotel.view.common.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import ctrip.base.component.CtripBaseApplication;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.login.CtripLoginManager;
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

    /** Sets the text, or hides the view when the text is empty. */
    public static void setTextViewValue(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        if (text == null || text.length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /** The shorter side of the screen, in pixels. */
    public static int getAdaptScreenWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** The longer side of the screen, in pixels. */
    public static int getAdaptScreenHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getHotelStatusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static boolean isLogin() {
        return CtripLoginManager.isMemberLogin();
    }

    public static void showToast(String message, int duration, int gravity) {
        if (message == null || message.length() == 0) {
            return;
        }
        Toast toast = Toast.makeText(CtripBaseApplication.getInstance(), message, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * Returns a copy of the bitmap tinted with a left-to-right gradient from startColor to
     * endColor, keeping the bitmap's shape (its alpha).
     */
    public static Bitmap addGradient(Bitmap source, int startColor, int endColor) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, width, height, paint);
        return result;
    }

    /** Options for a picture of the hotel pages: cached in memory and on disk. */
    public static DisplayImageOptions getImageLoaderOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }
}
