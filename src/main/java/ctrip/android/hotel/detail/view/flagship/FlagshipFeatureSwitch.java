package ctrip.android.hotel.detail.view.flagship;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/**
 * Which requests and features (by their message code) a detail page may use. A flagship-store page
 * has its own switch table: codes closed for it are not requested; every other page uses them all.
 */
public class FlagshipFeatureSwitch {
    private static final WeakHashMap<HotelDetailWrapper, Boolean> FLAGSHIP = new WeakHashMap<>();
    private static final Set<Integer> FLAGSHIP_CLOSED = new HashSet<>();

    /** Reads the flagship flag of the page; call it after the flag is set on the wrapper. */
    public static synchronized void init(HotelDetailWrapper wrapper) {
        if (wrapper != null) {
            FLAGSHIP.put(wrapper, wrapper.isFlagShipStoreHotel());
        }
    }

    /** Closes or opens a code for flagship-store pages. */
    public static synchronized void setFlagshipSwitch(int code, boolean open) {
        if (open) {
            FLAGSHIP_CLOSED.remove(code);
        } else {
            FLAGSHIP_CLOSED.add(code);
        }
    }

    public static synchronized boolean isEnabled(HotelDetailWrapper wrapper, int code) {
        if (wrapper == null) {
            return false;
        }
        Boolean flagship = FLAGSHIP.get(wrapper);
        return flagship == null || !flagship || !FLAGSHIP_CLOSED.contains(code);
    }

    public static boolean isServiceEnabled(HotelDetailWrapper wrapper, int code) {
        return isEnabled(wrapper, code);
    }

    public static boolean isFeatureEnabled(HotelDetailWrapper wrapper, int code) {
        return isEnabled(wrapper, code);
    }

    public static boolean shouldSendRequest(HotelDetailWrapper wrapper, int code) {
        return isEnabled(wrapper, code);
    }

    public static boolean shouldLoad(HotelDetailWrapper wrapper, int code) {
        return isEnabled(wrapper, code);
    }

    public static boolean canRequest(HotelDetailWrapper wrapper, int code) {
        return isEnabled(wrapper, code);
    }
}
