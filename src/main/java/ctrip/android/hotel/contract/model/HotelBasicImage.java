package ctrip.android.hotel.contract.model;

/**
 * One picture of a hotel: small and large picture URLs and its title.
 */
public class HotelBasicImage {
    public String smallUrl = "";
    public String largeUrl = "";
    public String imageTitle = "";
}
