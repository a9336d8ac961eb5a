package ctrip.android.hotel.viewmodel.filter.advanced.commroot;

import java.net.URLEncoder;
import java.util.List;

/** The adult/child filter of version B, which sends the children as their list of ages. */
public class HotelAdultChildFilterRootVersionB {

    /**
     * The child ages as one parameter value, joined by commas ("3,7"); null entries are skipped.
     * For a URL the value is URL-encoded. An empty or null list gives "".
     */
    public static String buildAgeListIntoParameterStringForRnOrUrl(List<?> ageList, boolean forUrl) {
        if (ageList == null || ageList.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object age : ageList) {
            if (age == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(age);
        }
        if (!forUrl) {
            return builder.toString();
        }
        try {
            return URLEncoder.encode(builder.toString(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return builder.toString();
        }
    }
}
