package ctrip.android.hotel.detail.view.businessModule;

import android.widget.LinearLayout;

/**
 * One part of a dialog's content: it is given the dialog's data first, then adds its views to the
 * content layout.
 */
public abstract class BusinessModuleBase {
    protected BottomModule data;

    public void setData(BottomModule data) {
        this.data = data;
    }

    public abstract void bindView(LinearLayout container);
}
