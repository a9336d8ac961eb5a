package ctrip.android.hotel.framework.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isListEmpty(list);
    }

    /** The element at index, or null when the list is null or too short. */
    public static <T> T getElement(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isListEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** True when the list holds a non-null element at the index. */
    public static boolean isValidateElement(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size() && list.get(index) != null;
    }

    public static <T> T getFirstElement(List<T> list) {
        return getElement(list, 0);
    }
}
