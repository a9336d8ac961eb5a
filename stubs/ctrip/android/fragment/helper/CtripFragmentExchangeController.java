// Stand-in for the app platform's fragment helper (outside code, not served).
package ctrip.android.fragment.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class CtripFragmentExchangeController {

    /** Puts the fragment into the activity's content view under the tag. */
    public static void initFragment(FragmentManager manager, Fragment fragment, String tag) {
        if (manager == null || fragment == null) {
            return;
        }
        manager.beginTransaction().add(android.R.id.content, fragment, tag).commitAllowingStateLoss();
    }

    /** Puts the fragment into the container under the tag, replacing what the container held. */
    public static void initFragment(FragmentManager manager, Fragment fragment, String tag, int containerId) {
        if (manager == null || fragment == null) {
            return;
        }
        manager.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }
}
