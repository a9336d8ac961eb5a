/*
 * List that measures all its rows at full height instead of scrolling, for placement inside a
 * scrolling parent.
 */
package ctrip.android.hotel.detail.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SpecialRoomListView extends ListView {

    public SpecialRoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height lets every row be measured; the shift keeps the value within the
        // MeasureSpec size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
