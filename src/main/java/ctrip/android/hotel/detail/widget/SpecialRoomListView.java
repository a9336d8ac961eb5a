/*
 * A ListView that measures itself tall enough to lay out every row rather than clipping to its
 * parent's height limit.
 */
package ctrip.android.hotel.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.miderel.patchdispatcher.ASMUtils;

public class SpecialRoomListView extends ListView {

    public SpecialRoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When a handler exists for index 1, it measures instead of this body.
        if (ASMUtils.getInterface("1d2fbf1d8b79c589db33913908681fcf", 1) != null) {
            ASMUtils.getInterface("1d2fbf1d8b79c589db33913908681fcf", 1).accessFunc(1, new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this);
            return;
        }

        // Integer.MAX_VALUE >> 2 fills MeasureSpec's 30-bit size field. Under AT_MOST, the
        // ListView's height becomes the sum of its rows.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
