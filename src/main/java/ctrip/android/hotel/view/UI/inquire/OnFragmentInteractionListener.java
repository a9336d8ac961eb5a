package ctrip.android.hotel.view.UI.inquire;

/**
 * An activity that hears what its fragments report, by a short command string.
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(String command);
}
