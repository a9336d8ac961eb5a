package ctrip.android.hotel.framework.utils;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isListEmpty(list);
    }

    /** The element at index, or null when the list is null or too short. */
    public static Object getElement(List<?> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }}
