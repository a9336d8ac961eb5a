// Stand-in for the app platform's service fragment (outside code, not served).
package ctrip.base.component;

import androidx.fragment.app.FragmentManager;

public class CtripServiceFragment extends CtripBaseFragment {

    /** Takes this fragment off the screen: pops its back-stack entry, or removes it. */
    public void dismissSelf() {
        FragmentManager manager = isAdded() ? getParentFragmentManager() : null;
        if (manager == null) {
            return;
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
