package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/**
 * One facility album: its title and pictures.
 */
public class HotelFacilityImage {
    public String imageTitle = "";
    public ArrayList<HotelBasicImage> hotelBasicImage = new ArrayList<>();
}
