// Stand-in for the app platform's dialog kinds (outside code, not served).
package ctrip.base.component.dialog;

public enum CtripDialogType {
    /** One button. */
    SINGLE,
    /** Two buttons: positive and negative. */
    EXCUTE,
    /** A progress dialog. */
    PROGRESS
}
