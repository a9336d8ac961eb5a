package ctrip.android.hotel.view.common.view;

import androidx.fragment.app.Fragment;

/** Told when an overlay fragment shows (hidden false) or goes away (hidden true). */
public interface HotelBaseFragmentStateChangeCB {
    void onHiddenChanged(boolean hidden, Fragment fragment);
}
