package ctrip.android.hotel.contract.model;

/**
 * One picture of the hotel's picture-and-text introduction, with its size in pixels.
 */
public class HotelGraphicShowImageInfo {
    public String url = "";
    public String originalImageUrl = "";
    public int width = 0;
    public int height = 0;
}
