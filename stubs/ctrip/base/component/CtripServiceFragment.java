// Stand-in for the app platform's service fragment (outside code, not served).
package ctrip.base.component;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import ctrip.android.basebusiness.sotp.BaseServerInterface;

public class CtripServiceFragment extends CtripBaseFragment {

    /** The views told about the states of the service request under the tag; none by default. */
    public ArrayList<BaseServerInterface> getServerInterfaces(String tag) {
        return new ArrayList<>();
    }

    /**
     * Takes this fragment off the screen: pops its back-stack entry, or removes it; a fragment that is its
     * activity's whole page (the only view of the activity's content) closes the activity.
     */
    public void dismissSelf() {
        FragmentManager manager = isAdded() ? getParentFragmentManager() : null;
        if (manager == null) {
            return;
        }
        ViewParent content = getView() == null ? null : getView().getParent();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (content instanceof ViewGroup && ((ViewGroup) content).getId() == android.R.id.content && ((ViewGroup) content).getChildCount() == 1) {
            requireActivity().finish();
        } else {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
