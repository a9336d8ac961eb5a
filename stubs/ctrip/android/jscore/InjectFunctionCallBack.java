// Stand-in for the app platform's script-engine result callback (outside code, not served).
package ctrip.android.jscore;

public interface InjectFunctionCallBack<T> {
    /** Called with the values the script returned. */
    void callBack(Object[] result);
}
