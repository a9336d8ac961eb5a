package ctrip.android.hotel.view.UI.inquire;


import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.HotelInquireMainCacheBean;

/** Saving the last inquiry and writing the adult/child choice into urls and requests. */
public class HotelInquireUtils {
    static final String KEY_RECORD_TYPE = "hotel_inquire_record_type";
    static final String KEY_RECORD_PREFIX = "hotel_inquire_record_";

    /** Keeps the inquiry's city, dates and room count as the last inquiry of its kind (inland / oversea). */
    public static void saveAsyncHotelInquireRecordData(boolean isGlobal, HotelInquireMainCacheBean bean) {
        if (bean == null) {
            return;
        }
        String key = KEY_RECORD_PREFIX + (isGlobal ? "global" : "inland");
        String record = bean.cityModel.cityID + "|" + bean.cityModel.cityName + "|" + bean.checkInDate + "|"
                + bean.checkOutDate + "|" + bean.getRoomQuantity();
        new Thread(() -> HotelSharedPreferenceUtils.getInstance().saveStringValue(key, record)).start();
    }

    /** 1 when the last inquiry was oversea, 0 when inland. */
    public static void saveHotelInquireRecordType(int type) {
        HotelSharedPreferenceUtils.getInstance().saveStringValue(KEY_RECORD_TYPE, String.valueOf(type));
    }

    /** Child ages joined by commas, e.g. "3,8"; "" without children. */
    public static String getChildParameterNewVersion(HotelAdultChildFilterRoot root) {
        if (root == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Integer age : root.getChildAgeList()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(age);
        }
        return sb.toString();
    }

    /** The older form: inland hotels send only the child count, oversea hotels the ages. */
    public static String getChildParameterOldVersion(HotelAdultChildFilterRoot root, boolean isOversea) {
        if (root == null || root.childSelectCount() == 0) {
            return "";
        }
        return isOversea ? getChildParameterNewVersion(root) : String.valueOf(root.childSelectCount());
    }

    /** Appends the adult count and child ages of the filter to the url. */
    public static String addAdultChildParameterUrl(String url, Object filterRoot, boolean isOversea) {
        if (url == null || !(filterRoot instanceof HotelCommonAdvancedFilterRoot)) {
            return url;
        }
        HotelAdultChildFilterRoot adultChild = ((HotelCommonAdvancedFilterRoot) filterRoot).getAdultChildFilterRoot();
        if (adultChild == null) {
            return url;
        }
        String sep = url.contains("?") ? "&" : "?";
        String result = url + sep + "adult=" + adultChild.adultSelectCount();
        String children = getChildParameterOldVersion(adultChild, isOversea);
        if (!children.isEmpty()) {
            result += "&children=" + children;
        }
        return result;
    }
}
