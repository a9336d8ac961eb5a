/*
 * Holds the status values of one Flutter hotel list item, the object HotelListItemViewModel keeps
 * as its status. Each of the six fields has a plain getter and setter, and no method reads, checks
 * or combines them. Each field starts at a non-null default (false, 0 or the empty string), but a
 * setter can replace that default with null.
 */
package ctrip.android.hotel.detail.flutter.contract;

public class HotelListItemStatusViewModel {
    private Boolean fullRoom = false;
    private Integer hotelMark = 0;
    private Boolean favourited = false;
    /**
     * The whole value is kept as one Integer, and no method here reads or masks its bits.
     */
    private Integer statusBitmap = 0;
    private String adHotelTrace = "";
    private Boolean hasViewed = false;

    public Boolean getFullRoom() {
        return fullRoom;
    }

    public void setFullRoom(Boolean value) {
        this.fullRoom = value;
    }

    public Integer getHotelMark() {
        return hotelMark;
    }

    public void setHotelMark(Integer value) {
        this.hotelMark = value;
    }

    public Boolean getFavourited() {
        return favourited;
    }

    public void setFavourited(Boolean value) {
        this.favourited = value;
    }

    public Integer getStatusBitmap() {
        return statusBitmap;
    }

    public void setStatusBitmap(Integer value) {
        this.statusBitmap = value;
    }

    public String getAdHotelTrace() {
        return adHotelTrace;
    }

    public void setAdHotelTrace(String value) {
        this.adHotelTrace = value;
    }

    public Boolean getHasViewed() {
        return hasViewed;
    }

    public void setHasViewed(Boolean value) {
        this.hasViewed = value;
    }
}
