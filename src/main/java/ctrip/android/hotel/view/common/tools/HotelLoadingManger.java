/*
 * Shows a modal dialog with a spinner and a text over an activity, and removes it; both methods
 * share the one dialog field, so showing again first dismisses the dialog held before.
 */
package ctrip.android.hotel.view.common.tools;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Shows one loading dialog with a text over an activity, and takes it away. */
public class HotelLoadingManger {
    private Dialog dialog;

    public void showProcess(Activity activity, String text, boolean cancelable, boolean cancelOnTouchOutside) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Drops any earlier dialog first, so at most one of this manager's dialogs is held and
        // none is left showing without a reference.
        hideLoading();
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(activity));
        TextView textView = new TextView(activity);
        textView.setText(text);
        layout.addView(textView);
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a repeated hide does nothing.
        dialog = null;
    }
}
