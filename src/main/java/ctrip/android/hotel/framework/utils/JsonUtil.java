package ctrip.android.hotel.framework.utils;

import com.alibaba.fastjson.JSON;

/** JSON text of beans for handing them to Flutter pages and caches. */
public class JsonUtil {

    /** The bean's public fields and getters as JSON text; "" for null or a bean that cannot be written. */
    public static String simpleObjectToJson(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return JSON.toJSONString(object);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
