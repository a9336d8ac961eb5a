// Stand-in for the app platform's callback type of other modules' senders (outside code, not
// served); the hotel module only passes it on.
package ctrip.android.basebusiness.sotp;

public interface SenderCallBack {
}
