/*
 * Holds one integer index, 0 until set, and notifies a single optional listener each time setIndex
 * is called, even when the value has not changed.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.selection;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.callback.CallbackHolder;

public class IndexHolder implements CallbackHolder.IndexProvider {
    private int index;
    private CallbackHolder.VoidCallback listener;

    public void setIndex(int index) {
        // Hotfix patch dispatch
        if (ASMUtils.getInterface("2ca00e2c73189cdcd332222f7626dda5", 1) != null) {
            ASMUtils.getInterface("2ca00e2c73189cdcd332222f7626dda5", 1)
                    .accessFunc(1, new Object[]{new Integer(index)}, this);
            return;
        }
        // The field is written before the listener is notified, so a listener that calls getIndex
        // from onDone sees the new value.
        this.index = index;

        if (listener != null) listener.onDone();
    }

    @Override
    public int getIndex() {
        if (ASMUtils.getInterface("2ca00e2c73189cdcd332222f7626dda5", 2) != null) {
            return (Integer) ASMUtils.getInterface("2ca00e2c73189cdcd332222f7626dda5", 2)
                    .accessFunc(2, new Object[0], this);
        }
        return index;
    }

    public void setListener(CallbackHolder.VoidCallback listener) {
        if (ASMUtils.getInterface("2ca00e2c73189cdcd332222f7626dda5", 3) != null) {
            ASMUtils.getInterface("2ca00e2c73189cdcd332222f7626dda5", 3).accessFunc(3, new Object[]{listener}, this);
            return;
        }
        // Replaces any earlier listener; passing null stops notifications.
        this.listener = listener;
    }
}
