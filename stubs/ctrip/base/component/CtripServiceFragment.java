// Stand-in for the app platform's service fragment (outside code, not served).
package ctrip.base.component;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import ctrip.android.basebusiness.sotp.BaseServerInterface;

public class CtripServiceFragment extends CtripBaseFragment {

    /** The views told about the states of the service request under the tag; none by default. */
    public ArrayList<BaseServerInterface> getServerInterfaces(String tag) {
        return new ArrayList<>();
    }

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
