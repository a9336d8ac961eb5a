package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

/** A table that shows its first rows folded and all of them after loadMore. */
public class HotelCustomizeTableLayout extends TableLayout {

    private int foldedRowCount = 3;
    private boolean expanded;

    public HotelCustomizeTableLayout(Context context) {
        super(context);
    }

    public HotelCustomizeTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded || i < foldedRowCount ? View.VISIBLE : View.GONE);
        }
    }

    /** Unfolds all rows (returns true), or folds back when they already show (returns false). */
    public boolean loadMore() {
        expanded = !expanded;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded || i < foldedRowCount ? View.VISIBLE : View.GONE);
        }
        return expanded;
    }
}
