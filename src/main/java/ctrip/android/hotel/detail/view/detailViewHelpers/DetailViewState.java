package ctrip.android.hotel.detail.view.detailViewHelpers;

/** The detail page's view state shared by its parts: prices shown, stay, and the room chosen. */
public class DetailViewState {
    public static boolean isOverseaHotel;
    /** Whether prices show the total for the stay instead of per night. */
    public static boolean isViewTotalPrice;
    /** The price view as the page's switch sets it (2: total). */
    public static int viewTotalPrice;
    public static int selectNights;
    public static int selectedGroup;
    public static int selectedChild;
    public static String selectedRoomKey = "";
}
