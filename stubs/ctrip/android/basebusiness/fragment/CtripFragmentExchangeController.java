// Stand-in for the app platform's fragment helper (outside code, not served).
package ctrip.android.basebusiness.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class CtripFragmentExchangeController {

    /** Puts the fragment into the container under the tag, replacing what the container held. */
    public static void initFragment(FragmentManager manager, Fragment fragment, String tag, int containerId) {
        if (manager == null || fragment == null) {
            return;
        }
        manager.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager manager, Fragment fragment) {
        if (manager == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /** Puts the fragment into the activity's content view under the tag. */
    public static void initFragment(FragmentManager manager, Fragment fragment, String tag) {
        if (manager == null || fragment == null) {
            return;
        }
        manager.beginTransaction().add(android.R.id.content, fragment, tag).commitAllowingStateLoss();
    }

    /** Adds the fragment over the container under the tag; back takes it off again. */
    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId, String tag) {
        if (manager == null || fragment == null) {
            return;
        }
        manager.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }
}
