package ctrip.android.hotel.view.UI.base;

/**
 * A fragment that handles the back key itself.
 */
public interface HotelFragmentBackable {
    void onBackPressed();
}
