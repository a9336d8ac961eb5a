package ctrip.android.hotel.view.UI.inquire;

import androidx.fragment.app.Fragment;

/** The search form of the inquire screen; in Flutter list mode the list page shows over it. */
public class HotelInquireFragment extends Fragment {
    private boolean flutterListMode;

    /** The Flutter hotel list is showing: the search form steps back. */
    public void enterFlutterListMode() {
        flutterListMode = true;
        if (getView() != null) {
            getView().setVisibility(android.view.View.GONE);
        }
    }

    public boolean isFlutterListMode() {
        return flutterListMode;
    }
}
