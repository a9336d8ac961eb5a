/*
 * Measures a ListView at the full height of its rows instead of limiting it to the parent's
 * height.
 */
package ctrip.android.hotel.detail.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SpecialRoomListView extends ListView {

    public SpecialRoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under AT_MOST, a size this large still fits a MeasureSpec's size bits and lets the list
        // measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
