// Stand-in for the app platform's dialog button action (outside code, not served).
package ctrip.base.component.dialog;

public interface CtripDialogHandleEvent {
    void callBack();
}
