// Stand-in for the app platform's one-button dialog callback (outside code, not served).
package ctrip.base.component.dialog;

public interface CtripSingleDialogFragmentCallBack {
    /** The single button of the dialog with this tag was tapped. */
    void onSingleBtnClick(String tag);
}
