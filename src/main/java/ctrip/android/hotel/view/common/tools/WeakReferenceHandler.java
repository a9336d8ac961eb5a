package ctrip.android.hotel.view.common.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its page only weakly: a message that arrives after the page
 * was collected is dropped instead of keeping the page alive.
 */
public class WeakReferenceHandler extends Handler {

    /** Handles a message for the page that is still there. */
    public interface CallBack {
        void handleMessage(Message msg, Context context);
    }

    private final WeakReference<Context> reference;
    private final CallBack callBack;

    public WeakReferenceHandler(Context context, CallBack callBack) {
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(context);
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = reference.get();
        if (context != null && callBack != null) {
            callBack.handleMessage(msg, context);
        }
    }
}
