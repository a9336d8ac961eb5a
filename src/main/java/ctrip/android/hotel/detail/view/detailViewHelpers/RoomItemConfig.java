package ctrip.android.hotel.detail.view.detailViewHelpers;

/** The UI versions the room items of the detail page are drawn in, set from the detail answer before the rooms bind. */
public class RoomItemConfig {
    /** The version of the price block of a room item. */
    public static int priceModuleUIVersion = 0;
    /** The version of the tax line of a room item. */
    public static int taxUIVersion = 0;
}
