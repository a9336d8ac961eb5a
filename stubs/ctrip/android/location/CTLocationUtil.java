// Stand-in for the app platform's location cache (outside code, not served): there is no
// positioning here, so nothing is cached until a location is put in.
package ctrip.android.location;

public class CTLocationUtil {

    private static volatile CTCoordinate2D cachedCoordinate;
    private static volatile CTCtripCity cachedCtripCity;

    /** Puts a located position (and its city) in the cache. */
    public static void setCachedLocation(CTCoordinate2D coordinate, CTCtripCity city) {
        cachedCoordinate = coordinate;
        cachedCtripCity = city;
    }

    public static CTCoordinate2D getCachedCoordinate() {
        return cachedCoordinate;
    }

    public static CTCtripCity getCachedCtripCity() {
        return cachedCtripCity;
    }

    public static double getCachedLatitude() {
        CTCoordinate2D coordinate = cachedCoordinate;
        return coordinate == null ? 0 : coordinate.latitude;
    }

    public static double getCachedLongitude() {
        CTCoordinate2D coordinate = cachedCoordinate;
        return coordinate == null ? 0 : coordinate.longitude;
    }

    /** A position inside the earth's ranges and not the (0, 0) of "no position". */
    public static boolean isValidLocation(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }

    public static boolean isValidLocation(CTCoordinate2D coordinate) {
        return coordinate != null && isValidLocation(coordinate.latitude, coordinate.longitude);
    }

    public static boolean isValidLocation(String latitude, String longitude) {
        try {
            return isValidLocation(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Whether the point lies on Taiwan (its island's bounding box: 21.8-25.4 N, 119.3-122.1 E). */
    public static boolean isTaiwanLocation(CTCoordinate2D coordinate) {
        return coordinate != null && coordinate.latitude >= 21.8 && coordinate.latitude <= 25.4
                && coordinate.longitude >= 119.3 && coordinate.longitude <= 122.1;
    }
}
