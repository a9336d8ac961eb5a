// Stand-in for the app platform's base dialog fragment (outside code, not served).
package ctrip.base.component.dialog;

import androidx.fragment.app.DialogFragment;

public class CtripBaseDialogFragmentV2 extends DialogFragment {
    /** Whether Back may close the dialog. */
    public boolean bIsBackable = true;
}
