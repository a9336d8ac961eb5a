/*
 * A grid view that measures its height as if it were unbounded, so every row is laid out instead
 * of scrolled, while the width spec passes through unchanged. When ASMUtils returns a handler,
 * that handler replaces this measuring.
 */
package ctrip.android.hotel.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.miderel.patchdispatcher.ASMUtils;

public class HotelFacilityGridView extends GridView {
    public HotelFacilityGridView(Context context) {
        super(context);
    }

    public HotelFacilityGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelFacilityGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ASMUtils.getInterface("587a083bdb8469d56f9d7138d8f5f701", 1) != null) {
            ASMUtils.getInterface("587a083bdb8469d56f9d7138d8f5f701", 1).accessFunc(1, new Object[]{new Integer(
                    widthMeasureSpec), new Integer(heightMeasureSpec)}, this);
            return;
        }
        // Let the grid grow to show all rows instead of scrolling
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits, so
        // with AT_MOST the grid reports the total height of its rows to the parent.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
