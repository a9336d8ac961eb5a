package ctrip.android.hotel.view.common.tools;

import java.util.List;

/**
 * Helpers for lists that may be null or empty.
 */
public class CollectionUtil {

    /** The first element of the list, or null when the list is null or empty. */
    public static Object getFirstElement(List<?> list) {
        return ctrip.android.hotel.framework.utils.CollectionUtils.getFirstElement(list);
    }
}
