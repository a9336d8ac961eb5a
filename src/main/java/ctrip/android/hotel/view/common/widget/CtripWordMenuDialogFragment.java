/*
 * Builds the whole dialog in onCreateDialog: one centred text row per entry of menuText, stacked
 * in a vertical column inside a scroll view and shown as the view of an AlertDialog. The fields
 * are read only when onCreateDialog runs, so the setters must be called before the dialog is
 * created. A click on a row runs the listener at the same index of listeners and then dismisses
 * the dialog. When listeners is shorter than menuText, the extra rows only close the dialog.
 */
package ctrip.android.hotel.view.common.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import ctrip.foundation.util.DeviceUtil;

/**
 * A dialog listing words as menu items; tapping an item runs its listener and closes the dialog.
 * At most showLines items show at once, the rest scroll.
 */
public class CtripWordMenuDialogFragment extends DialogFragment {

    private String title = "";
    private boolean spaceable = true;
    private boolean cancleable = true;
    private ArrayList<String> menuText = new ArrayList<>();
    private ArrayList<View.OnClickListener> listeners = new ArrayList<>();
    /**
     * This is a float, so a fractional value shows part of the next row as a hint that the list
     * scrolls. For example, 4.5 gives a height of (int)(4.5 × 48dp in pixels). Zero or a negative
     * value removes the height cap.
     */
    private float showLines = 5;

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    /** Whether a tap outside the dialog closes it. */
    public void setSpaceable(boolean spaceable) {
        this.spaceable = spaceable;
    }

    /** Whether the back key closes it. */
    public void setCancleable(boolean cancleable) {
        this.cancleable = cancleable;
    }

    public void setMenuText(ArrayList<String> menuText) {
        // A null list becomes an empty one, so the loop in onCreateDialog needs no null check. The
        // list passed in is stored as it is, not copied.
        this.menuText = menuText == null ? new ArrayList<>() : menuText;
    }

    /** The listener of each item, by position; an item without one only closes the dialog. */
    public void setListeners(ArrayList<View.OnClickListener> listeners) {
        this.listeners = listeners == null ? new ArrayList<>() : listeners;
    }

    public void setShowLines(float showLines) {
        this.showLines = showLines;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout items = new LinearLayout(requireContext());
        items.setOrientation(LinearLayout.VERTICAL);
        int lineHeight = DeviceUtil.getPixelFromDip(48);
        for (int i = 0; i < menuText.size(); i++) {
            TextView item = new TextView(requireContext());
            item.setText(menuText.get(i));
            item.setMinHeight(lineHeight);
            item.setGravity(android.view.Gravity.CENTER);
            // Each row captures its own listener here, in a final local. An index past the end of
            // listeners gives null.
            final View.OnClickListener listener = i < listeners.size() ? listeners.get(i) : null;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    // Dismissal runs after the listener. The state-loss variant does not throw
                    // when the fragment's state has already been saved.
                    dismissAllowingStateLoss();
                }
            });
            items.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight));
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(items);
        // The height is capped only when there are more items than showLines. With 7 items and
        // showLines 5, the scroll view is 5 rows high. With 5 items or fewer it keeps its default
        // size.
        if (showLines > 0 && menuText.size() > showLines) {
            scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (showLines * lineHeight)));
        }
        FrameLayout container = new FrameLayout(requireContext());
        container.addView(scroll);
        // The back-key setting goes through the fragment, while the outside-tap setting below is
        // set directly on the new dialog.
        setCancelable(cancleable);
        Dialog dialog = new AlertDialog.Builder(requireContext()).setTitle(title).setView(container).create();
        dialog.setCanceledOnTouchOutside(spaceable);
        return dialog;
    }
}
