// Stand-in for the app platform's set of dialog button actions (outside code, not served).
package ctrip.base.component.dialog;

public class CtripDialogCallBackContainer {
    public CtripDialogHandleEvent positiveClickCallBack;
    public CtripDialogHandleEvent negativeClickCallBack;
    public CtripDialogHandleEvent singleClickCallBack;
}
