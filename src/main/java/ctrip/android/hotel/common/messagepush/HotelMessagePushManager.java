package ctrip.android.hotel.common.messagepush;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps, per server push business code, the page observer that listens to it. A page registers
 * when it opens and removes its code and itself when it closes.
 */
public class HotelMessagePushManager {
    private static final HotelMessagePushManager INSTANCE = new HotelMessagePushManager();
    private final HashMap<String, IHotelPushMessageObserver> observers = new HashMap<>();

    public static HotelMessagePushManager getInstance() {
        return INSTANCE;
    }

    /** A later observer under the same code replaces the earlier one. */
    public synchronized void registerPushServerListener(String businessCode, IHotelPushMessageObserver observer) {
        if (businessCode != null && observer != null) {
            observers.put(businessCode, observer);
        }
    }

    public synchronized void unRegisterPushServerListener(String businessCode) {
        observers.remove(businessCode);
    }

    /** Removes the observer under every code it was registered with. */
    public synchronized void unRegisterPushObserver(IHotelPushMessageObserver observer) {
        Iterator<Map.Entry<String, IHotelPushMessageObserver>> it = observers.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == observer) {
                it.remove();
            }
        }
    }
}
