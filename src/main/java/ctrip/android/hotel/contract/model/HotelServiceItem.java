package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/**
 * The hotel's service card: its title, the gold chat icon and the service lines.
 */
public class HotelServiceItem {
    public String title = "";
    public String goldIMIcon = "";
    public ArrayList<IMContentItem> contentList = new ArrayList<>();
}
