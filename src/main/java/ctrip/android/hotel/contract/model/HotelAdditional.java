/*
 * Plain data holder pairing a hotel id with an extra text and a number.
 */
package ctrip.android.hotel.contract.model;

public class HotelAdditional {
    public int hotelID = 0;
    /**
     * Starts empty rather than null.
     */
    public String greenAdditionalText = "";
    public int poiGreenTwoPriority = 0;
}
