package ctrip.android.hotel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The texts of a view and of all views inside it, in layout order, each followed by the separator. */
public final class ViewTexts {

    private ViewTexts() {
    }

    public static String of(View view, String separator) {
        StringBuilder out = new StringBuilder();
        collect(view, separator, out);
        return out.toString();
    }

    private static void collect(View view, String separator, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(separator);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), separator, out);
            }
        }
    }
}
