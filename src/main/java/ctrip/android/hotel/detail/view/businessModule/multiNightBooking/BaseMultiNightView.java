/*
 * Base class for multi-night booking views. bind copies the context, shared booking state and
 * dialog presenter out of a ViewDependencies holder, then calls createChildren so a subclass can
 * build its parts once those fields are set. Each method first asks ASMUtils for a handler under
 * its own index; when one is returned, the call goes to that handler's accessFunc instead of the
 * local body.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking;

import android.content.Context;
import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.model.BookingState;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.DialogView;

public abstract class BaseMultiNightView {

    protected Context context;

    protected BookingState state;

    protected DialogView presenter;

    /**
     * Bundles the three values bind needs; bind reads its fields without null checks, so the
     * holder itself must not be null.
     */
    public static class ViewDependencies {
        public Context context;
        public DialogView presenter;
        public BookingState state;
    }

    public void bind(ViewDependencies dependencies) {
        if (ASMUtils.getInterface("f75495068baa45087bb5b677dcb2da07", 1) != null) {
            ASMUtils.getInterface("f75495068baa45087bb5b677dcb2da07", 1).accessFunc(1, new Object[]{dependencies}, this);
            return;
        }
        this.context = dependencies.context;
        this.state = dependencies.state;
        this.presenter = dependencies.presenter;
        // Runs last, so an override already sees context, state and presenter.
        createChildren();
    }

    protected void createChildren() {
        if (ASMUtils.getInterface("f75495068baa45087bb5b677dcb2da07", 2) != null) {
            ASMUtils.getInterface("f75495068baa45087bb5b677dcb2da07", 2).accessFunc(2, new Object[0], this);
        }
    }

    /**
     * Does nothing unless a handler is registered; subclasses override this to react to events.
     */
    public void dispatchEvent(int what, Object obj) {
        if (ASMUtils.getInterface("f75495068baa45087bb5b677dcb2da07", 4) != null) {
            ASMUtils.getInterface("f75495068baa45087bb5b677dcb2da07", 4).accessFunc(4, new Object[]{new Integer(what), obj}, this);
        }
    }

    public View getView() {
        if (ASMUtils.getInterface("f75495068baa45087bb5b677dcb2da07", 3) != null) {
            return (View) ASMUtils.getInterface("f75495068baa45087bb5b677dcb2da07", 3).accessFunc(3, new Object[0], this);
        }
        // With no handler and no override there is no view, so callers must handle null.
        return null;
    }

}
