/*
 * Two plain string fields, empty by default; the class extends no base class.
 */
package ctrip.android.hotel.contract.flutter;

public class FavoriteHotelInfo {
    public String favoriteTime = "";
    public String startPrice = "";
}
