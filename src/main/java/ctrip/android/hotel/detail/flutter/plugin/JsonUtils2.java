/*
 * Static helpers that read a single field from an org.json object, each deferring first to an
 * ASMUtils handler when one is registered.
 */
package ctrip.android.hotel.detail.flutter.plugin;

import com.miderel.patchdispatcher.ASMUtils;

import org.json.JSONObject;

public class JsonUtils2 {
    static String getString(JSONObject json, String key) {
        if (ASMUtils.getInterface("60fdfd70ec6fe34f7a7c04e6a301bda4", 1) != null) {
            return (String) ASMUtils.getInterface("60fdfd70ec6fe34f7a7c04e6a301bda4", 1).accessFunc(1, new Object[]{json, key}, null);
        }
        // optString yields an empty string for a missing key and converts non-string values to
        // text; a null json throws NullPointerException.
        return json.optString(key);
    }

    static boolean hasValue(JSONObject json, String key) {
        if (ASMUtils.getInterface("60fdfd70ec6fe34f7a7c04e6a301bda4", 2) != null) {
            return (boolean) ASMUtils.getInterface("60fdfd70ec6fe34f7a7c04e6a301bda4", 2).accessFunc(2, new Object[]{json, key}, null);
        }
        // isNull is true both for a missing key and for JSONObject.NULL, so either case counts as
        // having no value.
        return !json.isNull(key);
    }
}
