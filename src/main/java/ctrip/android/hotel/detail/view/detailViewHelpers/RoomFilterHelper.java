package ctrip.android.hotel.detail.view.detailViewHelpers;

/** The price filter the room list was last filtered by, kept while the page changes its dates. */
public class RoomFilterHelper {
    /** The picked price bound; 0 when no price filter is set. */
    public static int priceFilterValue = 0;
    /** Whether the price filter is on the total price of the stay rather than the price per night. */
    public static boolean isTotalPriceMode = false;
}
