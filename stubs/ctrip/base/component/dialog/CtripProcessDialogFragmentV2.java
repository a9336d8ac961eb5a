// Stand-in for the app platform's progress dialog fragment (outside code, not served).
package ctrip.base.component.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

public class CtripProcessDialogFragmentV2 extends CtripBaseDialogFragmentV2 {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(new ProgressBar(requireContext()));
        return dialog;
    }

    /** Closes the dialog if it shows. */
    public void dismissSelf() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
