/*
 * Holds one footer View behind a getter and setter; each accessor first asks ASMUtils for a
 * handler and, when it gets one, passes the call to it instead of touching the field.
 */
package ctrip.android.hotel.detail.view.base.peacock;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

public class FooterViewHolder {
    private View footerView;

    public View getFooterView() {
        if (ASMUtils.getInterface("c4a5cbb4a4deb62d180d82ce770577ea", 1) != null) {
            return (View) ASMUtils.getInterface("c4a5cbb4a4deb62d180d82ce770577ea", 1)
                    .accessFunc(1, new Object[0], this);
        }
        return footerView;
    }

    public void setFooterView(View footerView) {
        // With a handler for index 2, the passed View goes to accessFunc and footerView keeps its
        // old value.
        if (ASMUtils.getInterface("c4a5cbb4a4deb62d180d82ce770577ea", 2) != null) {
            ASMUtils.getInterface("c4a5cbb4a4deb62d180d82ce770577ea", 2).accessFunc(2, new Object[]{footerView}, this);
            return;
        }
        this.footerView = footerView;
    }
}
