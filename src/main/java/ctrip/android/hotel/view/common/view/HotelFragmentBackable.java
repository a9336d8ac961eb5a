package ctrip.android.hotel.view.common.view;

/** A fragment that handles the back key itself when its activity forwards it. */
public interface HotelFragmentBackable {
    void onBackPressed();
}
