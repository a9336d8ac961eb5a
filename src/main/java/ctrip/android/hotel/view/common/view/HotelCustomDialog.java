/*
 * Builds a two-button AlertDialog from text held in fields and sends each button's click, with
 * this fragment, to a listener, which can then dismiss it or keep it. setContent must be called
 * before the dialog is created, since onCreateDialog reads the fields only then.
 */
package ctrip.android.hotel.view.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A message with a left and a right button; the listener decides what each button does. */
public class HotelCustomDialog extends DialogFragment {

    public interface HotelDialogBtnClickListener {
        void leftBtnClick(HotelCustomDialog dialog);

        void rightBtnClick(HotelCustomDialog dialog);
    }

    private CharSequence content = "";
    private String leftText = "";
    private String rightText = "";
    private HotelDialogBtnClickListener listener;

    public void setContent(CharSequence content, String leftText, String rightText) {
        // Null text becomes empty, so the builder never gets null for the message or a button
        // label.
        this.content = content == null ? "" : content;
        this.leftText = leftText == null ? "" : leftText;
        this.rightText = rightText == null ? "" : rightText;
    }

    public void setDialogBtnClick(HotelDialogBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(content)
                .setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so one set after the dialog is shown
                        // is still used; with none, a click only closes the dialog.
                        if (listener != null) {
                            listener.leftBtnClick(HotelCustomDialog.this);
                        }
                    }
                })
                .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.rightBtnClick(HotelCustomDialog.this);
                        }
                    }
                })
                .create();
    }
}
