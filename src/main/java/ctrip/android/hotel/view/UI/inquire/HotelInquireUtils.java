package ctrip.android.hotel.view.UI.inquire;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRootVersionB;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;
import ctrip.foundation.FoundationContextHolder;

/** Helpers of the hotel inquire (search) page: its saved record and the adult/child parameters. */
public class HotelInquireUtils {
    private static final String PREFS = "hotel_inquire_record";

    private static SharedPreferences prefs() {
        Context context = FoundationContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Saves the inquire record (as JSON) for oversea or inland search, off the calling thread. */
    public static void saveAsyncHotelInquireRecordData(final boolean isGlobal, final Object record) {
        final SharedPreferences prefs = prefs();
        if (prefs == null || record == null) {
            return;
        }
        final String json = JSON.toJSONString(record);
        new Thread(() -> prefs.edit().putString(isGlobal ? "record_global" : "record_inland", json).apply()).start();
    }

    /** Saves which record the inquire page shows next: 1 oversea, 0 inland. */
    public static void saveHotelInquireRecordType(int type) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt("record_type", type).apply();
        }
    }

    /** The children of the new version: their ages, joined by commas. */
    public static String getChildParameterNewVersion(HotelAdultChildFilterRoot root) {
        if (root == null) {
            return "";
        }
        return HotelAdultChildFilterRootVersionB.buildAgeListIntoParameterStringForRnOrUrl(root.getChildAgeList(), false);
    }

    /** The children of the old version: oversea hotels send the ages, inland ones the count. */
    public static String getChildParameterOldVersion(HotelAdultChildFilterRoot root, boolean isOversea) {
        if (root == null || root.childSelectCount() <= 0) {
            return "";
        }
        return isOversea ? getChildParameterNewVersion(root) : String.valueOf(root.childSelectCount());
    }

    /** Adds the adult count and child ages of the filter to a URL; without a filter the URL stays as it is. */
    public static String addAdultChildParameterUrl(String url, HotelCommonAdvancedFilterRoot filterRoot, boolean isOversea) {
        if (url == null || filterRoot == null || filterRoot.getAdultChildFilterRoot() == null) {
            return url;
        }
        HotelAdultChildFilterRoot root = filterRoot.getAdultChildFilterRoot();
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.contains("?") ? '&' : '?').append("adult=").append(root.adultSelectCount());
        String children = HotelAdultChildFilterRootVersionB.buildAgeListIntoParameterStringForRnOrUrl(root.getChildAgeList(), true);
        if (!children.isEmpty()) {
            builder.append("&children=").append(children);
        }
        return builder.toString();
    }
}
