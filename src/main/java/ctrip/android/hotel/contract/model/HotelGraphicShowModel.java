package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/**
 * The hotel's picture-and-text show: its images.
 */
public class HotelGraphicShowModel {
    public ArrayList<HotelGraphicShowImageInfo> imageList = new ArrayList<>();
}
