package ctrip.android.hotel.view.common.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the hotel pages' overlay fragments: tells the subclass when its view is built and lets
 * it take itself off the screen.
 */
public abstract class HotelBaseFragment extends Fragment {

    /** Called once the fragment's view has been created. */
    public abstract void onViewCreateCompleted();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreateCompleted();
    }

    /** Removes this fragment from the manager that holds it; does nothing when it is not added. */
    public void dismissSelf() {
        if (!isAdded()) {
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        if (!manager.isStateSaved()) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            manager.beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
    }

    private HotelBaseFragmentStateChangeCB stateChangeCB;
    /** Whether a dimmed floating background shows behind the fragment. */
    protected boolean showFloatingBackGroundView;

    /** The callback hears hidden false each time the fragment starts unhidden, then every hide/show, and true when the view goes. */
    public void setHotelBaseFragmentStateChangeCB(HotelBaseFragmentStateChangeCB cb) {
        this.stateChangeCB = cb;
    }

    public void setIsShowFloatingBackGroundView(boolean show) {
        this.showFloatingBackGroundView = show;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (stateChangeCB != null) {
            stateChangeCB.onHiddenChanged(hidden, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (stateChangeCB != null && !isHidden()) {
            stateChangeCB.onHiddenChanged(false, this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (stateChangeCB != null) {
            stateChangeCB.onHiddenChanged(true, this);
        }
    }
}
