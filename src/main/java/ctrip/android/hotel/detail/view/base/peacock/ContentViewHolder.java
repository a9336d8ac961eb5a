/*
 * Holds one content View behind a getter and setter; each accessor first asks ASMUtils for a
 * handler and, when it gets one, passes the call to it instead of touching the field.
 */
package ctrip.android.hotel.detail.view.base.peacock;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

public class ContentViewHolder {
    private View contentView;

    public View getContentView() {
        // A non-null handler for index 1 supplies the returned View, and contentView is not read.
        if (ASMUtils.getInterface("98b05feb559121218856b22bff467e30", 1) != null) {
            return (View) ASMUtils.getInterface("98b05feb559121218856b22bff467e30", 1)
                    .accessFunc(1, new Object[0], this);
        }
        return contentView;
    }

    public void setContentView(View contentView) {
        if (ASMUtils.getInterface("98b05feb559121218856b22bff467e30", 2) != null) {
            ASMUtils.getInterface("98b05feb559121218856b22bff467e30", 2).accessFunc(2, new Object[]{contentView}, this);
            return;
        }
        this.contentView = contentView;
    }
}
