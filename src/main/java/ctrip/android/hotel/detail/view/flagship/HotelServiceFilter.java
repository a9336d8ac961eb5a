/*
 * Picks a fixed set of integer service codes for a hotel detail wrapper and later answers whether
 * a given code is in that set. applyForHotel tests the wrapper's flags in a fixed order and hands
 * it to exactly one of seven builders. Each builder empties the wrapper's serviceMap through
 * clearServices and then adds its own codes, so the most recent applyForHotel call decides the
 * contents. hasService reads that same serviceMap and, in a test environment, logs matched codes
 * through logServiceRequest. Every method first asks ASMUtils.getInterface for a handler under its
 * own index; when one is returned, the arguments go to its accessFunc and the method's own body is
 * skipped.
 */
package ctrip.android.hotel.detail.view.flagship;

import android.util.Log;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

import java.lang.reflect.Field;

/**
 * All members are static and the constructor keeps no state; the only state read or written is the
 * serviceMap field of the wrapper passed in.
 */
public class HotelServiceFilter {
    public HotelServiceFilter() {
    }

    /**
     * Routes the wrapper to one builder, and the first flag that is true wins, so a hotel that is
     * both flagship and long rent gets only the flagship codes. A null wrapper returns with
     * serviceMap untouched, but only when no handler exists for index 1, because the handler check
     * runs before the null check.
     */
    public static void applyForHotel(HotelDetailWrapper hotelDetailWrapper) {
        // getInterface is called twice, once to test for a handler and once to invoke it, and the
        // branch below runs only when the first call returns null.
        if (ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 1) != null) {
            ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 1).accessFunc(1, new Object[]{hotelDetailWrapper}, null);
        } else {
            if (hotelDetailWrapper == null) {
                return;
            }
            // The order of these checks sets the priority, so moving one changes which codes a
            // hotel with several flags receives.
            if (hotelDetailWrapper.isFlagShipStoreHotel()) {
                setFlagshipServices(hotelDetailWrapper);
            } else if (hotelDetailWrapper.isMultiNightRecommend()) {
                setMultiNightServices(hotelDetailWrapper);
            } else if (hotelDetailWrapper.isChangeMultiNightRoom()) {
                setChangeRoomServices(hotelDetailWrapper);
            } else if (hotelDetailWrapper.isLongRent()) {
                setLongRentServices(hotelDetailWrapper);
            } else if (hotelDetailWrapper.isUniversalCouponHotel()) {
                // Universal coupon hotels and live calendar rooms both end up with the same coupon
                // list from setCouponServices.
                setCouponServices(hotelDetailWrapper);
            } else if (hotelDetailWrapper.isLiveCalendarRoom()) {
                setCouponServices(hotelDetailWrapper);
            } else if (hotelDetailWrapper.isSendRoomCardType()) {
                setSendCardServices(hotelDetailWrapper);
            } else {
                // The fallback when no flag matches; it gets the widest list.
                setDefaultServices(hotelDetailWrapper);
            }
        }
    }

    /**
     * Builds the fallback list of 40 codes, the only list containing 2004, 1009, 1010, 1018, 1019,
     * 1050, 2005, 2007 and 2012.
     */
    private static void setDefaultServices(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 2) != null) {
            ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 2).accessFunc(2, new Object[]{hotelDetailWrapper}, null);
            return;
        }
        // Emptying first makes each call replace the set instead of extending it. serviceMap must
        // already be non-null here, because the adds below call it directly.
        clearServices(hotelDetailWrapper);
        hotelDetailWrapper.serviceMap.add(1000);
        hotelDetailWrapper.serviceMap.add(1001);
        hotelDetailWrapper.serviceMap.add(2004);
        hotelDetailWrapper.serviceMap.add(1002);
        hotelDetailWrapper.serviceMap.add(1006);
        hotelDetailWrapper.serviceMap.add(1007);
        hotelDetailWrapper.serviceMap.add(1009);
        hotelDetailWrapper.serviceMap.add(1010);
        hotelDetailWrapper.serviceMap.add(1011);
        hotelDetailWrapper.serviceMap.add(1012);
        hotelDetailWrapper.serviceMap.add(1014);
        hotelDetailWrapper.serviceMap.add(1015);
        hotelDetailWrapper.serviceMap.add(1016);
        hotelDetailWrapper.serviceMap.add(1018);
        hotelDetailWrapper.serviceMap.add(1019);
        hotelDetailWrapper.serviceMap.add(1020);
        hotelDetailWrapper.serviceMap.add(1021);
        hotelDetailWrapper.serviceMap.add(1022);
        hotelDetailWrapper.serviceMap.add(1023);
        hotelDetailWrapper.serviceMap.add(2001);
        hotelDetailWrapper.serviceMap.add(2002);
        hotelDetailWrapper.serviceMap.add(1024);
        hotelDetailWrapper.serviceMap.add(1025);
        hotelDetailWrapper.serviceMap.add(1026);
        hotelDetailWrapper.serviceMap.add(1028);
        hotelDetailWrapper.serviceMap.add(1030);
        hotelDetailWrapper.serviceMap.add(1031);
        hotelDetailWrapper.serviceMap.add(1032);
        hotelDetailWrapper.serviceMap.add(1033);
        hotelDetailWrapper.serviceMap.add(1035);
        hotelDetailWrapper.serviceMap.add(1039);
        hotelDetailWrapper.serviceMap.add(1042);
        hotelDetailWrapper.serviceMap.add(1043);
        hotelDetailWrapper.serviceMap.add(1044);
        hotelDetailWrapper.serviceMap.add(1045);
        hotelDetailWrapper.serviceMap.add(1050);
        hotelDetailWrapper.serviceMap.add(2007);
        hotelDetailWrapper.serviceMap.add(2005);
        hotelDetailWrapper.serviceMap.add(2010);
        hotelDetailWrapper.serviceMap.add(2012);
    }

    /**
     * Builds 29 codes. Compared with the default list it adds 2003 and leaves out 12 codes: 2004,
     * 1009, 1010, 1018, 1019, 1043, 1044, 1045, 1050, 2005, 2007 and 2012.
     */
    private static void setCouponServices(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 3) != null) {
            ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 3).accessFunc(3, new Object[]{hotelDetailWrapper}, null);
            return;
        }
        clearServices(hotelDetailWrapper);
        hotelDetailWrapper.serviceMap.add(1000);
        hotelDetailWrapper.serviceMap.add(1001);
        hotelDetailWrapper.serviceMap.add(1002);
        hotelDetailWrapper.serviceMap.add(1006);
        hotelDetailWrapper.serviceMap.add(1007);
        hotelDetailWrapper.serviceMap.add(2003);
        hotelDetailWrapper.serviceMap.add(1011);
        hotelDetailWrapper.serviceMap.add(1012);
        hotelDetailWrapper.serviceMap.add(1014);
        hotelDetailWrapper.serviceMap.add(1015);
        hotelDetailWrapper.serviceMap.add(1016);
        hotelDetailWrapper.serviceMap.add(1020);
        hotelDetailWrapper.serviceMap.add(1021);
        hotelDetailWrapper.serviceMap.add(1022);
        hotelDetailWrapper.serviceMap.add(1023);
        hotelDetailWrapper.serviceMap.add(2001);
        hotelDetailWrapper.serviceMap.add(2002);
        hotelDetailWrapper.serviceMap.add(1024);
        hotelDetailWrapper.serviceMap.add(1025);
        hotelDetailWrapper.serviceMap.add(1026);
        hotelDetailWrapper.serviceMap.add(1028);
        hotelDetailWrapper.serviceMap.add(1030);
        hotelDetailWrapper.serviceMap.add(1031);
        hotelDetailWrapper.serviceMap.add(1032);
        hotelDetailWrapper.serviceMap.add(1033);
        hotelDetailWrapper.serviceMap.add(1035);
        hotelDetailWrapper.serviceMap.add(1039);
        hotelDetailWrapper.serviceMap.add(1042);
        hotelDetailWrapper.serviceMap.add(2010);
    }

    /**
     * Builds the shortest of the broad lists, 11 codes: 1000, 1001, 1002, 1006, 1007 and 2003,
     * which the coupon, multi-night and long-rent lists also start with, plus 1012, 1015, 1033,
     * 1045 and 2010.
     */
    private static void setFlagshipServices(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 4) != null) {
            ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 4).accessFunc(4, new Object[]{hotelDetailWrapper}, null);
            return;
        }
        clearServices(hotelDetailWrapper);
        hotelDetailWrapper.serviceMap.add(1000);
        hotelDetailWrapper.serviceMap.add(1001);
        hotelDetailWrapper.serviceMap.add(1002);
        hotelDetailWrapper.serviceMap.add(1006);
        hotelDetailWrapper.serviceMap.add(1007);
        hotelDetailWrapper.serviceMap.add(2003);
        hotelDetailWrapper.serviceMap.add(1012);
        hotelDetailWrapper.serviceMap.add(1015);
        hotelDetailWrapper.serviceMap.add(1033);
        hotelDetailWrapper.serviceMap.add(1045);
        hotelDetailWrapper.serviceMap.add(2010);
    }

    /**
     * Builds 27 codes. Compared with the coupon list it drops 1024, 1030, 1031, 1032 and 1042 and
     * adds 1043, 1044 and 1045.
     */
    private static void setMultiNightServices(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 5) != null) {
            ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 5).accessFunc(5, new Object[]{hotelDetailWrapper}, null);
            return;
        }
        clearServices(hotelDetailWrapper);
        hotelDetailWrapper.serviceMap.add(1000);
        hotelDetailWrapper.serviceMap.add(1001);
        hotelDetailWrapper.serviceMap.add(1002);
        hotelDetailWrapper.serviceMap.add(1006);
        hotelDetailWrapper.serviceMap.add(1007);
        hotelDetailWrapper.serviceMap.add(2003);
        hotelDetailWrapper.serviceMap.add(1011);
        hotelDetailWrapper.serviceMap.add(1012);
        hotelDetailWrapper.serviceMap.add(1014);
        hotelDetailWrapper.serviceMap.add(1015);
        hotelDetailWrapper.serviceMap.add(1016);
        hotelDetailWrapper.serviceMap.add(1020);
        hotelDetailWrapper.serviceMap.add(1021);
        hotelDetailWrapper.serviceMap.add(1022);
        hotelDetailWrapper.serviceMap.add(1023);
        hotelDetailWrapper.serviceMap.add(2001);
        hotelDetailWrapper.serviceMap.add(2002);
        hotelDetailWrapper.serviceMap.add(1025);
        hotelDetailWrapper.serviceMap.add(1026);
        hotelDetailWrapper.serviceMap.add(1028);
        hotelDetailWrapper.serviceMap.add(1033);
        hotelDetailWrapper.serviceMap.add(1035);
        hotelDetailWrapper.serviceMap.add(1039);
        hotelDetailWrapper.serviceMap.add(1043);
        hotelDetailWrapper.serviceMap.add(1044);
        hotelDetailWrapper.serviceMap.add(1045);
        hotelDetailWrapper.serviceMap.add(2010);
    }

    /**
     * Builds eight codes, the same ones setSendCardServices adds, but under handler index 6, so
     * the two can be served by different handlers.
     */
    private static void setChangeRoomServices(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 6) != null) {
            ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 6).accessFunc(6, new Object[]{hotelDetailWrapper}, null);
            return;
        }
        clearServices(hotelDetailWrapper);
        hotelDetailWrapper.serviceMap.add(1000);
        hotelDetailWrapper.serviceMap.add(1001);
        hotelDetailWrapper.serviceMap.add(1012);
        hotelDetailWrapper.serviceMap.add(1022);
        hotelDetailWrapper.serviceMap.add(1023);
        hotelDetailWrapper.serviceMap.add(1026);
        hotelDetailWrapper.serviceMap.add(1035);
        hotelDetailWrapper.serviceMap.add(1039);
    }

    /**
     * Builds the same eight codes as setChangeRoomServices, under handler index 7.
     */
    private static void setSendCardServices(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 7) != null) {
            ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 7).accessFunc(7, new Object[]{hotelDetailWrapper}, null);
            return;
        }
        clearServices(hotelDetailWrapper);
        hotelDetailWrapper.serviceMap.add(1000);
        hotelDetailWrapper.serviceMap.add(1001);
        hotelDetailWrapper.serviceMap.add(1012);
        hotelDetailWrapper.serviceMap.add(1022);
        hotelDetailWrapper.serviceMap.add(1023);
        hotelDetailWrapper.serviceMap.add(1026);
        hotelDetailWrapper.serviceMap.add(1035);
        hotelDetailWrapper.serviceMap.add(1039);
    }

    /**
     * Builds 29 codes. Compared with the coupon list it drops 1028, 1031 and 2010 and adds 1049,
     * 1043 and 1044; no other list contains 1049.
     */
    private static void setLongRentServices(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 8) != null) {
            ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 8).accessFunc(8, new Object[]{hotelDetailWrapper}, null);
            return;
        }
        clearServices(hotelDetailWrapper);
        hotelDetailWrapper.serviceMap.add(1000);
        hotelDetailWrapper.serviceMap.add(1001);
        hotelDetailWrapper.serviceMap.add(1002);
        hotelDetailWrapper.serviceMap.add(1006);
        hotelDetailWrapper.serviceMap.add(1007);
        hotelDetailWrapper.serviceMap.add(2003);
        hotelDetailWrapper.serviceMap.add(1011);
        hotelDetailWrapper.serviceMap.add(1012);
        hotelDetailWrapper.serviceMap.add(1014);
        hotelDetailWrapper.serviceMap.add(1015);
        hotelDetailWrapper.serviceMap.add(1016);
        hotelDetailWrapper.serviceMap.add(1020);
        hotelDetailWrapper.serviceMap.add(1021);
        hotelDetailWrapper.serviceMap.add(1022);
        hotelDetailWrapper.serviceMap.add(1023);
        hotelDetailWrapper.serviceMap.add(2001);
        hotelDetailWrapper.serviceMap.add(2002);
        hotelDetailWrapper.serviceMap.add(1024);
        hotelDetailWrapper.serviceMap.add(1025);
        hotelDetailWrapper.serviceMap.add(1026);
        hotelDetailWrapper.serviceMap.add(1030);
        hotelDetailWrapper.serviceMap.add(1032);
        hotelDetailWrapper.serviceMap.add(1049);
        hotelDetailWrapper.serviceMap.add(1033);
        hotelDetailWrapper.serviceMap.add(1035);
        hotelDetailWrapper.serviceMap.add(1039);
        hotelDetailWrapper.serviceMap.add(1042);
        hotelDetailWrapper.serviceMap.add(1043);
        hotelDetailWrapper.serviceMap.add(1044);
    }

    /**
     * Returns true only when the wrapper exists, its serviceMap is non-null and non-empty, and the
     * map contains i. For example, after applyForHotel on a flagship wrapper, hasService(w, 1045)
     * is true and hasService(w, 1011) is false; for a change-room wrapper, both are false.
     */
    public static boolean hasService(HotelDetailWrapper hotelDetailWrapper, int i) {
        if (ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 9) != null) {
            // The code is boxed into the argument array, and the handler's result is cast to
            // Boolean before being returned as the answer.
            return (Boolean) ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 9).accessFunc(9, new Object[]{hotelDetailWrapper, new Integer(i)}, null);
        }
        if (hotelDetailWrapper == null) {
            return false;
        }
        // A null or empty map counts as having no services, so calling hasService before any
        // applyForHotel returns false instead of throwing.
        if (hotelDetailWrapper.serviceMap == null || hotelDetailWrapper.serviceMap.size() <= 0) {
            return false;
        }
        boolean contains = hotelDetailWrapper.serviceMap.contains(i);
        // The logging flag is true only for a code that is present and only in the test
        // environment, so most calls reach logServiceRequest with false and log nothing.
        logServiceRequest(contains && Env.isTestEnv(), i);
        return contains;
    }

    /**
     * Leaves a null serviceMap as it is; the size check only skips clearing a map that is already
     * empty.
     */
    private static void clearServices(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 10) != null) {
            ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 10).accessFunc(10, new Object[]{hotelDetailWrapper}, null);
        } else if (hotelDetailWrapper.serviceMap != null && hotelDetailWrapper.serviceMap.size() > 0) {
            hotelDetailWrapper.serviceMap.clear();
        }
    }

    // Looks up the annotated service entry with the given code and logs its name.
    private static void logServiceRequest(boolean z, int i) {
        if (ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 11) != null) {
            // The boolean flag is passed to the handler as a Byte holding 1 or 0.
            ASMUtils.getInterface("bdda3b5934f4dee37716f3017623908d", 11).accessFunc(11, new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Integer(i)}, null);
        } else if (z) {
            try {
                // Walks every declared field of ServiceConfig and reads its ServiceConfigItem
                // annotation, which works because that annotation has runtime retention. The first
                // field whose code equals i is logged at error level and the scan stops; if no
                // field matches, nothing is logged.
                for (Field field : ServiceConfig.class.getDeclaredFields()) {
                    if (field.isAnnotationPresent(ServiceConfigItem.class)) {
                        ServiceConfigItem serviceConfigItem = field.getAnnotation(ServiceConfigItem.class);
                        String name = serviceConfigItem.name();
                        int code = serviceConfigItem.code();
                        if (i == code) {
                            Log.e("HotelServiceConfig", "发送的请求是 :(" + name + ", " + code + ")");
                            return;
                        }
                    }
                }
            } catch (Exception unused) {
            }
        }
    }
}
