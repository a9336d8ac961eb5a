package ctrip.android.hotel.detail.view.helper;

/**
 * Whether the detail page that opened last is in pick mode (choosing a room for another page)
 * and, if so, in its extend form. The detail fragment writes both when its page opens.
 */
public class DetailPickState {
    public static boolean pickMode = false;
    public static boolean extendMode = false;
}
