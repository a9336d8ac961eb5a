// Stand-in for the app platform's dialog button callback (outside code, not served).
package ctrip.base.component.dialog;

public interface CtripHandleDialogFragmentEvent {
    /** The positive button of the dialog with this tag was tapped. */
    void onPositiveBtnClick(String tag);

    /** The negative button of the dialog with this tag was tapped. */
    void onNegtiveBtnClick(String tag);
}
