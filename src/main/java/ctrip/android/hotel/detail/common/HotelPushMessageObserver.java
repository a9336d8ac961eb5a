/*
 * Receives hotel server push messages for the detail page. The setters wire in a wrapper, a
 * handler, a context and a registration flag. setPushMessage keeps only messages with one bizCode
 * and logs each of them as a trace event. onHandlePushMessage does no work inline: it queues
 * message 4098 on the handler so that handling happens on the handler's thread. Every method
 * except the constructor first checks ASMUtils for a handler and defers to it when one exists.
 */
package ctrip.android.hotel.detail.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.hotel.common.messagepush.HotelServerPushMessage;
import ctrip.android.hotel.common.messagepush.IHotelPushMessageObserver;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;

import java.util.HashMap;
import java.util.Map;

public class HotelPushMessageObserver implements IHotelPushMessageObserver {
    /**
     * Tag for the test-environment log written in the constructor.
     */
    private final String TAG = "HotelMessageObserver";
    private HotelDetailWrapper detailWrapper;
    private Handler handler;
    private Context context;
    private boolean registered;
    private HotelServerPushMessage pushMessage;

    public HotelPushMessageObserver() {
        // The instance hash is logged only in a test environment, so separate observer instances
        // can be told apart.
        if (Env.isTestEnv()) {
            Log.e(TAG, "HotelMessageObserver " + this.hashCode());
        }
    }

    public void setDetailWrapper(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 1) != null) {
            ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 1).accessFunc(1, new Object[]{wrapper}, this);
        } else {
            this.detailWrapper = wrapper;
        }
    }

    public void setHandler(Handler handler) {
        if (ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 2) != null) {
            ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 2).accessFunc(2, new Object[]{handler}, this);
        } else {
            this.handler = handler;
        }
    }

    public void setContext(Context context) {
        if (ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 3) != null) {
            ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 3).accessFunc(3, new Object[]{context}, this);
        } else {
            this.context = context;
        }
    }

    public void setRegistered(boolean registered) {
        if (ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 4) != null) {
            // The flag is passed to the dispatcher boxed as a Byte, 1 for true and 0 for false.
            ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 4).accessFunc(4, new Object[]{new Byte(registered ? (byte) 1 : (byte) 0)}, this);
        } else {
            this.registered = registered;
        }
    }

    public boolean isRegistered() {
        return ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 5) != null ? (Boolean) ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 5).accessFunc(5, new Object[0], this) : this.registered;
    }

    public boolean onHandlePushMessage() {
        if (ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 6) != null) {
            return (Boolean) ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 6).accessFunc(6, new Object[0], this);
        } else {
            // setHandler must have been called first. A zero delay still queues the message rather
            // than handling it inline, and the local path always reports true.
            Message message = this.handler.obtainMessage(4098);
            this.handler.sendMessageDelayed(message, 0L);
            return true;
        }
    }

    public void setPushMessage(HotelServerPushMessage message) {
        if (ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 7) != null) {
            ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 7).accessFunc(7, new Object[]{message}, this);
        } else {
            // The constant is on the left, so a null bizCode just fails the test; the message
            // itself must be non-null. For any other code the stored message is left unchanged and
            // nothing is logged.
            if ("10000009".equals(message.bizCode)) {
                this.pushMessage = message;
                // The map is sized for its single "event" entry holding the message data.
                Map<String, Object> param = new HashMap<>(1);
                param.put("event", this.pushMessage.messageData);
                HotelActionLogUtil.logTrace("room_state_change_message_event", param);
            }

        }
    }

    /**
     * Returns null until a message with the matching bizCode has been stored.
     */
    public HotelServerPushMessage getPushMessage() {
        return ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 8) != null ? (HotelServerPushMessage) ASMUtils.getInterface("8fc27d24ead5a242d7914f510df6a883", 8).accessFunc(8, new Object[0], this) : this.pushMessage;
    }
}
